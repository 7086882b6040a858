// Stand-in for Play services' sign-in client.
package app.signin;

public class AccountSignIn {

    public void disconnect() {
    }
}
