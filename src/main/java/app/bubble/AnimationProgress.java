/*
 * All fields are static, so every bubble reads and writes the same values; the two fractions start
 * at 0.2 and 0.8 and add up to 1.
 */
package app.bubble;

/**
 * How much of a docked bubble hangs past the screen edge, shared by every bubble. setVisibleFraction
 * writes both fractions; offset is how far beyond the edge a new bubble starts its slide.
 */
public class AnimationProgress {

    public static float hiddenFraction = 0.2F;
    public static float visibleFraction = 0.8F;
    public static int offset;
}
