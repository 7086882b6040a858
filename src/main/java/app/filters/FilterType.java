package app.filters;

/**
 * Keep this order: ClickDispatcher uses the ordinals to decide which filters show the seek bar.
 */
public enum FilterType {
    NONE,
    SKETCH,//no slider
    GRAY_SCALE,//no slider
    BRIGHTNESS,
    CONTRAST,
    INVERT,//no slider
    KUWAHARA,
    PIXELATION,
    SEPIA,
    SWIRL,
    VIGNETTE,//no slider
    TOON
}
