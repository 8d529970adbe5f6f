/*
 * Code-and-msg reply convertible into Result.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;

/**
 * 描述　: 适配
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;

    /**
     * Copies code to status and msg to message in a new raw Result; data stays null.
     */
    public Result toLzyResponse() {
        Result lzyResponse = new Result();
        lzyResponse.status = code;
        lzyResponse.message = msg;
        return lzyResponse;
    }


}
