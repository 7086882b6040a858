// Stand-in for the Kotlin-generated values() of an enum kept as ints: the ordinals 1..n.
package enums;

public final class EnumValues {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
