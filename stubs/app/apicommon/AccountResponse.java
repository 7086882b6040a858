// Stand-in for Play services' resolve-account response.
package app.apicommon;

import app.connection.ConnectionStatus;

public class AccountResponse {

    public ConnectionStatus status;

    public AccountAccessor getAccountAccessor() {
        return null;
    }
}
