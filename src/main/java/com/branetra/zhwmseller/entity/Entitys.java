/*
 * Serializable holder pairing an int id with an int type.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;

public class Entitys implements Serializable{
    public int id;
    public int type;
}
