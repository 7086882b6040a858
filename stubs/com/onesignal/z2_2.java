// Stand-in for a OneSignal internal helper (obfuscated com.onesignal.z2_2); the same name also holds the colour picker's x().
package com.onesignal;

public class z2_2 {

    public static void U(Object flags, String reason) {
    }

    /** Added by fdp (the colour picker part of this merged class): the wheel renderer of the given type. */
    public static renderers.WheelRenderer x(int type) {
        return new renderers.WheelRenderer(type);
    }
}
