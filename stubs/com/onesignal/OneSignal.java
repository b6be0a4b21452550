/*
 * Stand-in for the OneSignal SDK, which no registry serves here (it needs unserved Firebase
 * parts). There is no push server: setting up does nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
