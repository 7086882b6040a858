// Stand-in for Play services' sign-in options.
package app.signin;

public class SignInConfig {
}
