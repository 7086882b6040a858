// Stand-in for an ad-load completion callback (the photo editor's NoOpListener implements it).
package ads;

public interface AdLoadCallback {

    void onComplete(AdLoadError error);
}
