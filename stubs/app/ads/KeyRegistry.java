// Stands in for Tink's Registry.newKey (bundled in the ads SDK): a new key of the template's type.
package app.ads;

import java.security.GeneralSecurityException;

public final class KeyRegistry {
    public static Object newKey(KeyTemplateProto template) throws GeneralSecurityException {
        // Knows only these three fixed types; Tink looks up the key managers registered at run
        // time.
        switch (template.getTypeUrl()) {
            case AeadTypeUrls.AES_GCM_TYPE_URL:
                return new AesGcmKey();
            case AeadTypeUrls.AES_CTR_HMAC_AEAD_TYPE_URL:
                return new AesCtrHmacAeadKey();
            case DemKeyTypes.TYPE_URL:
                return new DemKey();
            default:
                throw new GeneralSecurityException("No key manager found for key type " + template.getTypeUrl());
        }
    }
}
