// Stands in for androidx.savedstate.SavedStateRegistryOwner (AAR only), named here only as a key type.
package savedstate;

/**
 * Declares no members, unlike the androidx owner, which exposes its saved-state registry.
 */
public interface SavedStateOwner {
}
