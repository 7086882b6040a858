// Stands in for Tink's deterministic-AEAD key type URL (bundled in the ads SDK).
package app.ads;

public final class DemKeyTypes {
    public static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
}
