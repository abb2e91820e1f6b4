/*
 * Pairs the SQL text from getSql() with bind(), which fills that statement's parameters.
 */
package database;

public interface SqlQuery {
    void bind(SqlStatement statement);

    String getSql();
}
