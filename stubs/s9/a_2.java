// Stand-in for the image loader's decoder (Universal Image Loader's BaseImageDecoder).
package s9;

public class a_2 {
    public a_2(boolean loggingEnabled) {
    }
}
