// Stands in for a measurement-core entry value, stored by EntryMap as a type only.
package app.measurement.core;

public class EntryValue {
}
