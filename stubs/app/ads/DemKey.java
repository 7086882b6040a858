// Stands in for Tink's AesSivKey proto (bundled in the ads SDK), made by KeyRegistry; it holds no key material here.
package app.ads;

public class DemKey {
}
