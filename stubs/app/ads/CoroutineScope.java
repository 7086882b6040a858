// Stands in for kotlin.jvm.internal.DefaultConstructorMarker: a marker argument that selects a constructor.
package app.ads;

public final class CoroutineScope {
}
