// Stand-in for AdMob's internal reflection failure.
package ads;

public class ReflectionException extends Exception {
}
