// Stand-in for Play services' account accessor.
package app.apicommon;

public class AccountAccessor {
}
