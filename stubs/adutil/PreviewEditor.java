// Stand-in for AdMob's in-app preview preferences editor.
package adutil;

public class PreviewEditor {

    public void edit(String previewId) {
    }
}
