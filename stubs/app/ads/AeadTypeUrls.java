// Stands in for Tink's AEAD key type URLs (bundled in the ads SDK).
package app.ads;

public final class AeadTypeUrls {
    public static final String AES_GCM_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";
    public static final String AES_CTR_HMAC_AEAD_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
}
