// Stand-in for Play services' Task: never completes.
package app.tasks;

public class PendingResult {

    public void setError(Exception error) {
    }

    public void setValue(Object value) {
    }

    public Object getResult() {
        // Gives null here; the Play services Task throws IllegalStateException when asked for the
        // result of an unfinished task, and this one never finishes.
        return null;
    }
}
