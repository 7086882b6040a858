// Stand-in for AdMob's internal logger: logs nothing.
package ads;

public class LibLog {

    public static void error(String message, Throwable error) {
    }
}
