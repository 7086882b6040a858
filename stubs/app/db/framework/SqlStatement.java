// Stands in for androidx.sqlite's FrameworkSQLiteProgram: a support program over a platform SQLiteProgram.
package app.db.framework;

import android.database.sqlite.SQLiteProgram;

import app.db.binding.ChatActivity;

/**
 * Binds nothing, unlike FrameworkSQLiteProgram.
 */
public class SqlStatement implements ChatActivity {
    public final SQLiteProgram program;

    public SqlStatement(SQLiteProgram program) {
        this.program = program;
    }
}
