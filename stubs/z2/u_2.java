// Stand-in for Glide's Resource under its shrunk name: wraps one decoded resource.
package z2;

/**
 * Only get is declared, while Glide's Resource also has getSize and recycle.
 */
public interface u_2<T> {
    T get();
}
