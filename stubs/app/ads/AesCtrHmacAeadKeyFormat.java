// Stands in for Tink's AesCtrHmacAeadKeyFormat proto (bundled in the ads SDK): the AES-CTR and HMAC key sizes.
package app.ads;

public class AesCtrHmacAeadKeyFormat {
    private final KeySize aesCtrKeyFormat;
    private final KeySize hmacKeyFormat;

    public AesCtrHmacAeadKeyFormat(int aesCtrKeySize, int hmacKeySize) {
        this.aesCtrKeyFormat = new KeySize(aesCtrKeySize);
        this.hmacKeyFormat = new KeySize(hmacKeySize);
    }

    /** The template's value is held parsed; any other value is not this format. */
    public static AesCtrHmacAeadKeyFormat parseFrom(Object value, ExtensionRegistry registry) throws InvalidProtobufException {
        if (!(value instanceof AesCtrHmacAeadKeyFormat)) {
            throw new InvalidProtobufException("not a AesCtrHmacAeadKeyFormat: " + value);
        }
        return (AesCtrHmacAeadKeyFormat) value;
    }

    public KeySize getAesCtrKeyFormat() {
        return aesCtrKeyFormat;
    }

    public KeySize getHmacKeyFormat() {
        return hmacKeyFormat;
    }

    /** The AES-CTR or HMAC part of the format. */
    public static final class KeySize {
        private final int keySize;

        KeySize(int keySize) {
            this.keySize = keySize;
        }

        public int getKeySize() {
            return keySize;
        }
    }
}
