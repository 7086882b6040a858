// Stand-in for Play services' TaskCompletionSource.
package app.tasks;

public class ResultSource {

    public PendingResult target;
}
