/*
 * Specializes the floating action button implementation to drive elevation through the platform
 * StateListAnimator. l builds one animator per state set held in the superclass fields z through E
 * and installs it on r with setStateListAnimator, and e reports r's elevation. f and q branch on
 * the same two conditions, the flag read through s and the result of s(), to choose between the
 * superclass padding, a negative padding or none. Several hooks are empty overrides.
 */
package floatingbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowDelegate;

public class FabLollipopImpl extends FloatingActionButtonImpl {

    public FabLollipopImpl(
            FloatingActionButton view,
            ShadowDelegate shadowDelegate
    ) {
        super(view, shadowDelegate);
    }

    @Override
    public float e() {
        return r.getElevation();
    }

    @Override
    public void f(Rect rect) {
        // This is the same flag that q() checks; when it is set, the padding is left to the
        // superclass.
        boolean shadowPadding = ((FloatingActionButton.ShadowDelegateImpl) s).this$0.A;
        if (shadowPadding) {
            super.f(rect);
        } else if (!s()) {
            // Each side gets minus half of getSizeDimension(): a size of 56 gives -28, and 57 also
            // gives -28 because integer division truncates toward zero.
            int minPadding = -r.getSizeDimension() / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            // When s() is true and the flag is clear, the rect is all zeros.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void k(int[] state) {
        // no-op
    }

    @Override
    public void i() {
        // no-op
    }

    @Override
    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        StateListAnimator stateListAnimator = new StateListAnimator();

        // The state set in z lifts by pressedTranslationZ, while A, B and C share
        // hoveredFocusedTranslationZ; all four keep the same base elevation.
        stateListAnimator.addState(
                FloatingActionButtonImpl.z,
                createElevationAnimator(elevation, pressedTranslationZ));

        stateListAnimator.addState(
                FloatingActionButtonImpl.A,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.B, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.C, createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        // The state set in D gets a sequential set: elevation jumps to the base value in 0 ms,
        // then translation Z settles at 0 over 100 ms.
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(
                ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0));
        // On API 24 and lower, a 100 ms step that holds the translation Z read when l runs is
        // inserted first, so this transition takes 200 ms instead of 100 ms.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            animators.add(
                    ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, r.getTranslationZ()).setDuration(100));
        }
        animators.add(
                ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, 0f).setDuration(100));
        set.playSequentially(
                animators.toArray(new Animator[0]));
        set.setInterpolator(FloatingActionButtonImpl.y);
        stateListAnimator.addState(FloatingActionButtonImpl.D, set);

        // The state set in E gets zero elevation and zero translation Z.
        stateListAnimator.addState(FloatingActionButtonImpl.E, createElevationAnimator(0f, 0f));

        r.setStateListAnimator(stateListAnimator);

        if (q()) {
            u();
            throw null;
        }
    }

    @Override
    public void p(ColorStateList textColor) {
        // no-op
    }

    @Override
    public boolean q() {
        // True in exactly the two cases where f does not produce the all-zero rect.
        return ((FloatingActionButton.ShadowDelegateImpl) s).this$0.A || !s();
    }

    public final Animator createElevationAnimator(float elevation, float translationZ) {
        // Elevation is set instantly while translation Z animates over 100 ms in parallel, both
        // using the interpolator in y.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(FloatingActionButtonImpl.y);
        return set;
    }

    @Override
    public void t() {
        // no-op
    }

    @Override
    public void j() {
        u();
        throw null;
    }

}
