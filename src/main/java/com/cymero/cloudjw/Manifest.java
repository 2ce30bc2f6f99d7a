/*
 * Keeps permission name strings as compile-time constants in a nested class, so other code can
 * refer to them by field name.
 */
package com.cymero.cloudjw;

public final class Manifest {
    /**
     * Java copies these constant values into the code that reads them, so that code must be
     * recompiled after any value here changes.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.cj.yun.es_bd.permission.C2D_MESSAGE";
        public static final String PUSH_WRITE_PROVIDER="com.cj.yun.es_bd.permission.PUSH_WRITE_PROVIDER";
        public static final String PUSH_PROVIDER="com.cj.yun.es_bd.permission.PUSH_PROVIDER";
        public static final String JPUSH_MESSAGE="com.cj.yun.es_bd.permission.JPUSH_MESSAGE";
        public static final String PROCESS_PUSH_MSG = "com.cj.yun.es_bd.permission.PROCESS_PUSH_MSG";
        public static final String MIPUSH_RECEIVE = "com.cj.yun.es_bd.permission.MIPUSH_RECEIVE";
    }
}
