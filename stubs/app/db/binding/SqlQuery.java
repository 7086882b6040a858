// Stands in for androidx.sqlite's SupportSQLiteQuery: SQL text and the binding of its arguments.
package app.db.binding;

/**
 * Lacks getArgCount, unlike SupportSQLiteQuery.
 */
public interface SqlQuery {
    String getSql();

    void bindTo(ChatActivity program);
}
