// Stand-in for the library helper e9.g: d() is a not-null check of the animator it is given.
package e9;

import android.animation.ValueAnimator;

import java.util.Objects;

public class g {
    public static void d(ValueAnimator animator) {
        Objects.requireNonNull(animator);
    }
}
