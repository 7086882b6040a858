// Stand-in for Play services' sign-in listener.
package app.apiclient;

public interface SignInListener {
}
