// Stand-in for the image loader singleton (Universal Image Loader's ImageLoader): holds its one configuration.
package q9;

public class c_2 {
    public static volatile c_2 b;

    public d_2 a;
}
