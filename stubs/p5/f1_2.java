// Stand-in for Play services' connection-failed listener (obfuscated p5.f1_2).
package p5;

public interface f1_2 {
}
