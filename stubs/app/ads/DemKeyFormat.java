// Stands in for Tink's AesSivKeyFormat proto (bundled in the ads SDK): the key size of a key template.
package app.ads;

public class DemKeyFormat {
    private final int keySize;

    public DemKeyFormat(int keySize) {
        this.keySize = keySize;
    }

    /** The template's value is held parsed; any other value is not this format. */
    public static DemKeyFormat parseFrom(Object value, ExtensionRegistry registry) throws InvalidProtobufException {
        if (!(value instanceof DemKeyFormat)) {
            throw new InvalidProtobufException("not a DemKeyFormat: " + value);
        }
        return (DemKeyFormat) value;
    }

    public int getKeySize() {
        return keySize;
    }
}
