package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's helper: only the members that the project calls.
 */
public class Cocos2dxHelper {
    private static Cocos2dxAccelerometer sCocos2dxAccelerometer;

    public static void setCocos2dxAccelerometer(Cocos2dxAccelerometer accelerometer) {
        sCocos2dxAccelerometer = accelerometer;
    }

    public static String getCocos2dxPackageName() {
        return Cocos2dxActivity.getContext().getPackageName();
    }
}
