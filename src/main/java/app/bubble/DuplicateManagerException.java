/*
 * Raised when a second BubblesManager is created; type 1 gives a null message, and any other type
 * gives the getManager hint.
 */
package app.bubble;

public class DuplicateManagerException extends RuntimeException {
    public DuplicateManagerException(int type) {
        super(type != 1 ? "BubblesManager already exists! Use .getManager() instead." : null);
    }
}
