// Stand-in for the measurement service's change token.
package measurement;

public class ChangeToken {
}
