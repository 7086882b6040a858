// Stand-in for Play services' app-set-id failure.
package app.appset;

public class AppSetIdException extends Exception {

    public AppSetIdException(String message) { super(message); }
}
