/*
 * Holder of two Object slots, name and payload, whose meaning depends on the constructor used.
 * They can hold SQL text and an Object[] of bind arguments for getSql and bindTo, a key and an
 * EntryMap for withEntry, or an empty ConcurrentHashMap and an AtomicInteger at 0. Each method
 * casts the slots to the types its role expects, so calling it on an instance built for another
 * role throws ClassCastException.
 */
package app.db.binding;

import app.measurement.core.EntryAppender;
import app.measurement.core.EntryValue;

import app.values.EntryMap;

import app.db.framework.SqlStatement;

import app.support.NameSource;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SqlArgBinder implements SqlQuery, NameSource, EntryAppender {
    public final Object name;

    public final Object payload;

    public SqlArgBinder(final Object name, final Object payload) {
        this.name = name;
        this.payload = payload;
    }

    /**
     * Leaves payload null, so bindTo binds no arguments for this SQL text.
     */
    public SqlArgBinder(final String sql) {
        this.name = sql;
        this.payload = null;
    }

    public SqlArgBinder() {
        this.name = new ConcurrentHashMap();
        this.payload = new AtomicInteger(0);
    }

    /**
     * The parameters come in the opposite order to the two-Object constructor: map first, then
     * key.
     */
    public SqlArgBinder(final EntryMap payload, final String name) {
        this.payload = payload;
        this.name = name;
    }

    @Override
    public EntryMap withEntry(final EntryValue value) {
        // value is put under name into the map returned by copy(), and that map is returned
        // instead of payload itself.
        final EntryMap entries = ((EntryMap)this.payload).copy();
        entries.put((String)this.name, value);
        return entries;
    }

    @Override
    public String getSql() {
        return (String)this.name;
    }

    // Binds each argument to its 1-based parameter index.
    @Override
    public void bindTo(final ChatActivity program) {
        // payload must be an Object[] or null; null means no arguments are bound.
        Object[] args = (Object[])this.payload;
        if (args != null) {
            for (int count = args.length, j = 0; j < count; ++j) {
                final Object arg = args[j];
                // SQLite parameters are 1-based, so args[0] binds to parameter 1 and args[2] to
                // parameter 3.
                final int index = j + 1;
                // Float is widened to double; Integer, Short and Byte are widened to long. The
                // order of the checks matters only in that every type is matched exactly once
                // before the final fallback.
                if (arg == null) {
                    ((SqlStatement)program).program.bindNull(index);
                }
                else if (arg instanceof byte[]) {
                    ((SqlStatement)program).program.bindBlob(index, (byte[])arg);
                }
                else if (arg instanceof Float) {
                    ((SqlStatement)program).program.bindDouble(index, (Float)arg);
                }
                else if (arg instanceof Double) {
                    ((SqlStatement)program).program.bindDouble(index, (double)arg);
                }
                else if (arg instanceof Long) {
                    ((SqlStatement)program).program.bindLong(index, (long)arg);
                }
                else if (arg instanceof Integer) {
                    ((SqlStatement)program).program.bindLong(index, (int)arg);
                }
                else if (arg instanceof Short) {
                    ((SqlStatement)program).program.bindLong(index, (short)arg);
                }
                else if (arg instanceof Byte) {
                    ((SqlStatement)program).program.bindLong(index, (byte)arg);
                }
                else if (arg instanceof String) {
                    ((SqlStatement)program).program.bindString(index, (String)arg);
                }
                else {
                    // Boolean is the only type accepted past the listed ones and binds as 1 for
                    // true and 0 for false. Any other type, such as Character, throws, naming the
                    // value and its index.
                    if (!(arg instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                    ((SqlStatement)program).program.bindLong(index, ((boolean)arg) ? 1 : 0);
                }
            }
        }
    }
}
