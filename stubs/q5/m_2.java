// Stand-in for Play services' Preconditions (obfuscated q5.m_2).
package q5;

public class m_2 {

    public static void f(String value) {
    }
}
