// Stands in for a marker interface that the shrunk build merged into SqlArgBinder; it declares nothing.
package app.support;

public interface NameSource {
}
