// Stand-in for the measurement service's app identity (obfuscated k6.m3_2).
package k6;

public class m3_2 extends c3_2 {

    public boolean s;
    public String D;
    public String G;

    public m3_2(x4_2 owner, long version) {}

    public void O() {
    }

    public String L() {
        return null;
    }

    public String M() {
        return null;
    }

    public void N() {
    }
}
