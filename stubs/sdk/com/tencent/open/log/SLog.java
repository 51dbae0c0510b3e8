package com.tencent.open.log;

import android.util.Log;

/** Stand-in for the QQ open SDK's log: it writes to the app's log. */
public class SLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
