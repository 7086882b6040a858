/*
 * Contract for objects that can be closed through one dismiss call.
 */
package app.bubble2;

public interface Dismissable {
    public void dismiss();
}
