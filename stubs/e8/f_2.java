// Stand-in for Firebase Crashlytics (obfuscated e8.f_2): a() is the instance, b(boolean) the collection switch, which does nothing.
package e8;

public class f_2 {

    public static final f_2 instance = new f_2();

    public static f_2 a() {
        return instance;
    }

    /**
     * Stores nothing, unlike Crashlytics, which saves the collection setting.
     */
    public void b(boolean enabled) {
    }
}
