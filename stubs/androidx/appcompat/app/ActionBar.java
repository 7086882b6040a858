// Stand-in for androidx.appcompat.app.ActionBar: the base type getSupportActionBar() returns.
package androidx.appcompat.app;

public abstract class ActionBar {
}
