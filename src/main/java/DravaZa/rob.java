package DravaZa;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A result: the table it comes from, its columns and its rows, each row holding one value per
 * column in the column's Java type.
 */
public class rob {
	final String tableName;
	final wmb[] columns;
	final List<Object[]> rows = new ArrayList<Object[]>();

	rob(String tableName, wmb[] columns) {
		this.tableName = tableName;
		this.columns = columns;
	}

	/**
	 * Adds a row from an item whose keys are column names, compared without regard to case.
	 */
	void add(Map<String,Object> item) throws SQLException {
		Object[] row = new Object[columns.length];
		for (int i = 0; i < columns.length; i++) row[i] = columns[i].convert(item.get(columns[i].name));
		rows.add(row);
	}

	int findColumn(String label) throws SQLException {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].name.equalsIgnoreCase(label)) return i + 1;
		}
		throw new SQLException("The result has no column " + label + ".");
	}
}
