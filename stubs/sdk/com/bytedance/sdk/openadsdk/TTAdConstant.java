package com.bytedance.sdk.openadsdk;

/** Stand-in for the bytedance ad SDK's constants that the project uses. */
public interface TTAdConstant {
    int HORIZONTAL = 2;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
