/*
 * Holds custom permission names as string constants, so code can refer to them by field instead of
 * repeating the literal strings.
 */
package com.videogo;

public final class Manifest {

    /**
     * All constants share one package prefix, and LogService is the only value without a
     * permission segment in its path.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.oblatix.enjoylife.permission.C2D_MESSAGE";
        public static final String LogService = "com.oblatix.enjoylife.log.LogService";
        public static final String MESSAGE = "com.oblatix.enjoylife.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.oblatix.enjoylife.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.oblatix.enjoylife.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.oblatix.enjoylife.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.oblatix.enjoylife.permission.PUSH_WRITE_PROVIDER";
        public static final String RECEIVE_MSG = "com.oblatix.enjoylife.permission.RECEIVE_MSG";
    }
}
