/*
 * Tests on an in-memory SQLite database. SqlArgBinder binds a mixed argument array to a compiled
 * statement through the SqlStatement wrapper, and SQLite's typeof shows which storage class each
 * Java type ended up as. OfflineSignalStatsManager is given lists of signals and must update one
 * named row of a two-column statistics table while leaving other rows alone.
 */
package internals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.ads.OfflineSignal;
import app.ads.OfflineSignalStatsManager;
import app.db.binding.SqlArgBinder;
import app.db.framework.SqlStatement;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SqlArgBinder and OfflineSignalStatsManager on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class InternalsDatabaseTest {
    /**
     * A null path gives an in-memory database, new for each test instance and closed after each
     * test.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    @After
    public void close() {
        db.close();
    }

    /**
     * Returns the first row's columns as text joined by single spaces; a NULL column prints as
     * "null", and the query must return at least one row.
     */
    private String row(String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                out.append(i == 0 ? "" : " ").append(cursor.getString(i));
            }
            return out.toString();
        }
    }

    @Test
    public void sqlArgBinderBindsEachArgumentType() {
        // The columns have no declared type, so SQLite keeps each value in the storage class it
        // was bound with.
        db.execSQL("CREATE TABLE t (a, b, c, d, e, f, g, h, i, j, k)");
        String sql = "INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The expected result: float and double become real; long, int, short, byte and both
        // booleans become integer, with true as 1 and false as 0; null stays null.
        Object[] args = {null, new byte[] {1, 2}, 1.5f, 2.25d, 7L, 8, (short) 9, (byte) 10, "text", true, false};
        SqlArgBinder query = new SqlArgBinder(sql, args);
        SQLiteStatement statement = db.compileStatement(sql);
        assertEquals(sql, query.getSql());
        query.bindTo(new SqlStatement(statement));
        statement.executeInsert();

        assertEquals("null blob real real integer integer integer integer text integer integer",
                row("SELECT typeof(a), typeof(b), typeof(c), typeof(d), typeof(e), typeof(f), typeof(g),"
                        + " typeof(h), typeof(i), typeof(j), typeof(k) FROM t"));
        // 1.5f is exactly representable, so it reads back as 1.5 with no float rounding.
        assertEquals("1.5 2.25 7 8 9 10 text 1 0", row("SELECT c, d, e, f, g, h, i, j, k FROM t"));
        try (Cursor cursor = db.rawQuery("SELECT b FROM t", null)) {
            cursor.moveToFirst();
            assertArrayEquals(new byte[] {1, 2}, cursor.getBlob(0));
        }
    }

    @Test
    public void sqlArgBinderRejectsOtherTypes() {
        SQLiteStatement statement = db.compileStatement("SELECT ?, ?");
        SqlArgBinder query = new SqlArgBinder("SELECT ?, ?", new Object[] {"ok", new Object()});
        try {
            query.bindTo(new SqlStatement(statement));
            fail("an Object argument must be rejected");
        } catch (IllegalArgumentException e) {
            // The Object is the second argument, so the message counts positions from 1, as SQLite
            // bind indexes do.
            assertEquals(true, e.getMessage().contains("at index 2"));
        }
    }

    @Test
    public void offlineSignalStatsStoreTheNewestSuccessfulRequest() {
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        // A second row lets the test show that only the named statistic changes.
        db.execSQL("INSERT INTO offline_signal_statistics VALUES ('last_successful_request_time', 0), ('total_requests', 5)");

        // Only signals whose first argument is 2 count: of 100 and 250 the larger is stored, and
        // the later 300 under 1 is skipped.
        OfflineSignalStatsManager.saveLastSuccessfulRequestTime(db, new ArrayList<>(Arrays.asList(
                new OfflineSignal(2, 100), new OfflineSignal(2, 250), new OfflineSignal(1, 300))));
        assertEquals("250", row("SELECT value FROM offline_signal_statistics WHERE statistic_name = 'last_successful_request_time'"));
        assertEquals("5", row("SELECT value FROM offline_signal_statistics WHERE statistic_name = 'total_requests'"));

        // Signals without a successful status leave the stored time alone.
        OfflineSignalStatsManager.saveLastSuccessfulRequestTime(db, new ArrayList<>(Arrays.asList(new OfflineSignal(1, 900))));
        assertEquals("250", row("SELECT value FROM offline_signal_statistics WHERE statistic_name = 'last_successful_request_time'"));
    }
}
