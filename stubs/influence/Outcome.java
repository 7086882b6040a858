// Stands in for OneSignal's cached unique outcome (OSCachedUniqueOutcome), named here only as a type.
package influence;

public class Outcome {
}
