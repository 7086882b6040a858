/*
 * Returns 1 − (1 − t)³. For t = 0.5 this gives 1 − 0.125 = 0.875, so most of the distance is
 * covered in the first half of the time.
 */
package app.bubble;

import android.animation.TimeInterpolator;

/** The curve of the 750 ms bubble moves: fast at first, then settling, from 0 at 0 to 1 at 1. */
public class BubbleInterpolator implements TimeInterpolator {

    public BubbleInterpolator(BubblesManager manager) {
    }

    @Override
    public float getInterpolation(float input) {
        float rest = 1.0F - input;
        return 1.0F - rest * rest * rest;
    }
}
