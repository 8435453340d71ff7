package DravaZa;

import java.sql.SQLException;

/**
 * The cursor over a result's rows: before the first row at the start, after the last at the end.
 */
public class qtb {
	private final rob result;
	private int position = -1;

	qtb(rob result) {
		this.result = result;
	}

	boolean next() {
		if (position < result.rows.size()) position++;
		return position < result.rows.size();
	}

	Object get(int column) throws SQLException {
		if (position < 0 || position >= result.rows.size()) throw new SQLException("The cursor is not on a row.");
		if (column < 1 || column > result.columns.length) throw new SQLException("Column index " + column + " is out of range.");
		return result.rows.get(position)[column - 1];
	}

	int getRow() {
		return position >= 0 && position < result.rows.size() ? position + 1 : 0;
	}

	boolean isBeforeFirst() {
		return position < 0 && !result.rows.isEmpty();
	}

	boolean isAfterLast() {
		return position >= result.rows.size() && !result.rows.isEmpty();
	}

	String getTableName() {
		return result.tableName;
	}
}
