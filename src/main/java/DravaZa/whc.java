/*
 * Runs one fixed SQL string with positional ? values. The constructor parses the SQL through the
 * inherited parse and sizes a value array from the parsed parameter count. Each supported setter
 * stores its value in that array through bind. execute then checks that every slot was set and
 * hands the parsed SQL and the array to the inherited run, while executeQuery and executeUpdate
 * add their own checks around it. The unsupported setters and the Statement overloads that take
 * SQL always throw.
 */
package DravaZa;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;

/**
 * A PreparedStatement: the SQL is parsed once, and each ? takes the value bound to it.
 */
public class whc extends aic implements PreparedStatement {
	/**
	 * A marker for an unbound parameter, checked by identity, so that a parameter bound to null
	 * through setNull still counts as set.
	 */
	private static final Object UNSET = new Object();
	private final String sql;
	/**
	 * Parsed once at construction and reused on every execute; its parameterCount fixes the length
	 * of parameters.
	 */
	private final Sql parsed;
	/**
	 * Slot i holds the value for JDBC parameter index i + 1, since JDBC counts parameters from 1.
	 */
	private final Object[] parameters;

	/**
	 * Any SQLException from the super constructor or from parse surfaces here, when the statement
	 * is created, not at execute.
	 */
	protected whc(String sql, qhc conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability, int updateCount) throws SQLException {
		super(conn, resultSetType, resultSetConcurrency, resultSetHoldability, updateCount);
		this.sql = sql;
		this.parsed = parse(sql);
		this.parameters = new Object[parsed.parameterCount];
		// A new array starts as nulls, which would pass as bound values, so every slot is marked
		// unset until a setter fills it.
		Arrays.fill(parameters, UNSET);
	}

	/**
	 * The open check comes before the range check, so a closed statement fails even for a valid
	 * index. With 2 parameters, index 0 or 3 throws, and index 2 writes parameters[1].
	 */
	private void bind(int parameterIndex, Object value) throws SQLException {
		checkOpen();
		if (parameterIndex < 1 || parameterIndex > parameters.length) throw new SQLException("Parameter index " + parameterIndex + " is out of range; the statement has " + parameters.length + " parameters.");
		parameters[parameterIndex - 1] = value;
	}

	public boolean execute() throws SQLException {
		// The scan runs in index order, so the lowest unset parameter is reported; with 3
		// parameters and only 1 and 3 set, the message names parameter 2.
		for (int i = 0; i < parameters.length; i++) {
			if (parameters[i] == UNSET) throw new SQLException("Parameter " + (i + 1) + " is not set.");
		}
		return run(parsed, parameters);
	}

	public ResultSet executeQuery() throws SQLException {
		// execute has already run the statement when this throws, so any effects of the SQL have
		// already happened.
		if (!execute()) throw new SQLException("The statement gives no result set: " + sql);
		return getResultSet();
	}

	public int executeUpdate() throws SQLException {
		// checkUpdate runs before execute, so if it throws, the statement is never run.
		checkUpdate(parsed, sql);
		execute();
		return getUpdateCount();
	}

	/**
	 * These Statement overloads would run different SQL from the parsed one, so each throws
	 * whatever the argument.
	 */
	public boolean execute(String sql) throws SQLException {
		throw new SQLException("A PreparedStatement runs its own SQL; call execute() without arguments.");
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		throw new SQLException("A PreparedStatement runs its own SQL; call executeQuery() without arguments.");
	}

	public int executeUpdate(String sql) throws SQLException {
		throw new SQLException("A PreparedStatement runs its own SQL; call executeUpdate() without arguments.");
	}

	/**
	 * Resets slots to the unset marker rather than null, so each parameter must be bound again
	 * before execute. It does not check that the statement is open.
	 */
	public void clearParameters() throws SQLException {
		Arrays.fill(parameters, UNSET);
	}

	/**
	 * sqlType is ignored and null is stored. Primitive setters autobox, so setInt(1, 5) stores
	 * Integer 5 in parameters[0].
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException { bind(parameterIndex, null); }
	public void setBoolean(int parameterIndex, boolean value) throws SQLException { bind(parameterIndex, value); }
	public void setByte(int parameterIndex, byte value) throws SQLException { bind(parameterIndex, value); }
	public void setShort(int parameterIndex, short value) throws SQLException { bind(parameterIndex, value); }
	public void setInt(int parameterIndex, int value) throws SQLException { bind(parameterIndex, value); }
	public void setLong(int parameterIndex, long value) throws SQLException { bind(parameterIndex, value); }
	public void setFloat(int parameterIndex, float value) throws SQLException { bind(parameterIndex, value); }
	public void setDouble(int parameterIndex, double value) throws SQLException { bind(parameterIndex, value); }
	public void setBigDecimal(int parameterIndex, BigDecimal value) throws SQLException { bind(parameterIndex, value); }
	public void setString(int parameterIndex, String value) throws SQLException { bind(parameterIndex, value); }
	public void setNString(int parameterIndex, String value) throws SQLException { bind(parameterIndex, value); }
	public void setDate(int parameterIndex, Date value) throws SQLException { bind(parameterIndex, value); }
	public void setTimestamp(int parameterIndex, Timestamp value) throws SQLException { bind(parameterIndex, value); }
	/**
	 * The value is stored as given, with no type check at bind time.
	 */
	public void setObject(int parameterIndex, Object value) throws SQLException { bind(parameterIndex, value); }

	/**
	 * From here on each setter throws without binding, so its parameter keeps its previous value
	 * or stays unset. Binary data, times and the Calendar forms all fall here.
	 */
	public void setBytes(int parameterIndex, byte[] bytes) throws SQLException { throw xhc.unsupported(); }
	public void setTime(int parameterIndex, Time time) throws SQLException { throw xhc.unsupported(); }
	public void setAsciiStream(int parameterIndex, InputStream inputStream, int length) throws SQLException { throw xhc.unsupported(); }
	public void setUnicodeStream(int parameterIndex, InputStream inputStream, int length) throws SQLException { throw xhc.unsupported(); }
	public void setBinaryStream(int parameterIndex, InputStream inputStream, int length) throws SQLException { throw xhc.unsupported(); }
	public void setObject(int parameterIndex, Object object, int targetSqlType) throws SQLException { throw xhc.unsupported(); }
	/**
	 * Batching is refused, so each set of bound values needs its own execute call.
	 */
	public void addBatch() throws SQLException { throw xhc.unsupported(); }
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException { throw xhc.unsupported(); }
	public void setRef(int parameterIndex, Ref ref) throws SQLException { throw xhc.unsupported(); }
	public void setBlob(int parameterIndex, Blob blob) throws SQLException { throw xhc.unsupported(); }
	public void setClob(int parameterIndex, Clob clob) throws SQLException { throw xhc.unsupported(); }
	public void setArray(int parameterIndex, Array array) throws SQLException { throw xhc.unsupported(); }
	/**
	 * Result metadata is refused here even though the statement is already parsed.
	 */
	public ResultSetMetaData getMetaData() throws SQLException { throw xhc.unsupported(); }
	public void setDate(int parameterIndex, Date date, Calendar calendar) throws SQLException { throw xhc.unsupported(); }
	public void setTime(int parameterIndex, Time time, Calendar calendar) throws SQLException { throw xhc.unsupported(); }
	public void setTimestamp(int parameterIndex, Timestamp timestamp, Calendar calendar) throws SQLException { throw xhc.unsupported(); }
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException { throw xhc.unsupported(); }
	public void setURL(int parameterIndex, URL url) throws SQLException { throw xhc.unsupported(); }
	/**
	 * Parameter metadata is refused too, so callers cannot learn the parameter count this way.
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException { throw xhc.unsupported(); }
	public void setRowId(int parameterIndex, RowId rowId) throws SQLException { throw xhc.unsupported(); }
	public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException { throw xhc.unsupported(); }
	public void setNClob(int parameterIndex, NClob nClob) throws SQLException { throw xhc.unsupported(); }
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException { throw xhc.unsupported(); }
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException { throw xhc.unsupported(); }
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException { throw xhc.unsupported(); }
	public void setSQLXML(int parameterIndex, SQLXML xml) throws SQLException { throw xhc.unsupported(); }
	public void setObject(int parameterIndex, Object object, int targetSqlType, int scaleOrLength) throws SQLException { throw xhc.unsupported(); }
	public void setAsciiStream(int parameterIndex, InputStream inputStream, long length) throws SQLException { throw xhc.unsupported(); }
	public void setBinaryStream(int parameterIndex, InputStream inputStream, long length) throws SQLException { throw xhc.unsupported(); }
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException { throw xhc.unsupported(); }
	public void setAsciiStream(int parameterIndex, InputStream inputStream) throws SQLException { throw xhc.unsupported(); }
	public void setBinaryStream(int parameterIndex, InputStream inputStream) throws SQLException { throw xhc.unsupported(); }
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException { throw xhc.unsupported(); }
	public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException { throw xhc.unsupported(); }
	public void setClob(int parameterIndex, Reader reader) throws SQLException { throw xhc.unsupported(); }
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException { throw xhc.unsupported(); }
	public void setNClob(int parameterIndex, Reader reader) throws SQLException { throw xhc.unsupported(); }
}
