package org.cocos2dx.lib;

import android.content.Context;
import android.hardware.SensorManager;

/**
 * Stand-in for the cocos2d-x engine's accelerometer: it takes the device's sensor service and
 * reports nothing to the engine.
 */
public class Cocos2dxAccelerometer {
    private final SensorManager mSensorManager;

    public Cocos2dxAccelerometer(final Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
}
