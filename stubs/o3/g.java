// Stand-in for Glide's RequestListener under its shrunk name: told when a load is ready (a) or failed (l); true means handled.
package o3;

public interface g<R> {
    boolean a(R resource, Object model, p3.g<R> target, x2.a_2 dataSource, boolean isFirstResource);

    boolean l(z2.q_2 e, Object model, p3.g<R> target, boolean isFirstResource);
}
