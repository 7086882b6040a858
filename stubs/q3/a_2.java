// Stand-in for Glide's DrawableCrossFadeFactory under its shrunk name; this loader sets results without animation.
package q3;

public class a_2 {
    public a_2(int duration, boolean crossFadeEnabled) {
    }
}
