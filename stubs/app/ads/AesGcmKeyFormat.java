// Stands in for Tink's AesGcmKeyFormat proto (bundled in the ads SDK): the key size of a key template.
package app.ads;

public class AesGcmKeyFormat {
    private final int keySize;

    public AesGcmKeyFormat(int keySize) {
        this.keySize = keySize;
    }

    /** The template's value is held parsed; any other value is not this format. */
    public static AesGcmKeyFormat parseFrom(Object value, ExtensionRegistry registry) throws InvalidProtobufException {
        if (!(value instanceof AesGcmKeyFormat)) {
            throw new InvalidProtobufException("not a AesGcmKeyFormat: " + value);
        }
        return (AesGcmKeyFormat) value;
    }

    public int getKeySize() {
        return keySize;
    }
}
