// Stand-in for Play services' sign-in response.
package app.signin.internal;

import app.apicommon.AccountResponse;
import app.connection.ConnectionStatus;

public class SignInResult {

    public ConnectionStatus status;
    public AccountResponse accountResponse;
}
