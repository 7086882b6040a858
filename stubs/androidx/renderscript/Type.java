// Stand-in for RenderScript's Type: an element and a 2-D size.
package androidx.renderscript;

public class Type {
    private final Element element;
    final int x;
    final int y;

    Type(Element element, int x, int y) {
        this.element = element;
        this.x = x;
        this.y = y;
    }

    public Element getElement() {
        return element;
    }
}
