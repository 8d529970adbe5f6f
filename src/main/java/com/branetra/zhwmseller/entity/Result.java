/*
 * Generic serializable envelope of a status, a payload of type T and a message.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;

public class Result<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int status;
    public T data;//这个泛型的实际类型就是服务器要返回的JSON对应的实体类Bean
    public String message;//这个message字段一般是用在操作失败时返回的提示信息
}
