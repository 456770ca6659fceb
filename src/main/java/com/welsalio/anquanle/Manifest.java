/*
 * Holds the app's custom push receive permission name as a string constant.
 */
package com.welsalio.anquanle;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.welsalio.anquanle.permission.MIPUSH_RECEIVE";
    }
}
