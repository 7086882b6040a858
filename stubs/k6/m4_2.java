// Stand-in for the measurement service's host (obfuscated k6.m4_2).
package k6;

public class m4_2 {
}
