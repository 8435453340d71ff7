/*
 * Implements a JDBC Statement over a small SQL dialect. parse() tokenizes and parses a string into
 * an Sql record. run() binds its ? parameters and hands the verb, table, selected columns and a
 * name-to-value map to the connection's execute. SELECT and EXEC results become result sets built
 * by the connection, while INSERT and DELETE set an update count from the number of result rows.
 * Each run first closes the previous result, so a statement holds one result at a time, and the
 * getters read that shared state.
 */
package DravaZa;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Statement: parses the driver's SQL and runs it through the connection.
 */
public class aic implements Statement {
	/**
	 * Runs every parsed statement and builds the result sets; checkOpen refuses work once it
	 * reports closed.
	 */
	protected final qhc conn;
	private final int resultSetType;
	private final int resultSetConcurrency;
	private final int resultSetHoldability;
	/**
	 * -1 when no count applies; clearResult resets it before each run, and only INSERT or DELETE
	 * sets a row count.
	 */
	private int updateCount;
	/**
	 * The current result, closed and cleared by the next run, by getMoreResults or by close.
	 */
	private ResultSet resultSet;
	private boolean closed;

	protected aic(qhc conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability, int updateCount) throws SQLException {
		this.conn = conn;
		this.resultSetType = resultSetType;
		this.resultSetConcurrency = resultSetConcurrency;
		this.resultSetHoldability = resultSetHoldability;
		this.updateCount = updateCount;
	}

	/**
	 * A parsed statement. Names are the WHERE columns, the INSERT columns or the procedure
	 * inputs; each value is a literal or a Param.
	 */
	static final class Sql {
		/**
		 * SELECT, INSERT, DELETE or EXEC; a statement written with EXECUTE is stored as EXEC.
		 */
		String verb;
		String table;
		/**
		 * The SELECT list, or null for SELECT *.
		 */
		List<String> columns;
		/**
		 * Parallel to values: names.get(i) is bound to values.get(i). For INSERT both come from
		 * the column list and the VALUES list, whose sizes parse checks to be equal.
		 */
		final List<String> names = new ArrayList<String>();
		final List<Object> values = new ArrayList<Object>();
		/**
		 * How many ? marks the statement holds, numbered left to right.
		 */
		int parameterCount;
	}

	/**
	 * A ? in the statement, numbered from 1.
	 */
	static final class Param {
		/**
		 * Position of the ? in the statement, counted from 1 across the whole statement; run reads
		 * parameters[index - 1].
		 */
		final int index;

		Param(int index) {
			this.index = index;
		}
	}

	/**
	 * Splits the whole statement into tokens in the constructor, then parse walks them by moving
	 * pos; peek, accept and expect look at the token at pos, and error reports that token.
	 */
	private static final class Parser {
		private final String sql;
		/**
		 * Each token is {kind, text}: s for a quoted string, i for a bracketed or double-quoted
		 * name, n for a number, w for a word, p for a punctuation mark. For example, WHERE Name =
		 * 'O''Neil' gives w WHERE, w Name, p =, s O'Neil.
		 */
		private final List<String[]> tokens = new ArrayList<String[]>();
		private int pos;
		/**
		 * Counts ? marks as value() meets them, giving each Param its number.
		 */
		private int parameters;

		Parser(String sql) throws SQLException {
			this.sql = sql;
			int i = 0;
			int n = sql.length();
			while (i < n) {
				char c = sql.charAt(i);
				if (Character.isWhitespace(c)) {
					i++;
				} else if (c == '\'') {
					StringBuilder sb = new StringBuilder();
					i++;
					while (true) {
						if (i >= n) throw error("a closing quote");
						if (sql.charAt(i) == '\'') {
							if (i + 1 < n && sql.charAt(i + 1) == '\'') {
								sb.append('\'');
								i += 2;
								continue;
							}
							i++;
							break;
						}
						sb.append(sql.charAt(i++));
					}
					tokens.add(new String[]{"s", sb.toString()});
				} else if (c == '[' || c == '"') {
					int end = sql.indexOf(c == '[' ? ']' : '"', i + 1);
					if (end < 0) throw error("the end of the quoted name");
					tokens.add(new String[]{"i", sql.substring(i + 1, end)});
					i = end + 1;
				} else if (Character.isDigit(c) || (c == '-' && i + 1 < n && Character.isDigit(sql.charAt(i + 1)))) {
					int start = i++;
					while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) i++;
					tokens.add(new String[]{"n", sql.substring(start, i)});
				} else if (Character.isLetter(c) || c == '_' || c == '@') {
					int start = c == '@' ? ++i : i;
					while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) i++;
					if (start == i) throw error("a name after @");
					tokens.add(new String[]{"w", sql.substring(start, i)});
				} else if ("*,()=?;".indexOf(c) >= 0) {
					tokens.add(new String[]{"p", String.valueOf(c)});
					i++;
				} else {
					throw new SQLException("Unexpected character '" + c + "' in: " + sql);
				}
			}
		}

		/**
		 * Names the token at pos, or the end when every token has been used, so callers leave pos
		 * on the offending token.
		 */
		private SQLException error(String expected) {
			String found = pos < tokens.size() ? "'" + tokens.get(pos)[1] + "'" : "the end";
			return new SQLException("Expected " + expected + " but found " + found + " in: " + sql);
		}

		/**
		 * Only words and punctuation match, ignoring case, so a quoted name such as [From] or the
		 * string 'FROM' is never taken for a keyword.
		 */
		private boolean peek(String text) {
			if (pos >= tokens.size()) return false;
			String[] t = tokens.get(pos);
			return (t[0].equals("w") || t[0].equals("p")) && t[1].equalsIgnoreCase(text);
		}

		private boolean accept(String text) {
			if (!peek(text)) return false;
			pos++;
			return true;
		}

		private void expect(String text) throws SQLException {
			if (!accept(text)) throw error(text);
		}

		/**
		 * Takes a word or a quoted name; keywords are not excluded, so any unquoted word is
		 * accepted where a name is expected.
		 */
		private String name() throws SQLException {
			if (pos < tokens.size() && (tokens.get(pos)[0].equals("w") || tokens.get(pos)[0].equals("i"))) return tokens.get(pos++)[1];
			throw error("a name");
		}

		/**
		 * A string token stays a String, a number with a dot becomes a Double and any other number
		 * a Long, so 42 gives 42L and 4.5 gives 4.5. A ? becomes the next numbered Param. On any
		 * other token pos steps back so that the error names it.
		 */
		private Object value() throws SQLException {
			if (pos < tokens.size()) {
				String[] t = tokens.get(pos++);
				if (t[0].equals("s")) return t[1];
				if (t[0].equals("n")) return t[1].contains(".") ? (Object)Double.valueOf(t[1]) : (Object)Long.valueOf(t[1]);
				if (t[0].equals("p") && t[1].equals("?")) return new Param(++parameters);
				pos--;
			}
			throw error("a value");
		}

		/**
		 * Reads name = value pairs joined by the separator: AND for WHERE, a comma for EXEC
		 * inputs.
		 */
		private void conditions(Sql q, String separator) throws SQLException {
			do {
				q.names.add(name());
				expect("=");
				q.values.add(value());
			} while (accept(separator));
		}

		/**
		 * Picks the statement form from its first keyword, fills the Sql record, then allows one
		 * trailing semicolon; any token left after that is an error, so one string holds one
		 * statement.
		 */
		Sql parse() throws SQLException {
			Sql q = new Sql();
			if (accept("SELECT")) {
				q.verb = "SELECT";
				if (!accept("*")) {
					q.columns = new ArrayList<String>();
					do q.columns.add(name()); while (accept(","));
				}
				expect("FROM");
				q.table = name();
				// Conditions join only with AND: in WHERE a = 1 OR b = 2 the OR is left over and
				// fails the end-of-statement check.
				if (accept("WHERE")) conditions(q, "AND");
			} else if (accept("INSERT")) {
				q.verb = "INSERT";
				expect("INTO");
				q.table = name();
				expect("(");
				do q.names.add(name()); while (accept(","));
				expect(")");
				expect("VALUES");
				expect("(");
				do q.values.add(value()); while (accept(","));
				expect(")");
				if (q.names.size() != q.values.size()) throw new SQLException("The INSERT names " + q.names.size() + " columns but gives " + q.values.size() + " values.");
			} else if (accept("DELETE")) {
				q.verb = "DELETE";
				expect("FROM");
				q.table = name();
				// DELETE needs a WHERE clause; DELETE FROM t alone fails at expect.
				expect("WHERE");
				conditions(q, "AND");
			} else if (accept("EXEC") || accept("EXECUTE")) {
				q.verb = "EXEC";
				q.table = name();
				// Inputs are optional: EXEC P and EXEC P; parse with no names. EXEC P A = 1, B = ?
				// gives names A and B with values 1L and Param 1.
				if (pos < tokens.size() && !peek(";")) conditions(q, ",");
			} else {
				throw error("SELECT, INSERT, DELETE or EXEC");
			}
			accept(";");
			if (pos < tokens.size()) throw error("the end of the statement");
			q.parameterCount = parameters;
			return q;
		}
	}

	static Sql parse(String sql) throws SQLException {
		// A null statement fails here, before the tokenizer is reached.
		if (sql == null) throw new SQLException("The SQL statement is null.");
		return new Parser(sql).parse();
	}

	/**
	 * Checks this statement first, then its connection, so a statement that is still open fails
	 * once its connection is closed.
	 */
	protected void checkOpen() throws SQLException {
		if (closed) throw new SQLException("The statement is closed.");
		if (conn.isClosed()) throw new SQLException("The connection is closed.");
	}

	/**
	 * Runs a parsed statement with its parameter values; true when it gives a result set.
	 */
	protected boolean run(Sql q, Object[] parameters) throws SQLException {
		checkOpen();
		// Closes the previous result before running, so that result is gone even when this run
		// fails.
		clearResult();
		// Names match ignoring case, and a repeated name keeps its first spelling with the last
		// value: WHERE Id = 1 AND id = 2 sends Id = 2.
		Map<String,Object> values = new TreeMap<String,Object>(String.CASE_INSENSITIVE_ORDER);
		for (int i = 0; i < q.names.size(); i++) {
			Object v = q.values.get(i);
			// A Param reads the caller's array at index - 1, so parameter 1 is parameters[0].
			values.put(q.names.get(i), v instanceof Param ? parameters[((Param)v).index - 1] : v);
		}
		rob result = conn.execute(q.verb, q.table, q.columns, values);
		if (q.verb.equals("SELECT")) {
			resultSet = conn.newResultSet(result);
		} else if (q.verb.equals("EXEC")) {
			resultSet = conn.newSPResultSet(result);
		} else {
			// INSERT and DELETE report the number of rows the connection returned as the update
			// count and give no result set.
			updateCount = result.rows.size();
			return false;
		}
		return true;
	}

	public boolean execute(String sql) throws SQLException {
		return run(parse(sql), new Object[0]);
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		// execute runs the statement before this check, so an INSERT or DELETE passed here has
		// already run when the exception is thrown.
		if (!execute(sql)) throw new SQLException("The statement gives no result set: " + sql);
		return resultSet;
	}

	public int executeUpdate(String sql) throws SQLException {
		Sql q = parse(sql);
		// Unlike executeQuery, this rejects SELECT and EXEC before anything runs.
		checkUpdate(q, sql);
		run(q, new Object[0]);
		return updateCount;
	}

	static void checkUpdate(Sql q, String sql) throws SQLException {
		if (q.verb.equals("SELECT") || q.verb.equals("EXEC")) throw new SQLException("The statement gives a result set; use executeQuery: " + sql);
	}

	public ResultSet getResultSet() throws SQLException {
		checkOpen();
		return resultSet;
	}

	public int getUpdateCount() throws SQLException {
		checkOpen();
		return updateCount;
	}

	/**
	 * A statement yields one result, so this closes it and reports that no further result exists;
	 * getUpdateCount then gives -1.
	 */
	public boolean getMoreResults() throws SQLException {
		checkOpen();
		clearResult();
		return false;
	}

	/**
	 * Leaves no result and an update count of -1; run, getMoreResults and close share it.
	 */
	private void clearResult() throws SQLException {
		if (resultSet != null) resultSet.close();
		resultSet = null;
		updateCount = -1;
	}

	public void close() throws SQLException {
		// Clears the result before setting the flag; a second close finds no result and only sets
		// the flag again.
		clearResult();
		closed = true;
	}

	public boolean isClosed() throws SQLException {
		// Reports this statement's own flag only, not the connection's.
		return closed;
	}

	public Connection getConnection() throws SQLException {
		return conn;
	}

	public int getResultSetType() throws SQLException {
		return resultSetType;
	}

	public int getResultSetConcurrency() throws SQLException {
		return resultSetConcurrency;
	}

	public int getResultSetHoldability() throws SQLException {
		return resultSetHoldability;
	}

	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	public void clearWarnings() throws SQLException {
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return xhc.unwrap(this, iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	/**
	 * Each of the following throws the exception that xhc.unsupported() returns.
	 */
	public int getMaxFieldSize() throws SQLException { throw xhc.unsupported(); }
	public void setMaxFieldSize(int value) throws SQLException { throw xhc.unsupported(); }
	public int getMaxRows() throws SQLException { throw xhc.unsupported(); }
	public void setMaxRows(int value) throws SQLException { throw xhc.unsupported(); }
	public void setEscapeProcessing(boolean value) throws SQLException { throw xhc.unsupported(); }
	public int getQueryTimeout() throws SQLException { throw xhc.unsupported(); }
	public void setQueryTimeout(int value) throws SQLException { throw xhc.unsupported(); }
	public void cancel() throws SQLException { throw xhc.unsupported(); }
	public void setCursorName(String sql) throws SQLException { throw xhc.unsupported(); }
	public void setFetchDirection(int value) throws SQLException { throw xhc.unsupported(); }
	public int getFetchDirection() throws SQLException { throw xhc.unsupported(); }
	public void setFetchSize(int value) throws SQLException { throw xhc.unsupported(); }
	public int getFetchSize() throws SQLException { throw xhc.unsupported(); }
	public void addBatch(String sql) throws SQLException { throw xhc.unsupported(); }
	public void clearBatch() throws SQLException { throw xhc.unsupported(); }
	public int[] executeBatch() throws SQLException { throw xhc.unsupported(); }
	public boolean getMoreResults(int value) throws SQLException { throw xhc.unsupported(); }
	public ResultSet getGeneratedKeys() throws SQLException { throw xhc.unsupported(); }
	public int executeUpdate(String sql, int value) throws SQLException { throw xhc.unsupported(); }
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException { throw xhc.unsupported(); }
	public int executeUpdate(String sql, String[] columnNames) throws SQLException { throw xhc.unsupported(); }
	public boolean execute(String sql, int value) throws SQLException { throw xhc.unsupported(); }
	public boolean execute(String sql, int[] columnIndexes) throws SQLException { throw xhc.unsupported(); }
	public boolean execute(String sql, String[] columnNames) throws SQLException { throw xhc.unsupported(); }
	public void setPoolable(boolean value) throws SQLException { throw xhc.unsupported(); }
	public boolean isPoolable() throws SQLException { throw xhc.unsupported(); }
	public void closeOnCompletion() throws SQLException { throw xhc.unsupported(); }
	public boolean isCloseOnCompletion() throws SQLException { throw xhc.unsupported(); }
}
