package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the cocos2d-x engine's activity. It loads no native library and draws nothing;
 * the GL thread is stood in for by the main looper, where queued events run in order.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    private final Handler mGLThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(final Runnable pRunnable) {
        // Main thread here, not cocos2d-x's GL thread.
        mGLThread.post(pRunnable);
    }
}
