/*
 * Static helpers with no shared state: two wrappers around EnumValues.values, a parameter null
 * check that names the calling method in its exception, and two parallel lookups from operator
 * codes 1 to 9 to names. There is also a mapping from indexes 0 to 4 into codes 1 to 5, plus small
 * arithmetic and string-building helpers. mapOperatorIndex's results are codes that the two
 * lookups accept.
 */
package androidx.renderscript;

import enums.EnumValues;

import runtime.NullChecks;

public final class RenderScriptUtils {
    public static int[] getArray9() {
        return EnumValues.values(9);
    }

    public static int[] getArray5() {
        return EnumValues.values(5);
    }

    /**
     * Does nothing unless npe is 0. It then scans the current stack for the first NullChecks frame
     * and skips that run of NullChecks frames. The next frame supplies the class and method named
     * in the thrown exception. The loops have no other exit, so a NullChecks frame must be on the
     * stack.
     */
    public static void requireNonNullParameter(int npe, String paramName) {
        if (npe == 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            String checksClassName = NullChecks.class.getName();
            int index = 0;
            while (true) {
                int index2 = index;
                if (!trace[index2].getClassName().equals(checksClassName)) {
                    index = index2 + 1;
                } else {
                    int index3 = index2 + 1;
                    while (true) {
                        int index22 = index3;
                        if (!trace[index22].getClassName().equals(checksClassName)) {
                            StackTraceElement caller = trace[index22];
                            String message = "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName;
                            NullPointerException npe2 = new NullPointerException(message);
                            NullChecks.sanitizeStackTrace(npe2, NullChecks.class.getName());
                            throw npe2;
                        }
                        index3 = index22 + 1;
                    }
                }
            }
        }
    }

    /**
     * Maps 0 to 4 onto 1 to 5 (e.g. 3 gives 4) and anything else to 0. Codes 1 to 5 are greater,
     * less, equal, not_equal and less_or_equal in the lookups below, while 0 makes getOperatorName
     * throw and getOperatorConstant return "null".
     */
    public static int mapOperatorIndex(int operatorIndex) {
        if (operatorIndex == 0) {
            return 1;
        }
        if (operatorIndex == 1) {
            return 2;
        }
        if (operatorIndex == 2) {
            return 3;
        }
        if (operatorIndex != 3) {
            return operatorIndex != 4 ? 0 : 5;
        }
        return 4;
    }

    /**
     * Uses the same numbering as getOperatorConstant; any value outside 1 to 9 ends in a
     * NullPointerException, since throw null throws one.
     */
    public static String getOperatorName(int b) {
        if (b == 1) {
            return "greater";
        }
        if (b == 2) {
            return "less";
        }
        if (b == 3) {
            return "equal";
        }
        if (b == 4) {
            return "not_equal";
        }
        if (b == 5) {
            return "less_or_equal";
        }
        if (b == 6) {
            return "greater_or_equal";
        }
        if (b == 7) {
            return "exists";
        }
        if (b == 8) {
            return "not_exists";
        }
        if (b == 9) {
            return "in";
        }
        throw null;
    }

    /**
     * Multiplies before dividing, so truncation happens once: (7, 3, 2, 1) gives 21 / 2 = 10, plus
     * 1 is 11. The product can overflow int, and a div of 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int a, int b, int div, int offset) {
        return ((a * b) / div) + offset;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Appends to the caller's builder and returns its whole contents, including anything already
     * there, not just a and b.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static void appendWithChar(StringBuilder sb, String a, char c, String b) {
        sb.append(a);
        sb.append(c);
        sb.append(b);
    }

    public static boolean isElementCompatible(Allocation alloc, Element other) {
        return alloc.getType().getElement().isCompatible(other);
    }

    /**
     * Same codes as getOperatorName, but 9 maps to CONTAINS rather than in, and unknown codes
     * return the string "null" instead of throwing.
     */
    public static String getOperatorConstant(int b) {
        if (b == 1) {
            return "GREATER_THAN";
        }
        if (b == 2) {
            return "LESS_THAN";
        }
        if (b == 3) {
            return "EQUAL_TO";
        }
        if (b == 4) {
            return "NOT_EQUAL_TO";
        }
        if (b == 5) {
            return "LESS_THAN_OR_EQUAL_TO";
        }
        if (b == 6) {
            return "GREATER_THAN_OR_EQUAL_TO";
        }
        if (b == 7) {
            return "EXISTS";
        }
        if (b == 8) {
            return "NOT_EXISTS";
        }
        return b != 9 ? "null" : "CONTAINS";
    }
}
