// Stand-in for AdMob's internal logger: logs nothing.
package app.ads;

public class AdLog {

    public static void error(String message, Throwable error) {
    }

    public static void error(String message) {
    }

    public static void log(String message) {
    }
}
