// Stand-in for Glide's Target under its shrunk name: what a load is delivered to.
package p3;

public interface g<R> {
}
