// Stand-in for Play services' sign-in coordinator.
package app.apiclient;

import app.signin.AccountSignIn;
import app.signin.SignInConfig;
import com.google.android.gms.common.api.Scope;
import java.util.Set;

public class SignInHelper {

    public static com.google.android.gms.common.api.a_2.a_3<? extends AccountSignIn, SignInConfig> clientBuilder;
    public SignInListener listener;
    public AccountSignIn client;
    public Set<Scope> scopes;
}
