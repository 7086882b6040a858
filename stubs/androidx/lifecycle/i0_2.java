// Stands in for androidx.lifecycle.ViewModelStoreOwner (lifecycle-viewmodel, AAR only), named here only as a key type.
package androidx.lifecycle;

public interface i0_2 {
}
