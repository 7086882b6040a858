// Stand-in for Play services' server connection: connects nothing.
package app.apiclient;

import app.apicommon.AccountAccessor;
import app.connection.ConnectionStatus;
import com.google.android.gms.common.api.Scope;
import java.util.Set;

public class ServerConnection implements SignInListener {

    public AccountAccessor accountAccessor;
    public Set<Scope> scopes;
    public boolean connected;
    public Client client;

    public void onFailure(ConnectionStatus status) {
    }

    public static class Client {

        public void requestService(AccountAccessor accessor, Set<Scope> scopes) {
        }
    }
}
