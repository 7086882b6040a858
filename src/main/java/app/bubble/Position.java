/*
 * Holds a pixel point; the group and bubble indexes passed in are not stored.
 */
package app.bubble;

public class Position {

    public int x, y;

    public Position(int x1, int y1, int groupIndex, int bubbleIndex) {
        x = x1;
        y = y1;
    }
}
