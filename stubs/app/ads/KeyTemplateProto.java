// Stands in for Tink's KeyTemplate proto (bundled in the ads SDK): a key type URL and its key format (held parsed here).
package app.ads;

public class KeyTemplateProto {
    private final String typeUrl;
    private final Object value;

    public KeyTemplateProto(String typeUrl, Object value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public Object getValue() {
        return value;
    }
}
