package synthetic;

/** Marker type that only selects a constructor overload. */
public final class ConstructorMarker {
}
