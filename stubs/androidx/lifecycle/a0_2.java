// Stands in for androidx.lifecycle.SavedStateHandlesVM (lifecycle-viewmodel-savedstate, AAR only), which y_2 creates.
package androidx.lifecycle;

public class a0_2 {
    public a0_2() {
    }
}
