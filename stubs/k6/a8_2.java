// Stand-in for the measurement service's app metadata (obfuscated k6.a8_2).
package k6;

public class a8_2 {
}
