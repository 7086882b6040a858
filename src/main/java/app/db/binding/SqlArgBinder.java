package app.db.binding;

import app.measurement.core.EntryAppender;
import app.measurement.core.EntryValue;

import app.values.EntryMap;

import app.db.framework.SqlStatement;

import app.support.NameSource;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Both fields are untyped, and their meaning depends on the constructor: SQL text plus an argument
 * array, an entry name plus an EntryMap, or a map plus a counter. Each method casts them for its
 * own role, so calling it on an instance built for another role throws ClassCastException.
 */
public final class SqlArgBinder implements SqlQuery, NameSource, EntryAppender {
    public final Object name;

    public final Object payload;

    public SqlArgBinder(final Object name, final Object payload) {
        this.name = name;
        this.payload = payload;
    }

    public SqlArgBinder(final String s) {
        this.name = s;
        this.payload = null;
    }

    public SqlArgBinder() {
        this.name = new ConcurrentHashMap();
        this.payload = new AtomicInteger(0);
    }

    public SqlArgBinder(final EntryMap payload, final String s) {
        this.payload = payload;
        this.name = s;
    }

    @Override
    public EntryMap withEntry(final EntryValue value) {
        // The entry goes into the map returned by copy(). This needs an EntryMap payload and a
        // String name, as set by the two-argument constructors.
        final EntryMap d = ((EntryMap)this.payload).copy();
        d.put((String)this.name, value);
        return d;
    }

    @Override
    public String getSql() {
        return (String)this.name;
    }

    // Binds each argument to its 1-based parameter index.
    @Override
    public void bindTo(final ChatActivity chatActivity) {
        // A null payload binds nothing. The String-only constructor always leaves payload null.
        Object[] q = (Object[])this.payload;
        if (q != null) {
            for (int i = q.length, j = 0; j < i; ++j) {
                final Object o = q[j];
                final int n = j + 1;
                // Null must be tested before the type checks: instanceof is false for null, so it
                // would otherwise reach the else branch and throw. Float and the integer boxes are
                // widened to double and long.
                if (o == null) {
                    ((SqlStatement)chatActivity).program.bindNull(n);
                }
                else if (o instanceof byte[]) {
                    ((SqlStatement)chatActivity).program.bindBlob(n, (byte[])o);
                }
                else if (o instanceof Float) {
                    ((SqlStatement)chatActivity).program.bindDouble(n, (double)(float)(Float)o);
                }
                else if (o instanceof Double) {
                    ((SqlStatement)chatActivity).program.bindDouble(n, (double)o);
                }
                else if (o instanceof Long) {
                    ((SqlStatement)chatActivity).program.bindLong(n, (long)o);
                }
                else if (o instanceof Integer) {
                    ((SqlStatement)chatActivity).program.bindLong(n, (long)(int)o);
                }
                else if (o instanceof Short) {
                    ((SqlStatement)chatActivity).program.bindLong(n, (long)(short)o);
                }
                else if (o instanceof Byte) {
                    ((SqlStatement)chatActivity).program.bindLong(n, (long)(byte)o);
                }
                else if (o instanceof String) {
                    ((SqlStatement)chatActivity).program.bindString(n, (String)o);
                }
                else {
                    // Boolean is stored as 1 or 0 through bindLong. Any other type throws, naming
                    // the value and its index.
                    if (!(o instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + o + " at index " + n + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                    ((SqlStatement)chatActivity).program.bindLong(n, (long)(((boolean)o) ? 1 : 0));
                }
            }
        }
    }
}
