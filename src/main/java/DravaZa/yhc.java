/*
 * Answers JDBC metadata questions from an array of wmb column descriptions, with column indexes
 * counted from 1 and checked by one helper. Names, SQL types, class names, sizes and the read-only
 * and required flags come from each wmb. The table name comes from the cursor shared with the
 * result set, and the schema and catalog from the connection.
 */
package DravaZa;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Describes a result's columns as their script declares them.
 */
public class yhc implements ResultSetMetaData {
	private final qhc conn;
	private final wmb[] columns;
	/**
	 * The same qtb the result set reads rows through, reached here through xhc.getMetaData.
	 */
	private final qtb cursor;

	protected yhc(qhc conn, wmb[] columns, qtb cursor) throws SQLException {
		this.conn = conn;
		this.columns = columns;
		this.cursor = cursor;
	}

	/**
	 * Converts JDBC's 1-based index to an array slot: with three columns, index 3 reads
	 * columns[2], while 0 or 4 throws an SQLException naming the index.
	 */
	private wmb column(int column) throws SQLException {
		if (column < 1 || column > columns.length) throw new SQLException("Column index " + column + " is out of range.");
		return columns[column - 1];
	}

	public int getColumnCount() throws SQLException {
		return columns.length;
	}

	public String getColumnName(int column) throws SQLException {
		return column(column).name;
	}

	/**
	 * Label and name are the same value; no alias is kept.
	 */
	public String getColumnLabel(int column) throws SQLException {
		return column(column).name;
	}

	public int getColumnType(int column) throws SQLException {
		return column(column).sqlType();
	}

	public String getColumnTypeName(int column) throws SQLException {
		return column(column).sqlTypeName();
	}

	public String getColumnClassName(int column) throws SQLException {
		return column(column).javaClassName();
	}

	public int getColumnDisplaySize(int column) throws SQLException {
		return column(column).displaySize();
	}

	/**
	 * Precision reuses the display size.
	 */
	public int getPrecision(int column) throws SQLException {
		return column(column).displaySize();
	}

	public int getScale(int column) throws SQLException {
		// Fixed answers still validate the index, so an out-of-range column throws instead of
		// returning a constant.
		column(column);
		return 0;
	}

	public String getTableName(int column) throws SQLException {
		column(column);
		return cursor.getTableName();
	}

	public String getSchemaName(int column) throws SQLException {
		column(column);
		return conn.getSchema();
	}

	public String getCatalogName(int column) throws SQLException {
		column(column);
		// A null catalog is reported as an empty string.
		String catalog = conn.getCatalog();
		return catalog == null ? "" : catalog;
	}

	public boolean isReadOnly(int column) throws SQLException {
		return column(column).readonly;
	}

	public boolean isWritable(int column) throws SQLException {
		return !column(column).readonly;
	}

	public boolean isDefinitelyWritable(int column) throws SQLException {
		column(column);
		return false;
	}

	public int isNullable(int column) throws SQLException {
		return column(column).required ? columnNoNulls : columnNullable;
	}

	public boolean isAutoIncrement(int column) throws SQLException {
		column(column);
		return false;
	}

	public boolean isCaseSensitive(int column) throws SQLException {
		// Only VARCHAR columns count as case sensitive.
		return column(column).sqlType() == Types.VARCHAR;
	}

	public boolean isSearchable(int column) throws SQLException {
		column(column);
		return true;
	}

	public boolean isCurrency(int column) throws SQLException {
		column(column);
		return false;
	}

	public boolean isSigned(int column) throws SQLException {
		// Signed only for INTEGER and DOUBLE; every other type answers false.
		int type = column(column).sqlType();
		return type == Types.INTEGER || type == Types.DOUBLE;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return xhc.unwrap(this, iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
