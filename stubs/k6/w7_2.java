// Stand-in for the measurement service's user property (obfuscated k6.w7_2).
package k6;

public class w7_2 {

    public w7_2(String name, long time, Object value, String origin) {}
}
