// Stand-in for Play services' IObjectWrapper (obfuscated x5.a_2).
package x5;

public interface a_2 {
}
