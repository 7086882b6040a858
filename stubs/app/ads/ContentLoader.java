// Stand-in for AdMob's internal content loader.
package app.ads;

public class ContentLoader {

    public Client client;

    public static class Client {

        public void load(String content) {
        }
    }
}
