// Stand-in for Play services' task listener.
package app.tasks;

public interface ResultListener {

    void onResult(Object result);
}
