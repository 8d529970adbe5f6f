/*
 * Keeps two permission name strings as constants in a nested class, so code can refer to them
 * without retyping the literal.
 */
package com.branetra.zhwmseller;

/**
 * 消息推送权限
 */
public final class Manifest {
    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.branetra.zhwmseller.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.branetra.zhwmseller.permission.MIPUSH_RECEIVE";
    }
}
