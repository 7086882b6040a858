// Stand-in for the measurement service's event parcel (obfuscated k6.y_2).
package k6;

public class y_2 {
}
