/*
 * Holds three Extras keys, typed for a saved-state owner, an i0_2 owner and a default-arguments
 * Bundle.
 */
package androidx.lifecycle

import android.os.Bundle
import extras.Extras
import savedstate.SavedStateOwner

@Suppress("MissingJvmstatic")
object x_2 {
    /**
     * Each key is its own anonymous object with no equals override, so keys differ by identity.
     */
    val savedStateOwnerKey: Extras.Key<SavedStateOwner> = object : Extras.Key<SavedStateOwner> {}
    val viewModelStoreOwnerKey: Extras.Key<i0_2> = object : Extras.Key<i0_2> {}
    val defaultArgsKey: Extras.Key<Bundle> = object : Extras.Key<Bundle> {}
}
