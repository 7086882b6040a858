package app.marker;

/** Marker type that only selects a constructor overload. */
public final class SwappedArgs {
}
