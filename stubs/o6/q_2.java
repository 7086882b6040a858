// Stand-in for a Play-services internal task listener holder (obfuscated o6.q_2).
package o6;

public class q_2 {

    public Object r;
    public c_2 s;
}
