package marker;

/** Marker type that only selects a constructor overload. */
public final class ReversedOrder {
}
