// Stand-in for Play services' messenger pair (obfuscated m5.m_2).
package m5;

public class m_2 {

    public Object a;
    public Object b;
}
