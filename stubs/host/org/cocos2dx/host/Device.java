package org.cocos2dx.host;

import android.app.Application;
import android.provider.Settings;

import java.security.SecureRandom;

/**
 * Stand-in for the device: what Robolectric leaves out that the project reads. A device has an
 * ANDROID_ID, 16 hex digits, from its first start.
 */
public class Device extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // A new random ANDROID_ID on each start; a real device keeps one across starts.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new SecureRandom().nextLong()));
    }
}
