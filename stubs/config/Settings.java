// Stands in for Firebase's events Publisher that DataCollectionConfig keeps, named here only as a type.
package config;

public interface Settings {
}
