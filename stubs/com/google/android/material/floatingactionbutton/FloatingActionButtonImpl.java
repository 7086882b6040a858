// Stand-in for Material's FloatingActionButtonImpl base, only as far as floatingbutton/ names it (nothing uses that code).
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import shadow.ShadowDelegate;

public class FloatingActionButtonImpl {
    public static final TimeInterpolator y = new LinearInterpolator();
    public static final int[] z = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] C = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] D = {android.R.attr.state_enabled};
    public static final int[] E = {};

    public final FloatingActionButton r;
    public final ShadowDelegate s;
    /** Rotation last seen before a draw. */
    public float k;

    public FloatingActionButtonImpl(FloatingActionButton view, ShadowDelegate shadowDelegate) {
        r = view;
        s = shadowDelegate;
    }

    public float e() {
        // Fixed at zero here, where Material returns the button's elevation.
        return 0f;
    }

    public void f(Rect rect) {
        // Always empty here. Material adds shadow and touch-target padding.
        rect.set(0, 0, 0, 0);
    }

    public void i() {
    }

    public void j() {
    }

    public void k(int[] state) {
    }

    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public void p(ColorStateList tint) {
    }

    public boolean q() {
        return false;
    }

    /** Whether the button meets the minimum touch target size. */
    public boolean s() {
        return true;
    }

    public void t() {
    }

    /** Updates the button's padding from the shadow. */
    public void u() {
    }
}
