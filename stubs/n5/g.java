// Stand-in for Play services' GooglePlayServicesNotAvailableException (obfuscated n5.g).
package n5;

public class g extends Exception {
}
