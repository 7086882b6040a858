// Stand-in for the measurement service's remote binder (obfuscated k6.l3_2).
package k6;

public interface l3_2 {
}
