// Stand-in for Play services' Preconditions.
package app.apicommon;

public class Checks {

    /**
     * Checks nothing, while Preconditions.checkNotEmpty throws on null or empty.
     */
    public static void notEmpty(String value) {
    }
}
