// Stands in for androidx.lifecycle.MutableLiveData (lifecycle-livedata, AAR only); AppState only creates one.
package androidx.lifecycle;

public class p_2<T> {
    public p_2() {
    }
}
