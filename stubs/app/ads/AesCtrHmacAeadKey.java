// Stands in for Tink's AesCtrHmacAeadKey proto (bundled in the ads SDK), made by KeyRegistry; it holds no key material here.
package app.ads;

public class AesCtrHmacAeadKey {
}
