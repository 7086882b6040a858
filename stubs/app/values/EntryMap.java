// Stands in for a measurement-core map of named entries that is copied before it is changed.
package app.values;

import java.util.LinkedHashMap;
import java.util.Map;

import app.measurement.core.EntryValue;

public class EntryMap {
    public final Map<String, EntryValue> entries = new LinkedHashMap<>();

    public EntryMap copy() {
        EntryMap copy = new EntryMap();
        copy.entries.putAll(entries);
        return copy;
    }

    public void put(String name, EntryValue value) {
        entries.put(name, value);
    }
}
