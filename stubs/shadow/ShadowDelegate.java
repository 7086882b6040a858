// Stand-in for Material's ShadowViewDelegate interface, only as far as floatingbutton/ names it.
package shadow;

/**
 * Declares none of the methods of Material's shadow delegate.
 */
public interface ShadowDelegate {
}
