/*
 * Declares a singleton key for looking up an Application in Extras.
 */
package androidx.lifecycle

import android.app.Application
import extras.Extras

object d0 : Extras.Key<Application>
