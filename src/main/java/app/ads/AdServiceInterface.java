/*
 * Binder interface that adds nothing beyond what IInterface declares.
 */
package app.ads;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {}
