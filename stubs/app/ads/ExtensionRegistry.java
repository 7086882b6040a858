// Stands in for protobuf's ExtensionRegistryLite (bundled in the ads SDK); only the empty registry is used.
package app.ads;

public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    private ExtensionRegistry() {
    }
}
