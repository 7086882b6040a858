/*
 * Parses a key template by its type URL, creates a key through KeyRegistry and records the total
 * key size in bytes. Each supported type fills only its own key field, and any other URL is
 * rejected.
 */
package app.ads;

import java.security.GeneralSecurityException;

/**
 * Reads a DEM key template, creates the matching key and records the key size in bytes.
 */
public final class AeadDemKeyParams implements AeadDemHelper {
  /**
   * Template type URL, used to pick which parse branch runs.
   */
  public final String typeUrl;
  /**
   * Total key material in bytes; for AES-CTR-HMAC it sums both parts, for example 16 + 32 = 48.
   */
  public final int keySizeBytes;
  public AesCtrHmacAeadKey aesCtrHmacKey;
  /**
   * Set only by the AES-CTR-HMAC branch; it stays 0 for the other types.
   */
  public int aesKeySize;
  public AesGcmKey aesGcmKey;
  public DemKey demKey;

  public AeadDemKeyParams(KeyTemplateProto keyFormat) throws GeneralSecurityException {
    typeUrl = keyFormat.getTypeUrl();
    if (typeUrl.equals(AeadTypeUrls.AES_GCM_TYPE_URL)) {
      try {
        // A template value that does not parse surfaces as GeneralSecurityException, with the
        // parse error kept as its cause.
        AesGcmKeyFormat format = AesGcmKeyFormat.parseFrom(keyFormat.getValue(), ExtensionRegistry.EMPTY);
        aesGcmKey = (AesGcmKey) KeyRegistry.newKey(keyFormat);
        keySizeBytes = format.getKeySize();
      } catch (InvalidProtobufException e) {
        throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesGcmKeyFormat", e);
      }
    } else if (typeUrl.equals(AeadTypeUrls.AES_CTR_HMAC_AEAD_TYPE_URL)) {
      try {
        AesCtrHmacAeadKeyFormat format = AesCtrHmacAeadKeyFormat.parseFrom(keyFormat.getValue(), ExtensionRegistry.EMPTY);
        aesCtrHmacKey = (AesCtrHmacAeadKey) KeyRegistry.newKey(keyFormat);
        aesKeySize = format.getAesCtrKeyFormat().getKeySize();
        int macKeySize = format.getHmacKeyFormat().getKeySize();
        keySizeBytes = aesKeySize + macKeySize;
      } catch (InvalidProtobufException e) {
        throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
      }
    } else if (typeUrl.equals(DemKeyTypes.TYPE_URL)) {
      try {
        DemKeyFormat format = DemKeyFormat.parseFrom(keyFormat.getValue(), ExtensionRegistry.EMPTY);
        demKey = (DemKey) KeyRegistry.newKey(keyFormat);
        keySizeBytes = format.getKeySize();
      } catch (InvalidProtobufException e) {
        throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
      }
    } else {
      // No key field is set and the object is never created for an unknown type.
      throw new GeneralSecurityException("unsupported AEAD DEM key type: " + typeUrl);
    }
  }
}
