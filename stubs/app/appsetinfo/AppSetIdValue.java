// Stand-in for Play services' AppSetIdInfo.
package app.appsetinfo;

public class AppSetIdValue {

    /**
     * Keeps neither argument, unlike AppSetIdInfo.
     */
    public AppSetIdValue(String id, int scope) {}
}
