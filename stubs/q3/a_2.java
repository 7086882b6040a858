// Stand-in for Glide's DrawableCrossFadeFactory under its shrunk name; this loader sets results without animation, so it only carries its values.
package q3;

public class a_2 {
    public final int duration;
    public final boolean crossFadeEnabled;

    public a_2(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }
}
