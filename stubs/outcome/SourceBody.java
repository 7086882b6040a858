// Stands in for OneSignal's outcome source body (OSOutcomeSourceBody), only printed by OutcomeSource.
package outcome;

public class SourceBody {
}
