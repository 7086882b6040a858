// Stands in for the string-concatenation helper of a shrunk library (three parts joined in order).
package strings;

public final class Strings {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
