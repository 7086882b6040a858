// Stands in for com.google.firebase.inject.Provider: supplies a component instance.
package inject;

public interface Provider<T> {
    T get();
}
