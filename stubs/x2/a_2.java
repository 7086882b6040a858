// Stand-in for Glide's DataSource under its shrunk name: where a loaded resource came from.
package x2;

/**
 * Only LOCAL exists here, while Glide also has REMOTE and cache sources.
 */
public enum a_2 {
    LOCAL
}
