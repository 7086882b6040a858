// Stands in for androidx.sqlite's SupportSQLiteProgram (the shrunk build reused this name; not the chat screen).
package app.db.binding;

/**
 * Declares no bind or clearBindings methods, unlike SupportSQLiteProgram.
 */
public interface ChatActivity {
}
