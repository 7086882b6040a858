// Stand-in for AdMob's internal "ad failed" listener, the type behind the d fields of b91/ga1/g21 (never named in the code).
package app.ads;

public interface FailureListener {

    void r(wb1 error);
}
