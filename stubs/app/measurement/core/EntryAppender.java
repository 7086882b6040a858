// Stands in for a measurement-core function that adds an entry to a copy of a map.
package app.measurement.core;

import app.values.EntryMap;

public interface EntryAppender {
    EntryMap withEntry(EntryValue value);
}
