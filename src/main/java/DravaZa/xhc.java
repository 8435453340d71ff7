/*
 * Serves a result's values to JDBC callers through a qtb cursor built over that result. Every
 * typed getter funnels through value, which checks the closed flag, asks the cursor for the column
 * and records whether it was null, so wasNull always reflects the latest read. Numeric getters
 * coerce numbers, booleans and numeric text through number, and the date getters hand other values
 * to a wmb for conversion. Label overloads turn a name into an index with the result's findColumn,
 * then defer to the index form. Metadata comes from the connection's newResultSetMetaData factory,
 * and every other ResultSet operation throws SQLFeatureNotSupportedException.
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
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * A forward-only, read-only ResultSet over the rows of a rob.
 */
public class xhc implements ResultSet {
	/**
	 * Kept for its columns, which getMetaData passes on, and for label lookup in findColumn;
	 * protected and final so subclasses such as zhc see the same result the cursor was built from.
	 */
	protected final rob result;
	/**
	 * The connection whose factory chooses and builds this set's metadata object.
	 */
	protected final qhc conn;
	/**
	 * Created once in the constructor, so each result set has a qtb of its own; it is also handed
	 * to the metadata, which reads the table name from it.
	 */
	private final qtb cursor;
	/**
	 * Set by close and never cleared; checkOpen reads it before reads and moves.
	 */
	private boolean closed;
	/**
	 * False until the first read, then rewritten by every getter that goes through value,
	 * including the numeric ones that return 0 for a null column.
	 */
	private boolean wasNull;

	/**
	 * Protected, so outside the package only subclasses can construct one; the cursor exists
	 * before the first call to next.
	 */
	protected xhc(rob result, qhc conn) throws SQLException {
		this.result = result;
		this.conn = conn;
		this.cursor = new qtb(result);
	}

	/**
	 * Returns rather than throws, so each stub below can write throw unsupported() and the
	 * compiler sees the method end; each call makes a fresh exception.
	 */
	static SQLFeatureNotSupportedException unsupported() {
		return new SQLFeatureNotSupportedException("This operation is not supported.");
	}

	/**
	 * Guards reads, next and getMetaData; getRow, isBeforeFirst, isAfterLast, wasNull, isClosed,
	 * findColumn and the fixed-constant getters skip it and keep answering after close.
	 */
	private void checkOpen() throws SQLException {
		if (closed) throw new SQLException("The result set is closed.");
	}

	/**
	 * Sets wasNull before returning, so the flag is updated even when a caller's later conversion
	 * step throws.
	 */
	private Object value(int columnIndex) throws SQLException {
		checkOpen();
		Object v = cursor.get(columnIndex);
		wasNull = v == null;
		return v;
	}

	/**
	 * Coerces a column value to a Number. Null gives Integer 0, and only wasNull tells it from a
	 * real zero. A Number comes back unchanged, and true and false give 1 and 0. Anything else is
	 * parsed from its trimmed text as a BigDecimal, so the text ' 42 ' gives 42, while 'abc'
	 * raises an SQLException that quotes the value. Callers then narrow the result; see getByte.
	 */
	private Number number(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		if (v == null) return 0;
		if (v instanceof Number) return (Number)v;
		if (v instanceof Boolean) return ((Boolean)v) ? 1 : 0;
		try {
			// BigDecimal keeps the exact decimal text, so '12.75' loses nothing until the caller
			// narrows it.
			return new BigDecimal(v.toString().trim());
		} catch (NumberFormatException e) {
			throw new SQLException("The value '" + v + "' is not a number.");
		}
	}

	/**
	 * Refuses after close; otherwise row movement is left to the cursor, and its boolean is
	 * returned as the result of next.
	 */
	public boolean next() throws SQLException {
		checkOpen();
		return cursor.next();
	}

	/**
	 * Only marks the set closed and leaves the result and cursor as they are. Calling it twice is
	 * harmless, and later reads fail in checkOpen.
	 */
	public void close() throws SQLException {
		closed = true;
	}

	public boolean isClosed() throws SQLException {
		return closed;
	}

	/**
	 * Not reset by next, so after a move it still describes the previous row's last read until a
	 * getter runs.
	 */
	public boolean wasNull() throws SQLException {
		return wasNull;
	}

	/**
	 * The connection's factory chooses the metadata class. It gets the result's column
	 * descriptions and this set's cursor, from which yhc reads the table name.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		checkOpen();
		return conn.newResultSetMetaData(result.columns, cursor);
	}

	/**
	 * No closed check here; the label overloads run this lookup first, and only afterwards does
	 * value refuse a read on a closed set.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		return result.findColumn(columnLabel);
	}

	/**
	 * Hands back the stored object with no conversion, so its Java type is whatever the cursor
	 * holds.
	 */
	public Object getObject(int columnIndex) throws SQLException {
		return value(columnIndex);
	}

	/**
	 * The text is the stored value's own toString, so a Timestamp comes back in JDBC escape form
	 * with a fractional part, and a midnight value ends in 00:00:00.0.
	 */
	public String getString(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		return v == null ? null : v.toString();
	}

	/**
	 * Numbers are true when non-zero, so 0.5 is true and 0 is false. Any other value is true only
	 * when its trimmed text is 'true' in any case or exactly '1'. So ' TRUE ' is true, while
	 * '1.0', 'yes' and null are false.
	 */
	public boolean getBoolean(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		if (v instanceof Number) return ((Number)v).doubleValue() != 0;
		return v != null && ("true".equalsIgnoreCase(v.toString().trim()) || "1".equals(v.toString().trim()));
	}

	/**
	 * Narrowing follows Number.byteValue, which keeps only the low bits: a stored 300 reads as 44
	 * (300 minus 256), and the text '4.7' reads as 4 because BigDecimal truncates.
	 */
	public byte getByte(int columnIndex) throws SQLException {
		return number(columnIndex).byteValue();
	}

	public short getShort(int columnIndex) throws SQLException {
		return number(columnIndex).shortValue();
	}

	/**
	 * Same coercion as getByte, and values outside int range wrap: a Long holding 2147483648 reads
	 * as -2147483648.
	 */
	public int getInt(int columnIndex) throws SQLException {
		return number(columnIndex).intValue();
	}

	public long getLong(int columnIndex) throws SQLException {
		return number(columnIndex).longValue();
	}

	/**
	 * Double and BigDecimal values may lose precision here; a null column reads as 0.0 with
	 * wasNull set.
	 */
	public float getFloat(int columnIndex) throws SQLException {
		return number(columnIndex).floatValue();
	}

	public double getDouble(int columnIndex) throws SQLException {
		return number(columnIndex).doubleValue();
	}

	/**
	 * Returns null for a null column, where the primitive getters can only give zero. The value is
	 * rebuilt from its text, so a stored Double 0.1 gives BigDecimal 0.1 rather than its binary
	 * expansion, and true gives 1.
	 */
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		Number n = number(columnIndex);
		return wasNull ? null : new BigDecimal(n.toString());
	}

	/**
	 * A null or a Timestamp passes straight through, since casting null is allowed. Any other
	 * value, including a java.sql.Date, goes to a wmb made with the type name datetime, and its
	 * convert result is cast to Timestamp.
	 */
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		if (v == null || v instanceof Timestamp) return (Timestamp)v;
		return (Timestamp)new wmb(null, "datetime").convert(v);
	}

	/**
	 * Same pattern as getTimestamp, with the type name date; a Timestamp is not a java.sql.Date,
	 * so it too goes through the conversion.
	 */
	public Date getDate(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		if (v == null || v instanceof Date) return (Date)v;
		return (Date)new wmb(null, "date").convert(v);
	}

	/**
	 * Each label overload resolves the name with findColumn and calls the index form, so coercion
	 * and null handling are identical for both.
	 */
	public Object getObject(String columnLabel) throws SQLException { return getObject(findColumn(columnLabel)); }
	public String getString(String columnLabel) throws SQLException { return getString(findColumn(columnLabel)); }
	public boolean getBoolean(String columnLabel) throws SQLException { return getBoolean(findColumn(columnLabel)); }
	public byte getByte(String columnLabel) throws SQLException { return getByte(findColumn(columnLabel)); }
	public short getShort(String columnLabel) throws SQLException { return getShort(findColumn(columnLabel)); }
	public int getInt(String columnLabel) throws SQLException { return getInt(findColumn(columnLabel)); }
	public long getLong(String columnLabel) throws SQLException { return getLong(findColumn(columnLabel)); }
	public float getFloat(String columnLabel) throws SQLException { return getFloat(findColumn(columnLabel)); }
	public double getDouble(String columnLabel) throws SQLException { return getDouble(findColumn(columnLabel)); }
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException { return getBigDecimal(findColumn(columnLabel)); }
	public Timestamp getTimestamp(String columnLabel) throws SQLException { return getTimestamp(findColumn(columnLabel)); }
	public Date getDate(String columnLabel) throws SQLException { return getDate(findColumn(columnLabel)); }

	/**
	 * Position questions go straight to the cursor without checkOpen, so they still answer after
	 * close.
	 */
	public int getRow() throws SQLException {
		return cursor.getRow();
	}

	public boolean isBeforeFirst() throws SQLException {
		return cursor.isBeforeFirst();
	}

	public boolean isAfterLast() throws SQLException {
		return cursor.isAfterLast();
	}

	/**
	 * Type, concurrency and fetch direction are fixed constants that match next being the only
	 * move and every update throwing.
	 */
	public int getType() throws SQLException {
		return TYPE_FORWARD_ONLY;
	}

	public int getConcurrency() throws SQLException {
		return CONCUR_READ_ONLY;
	}

	public int getFetchDirection() throws SQLException {
		return FETCH_FORWARD;
	}

	/**
	 * FETCH_FORWARD is accepted silently, so callers that set it defensively go on; any other
	 * direction throws.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		if (direction != FETCH_FORWARD) throw unsupported();
	}

	/**
	 * Zero is the JDBC value for no fetch-size hint, and setFetchSize ignores its argument, so
	 * this answer never changes.
	 */
	public int getFetchSize() throws SQLException {
		return 0;
	}

	public void setFetchSize(int rows) throws SQLException {
	}

	/**
	 * A fixed answer; nothing in this class reacts to a commit.
	 */
	public int getHoldability() throws SQLException {
		return CLOSE_CURSORS_AT_COMMIT;
	}

	/**
	 * No statement link is kept, so this is always null.
	 */
	public Statement getStatement() throws SQLException {
		return null;
	}

	/**
	 * No warnings are ever recorded, so this is null and clearWarnings has nothing to clear.
	 */
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	public void clearWarnings() throws SQLException {
	}

	/**
	 * Delegates to the shared static helper, which yhc also calls.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return unwrap(this, iface);
	}

	/**
	 * Unwraps one of the driver's JDBC objects: it wraps nothing, so only its own types are given.
	 */
	static <T> T unwrap(Object self, Class<T> iface) throws SQLException {
		// isInstance accepts the object's own class and all its supertypes and interfaces, such as
		// ResultSet or Wrapper. Any other class gets an SQLException that names it.
		if (iface.isInstance(self)) return iface.cast(self);
		throw new SQLException("Not a wrapper for " + iface.getName() + ".");
	}

	/**
	 * True exactly when unwrap would succeed for the same class.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	/**
	 * From here on every method throws a new SQLFeatureNotSupportedException whatever its
	 * arguments, without checking whether the set is closed. The scaled getBigDecimal, bytes, time
	 * and stream getters have no conversion, unlike getDate and getTimestamp above.
	 */
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException { throw unsupported(); }
	public byte[] getBytes(int columnIndex) throws SQLException { throw unsupported(); }
	public Time getTime(int columnIndex) throws SQLException { throw unsupported(); }
	public InputStream getAsciiStream(int columnIndex) throws SQLException { throw unsupported(); }
	public InputStream getUnicodeStream(int columnIndex) throws SQLException { throw unsupported(); }
	public InputStream getBinaryStream(int columnIndex) throws SQLException { throw unsupported(); }
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException { throw unsupported(); }
	public byte[] getBytes(String columnLabel) throws SQLException { throw unsupported(); }
	public Time getTime(String columnLabel) throws SQLException { throw unsupported(); }
	public InputStream getAsciiStream(String columnLabel) throws SQLException { throw unsupported(); }
	public InputStream getUnicodeStream(String columnLabel) throws SQLException { throw unsupported(); }
	public InputStream getBinaryStream(String columnLabel) throws SQLException { throw unsupported(); }
	/**
	 * Cursor names and every positioning call other than next are refused, including isFirst and
	 * isLast, even where the move would change nothing.
	 */
	public String getCursorName() throws SQLException { throw unsupported(); }
	public Reader getCharacterStream(int columnIndex) throws SQLException { throw unsupported(); }
	public Reader getCharacterStream(String columnLabel) throws SQLException { throw unsupported(); }
	public boolean isFirst() throws SQLException { throw unsupported(); }
	public boolean isLast() throws SQLException { throw unsupported(); }
	public void beforeFirst() throws SQLException { throw unsupported(); }
	public void afterLast() throws SQLException { throw unsupported(); }
	public boolean first() throws SQLException { throw unsupported(); }
	public boolean last() throws SQLException { throw unsupported(); }
	public boolean absolute(int columnIndex) throws SQLException { throw unsupported(); }
	public boolean relative(int columnIndex) throws SQLException { throw unsupported(); }
	public boolean previous() throws SQLException { throw unsupported(); }
	public boolean rowUpdated() throws SQLException { throw unsupported(); }
	public boolean rowInserted() throws SQLException { throw unsupported(); }
	public boolean rowDeleted() throws SQLException { throw unsupported(); }
	/**
	 * Every update method throws, in line with the CONCUR_READ_ONLY answer from getConcurrency.
	 */
	public void updateNull(int columnIndex) throws SQLException { throw unsupported(); }
	public void updateBoolean(int columnIndex, boolean value) throws SQLException { throw unsupported(); }
	public void updateByte(int columnIndex, byte value) throws SQLException { throw unsupported(); }
	public void updateShort(int columnIndex, short value) throws SQLException { throw unsupported(); }
	public void updateInt(int columnIndex, int scale) throws SQLException { throw unsupported(); }
	public void updateLong(int columnIndex, long value) throws SQLException { throw unsupported(); }
	public void updateFloat(int columnIndex, float value) throws SQLException { throw unsupported(); }
	public void updateDouble(int columnIndex, double value) throws SQLException { throw unsupported(); }
	public void updateBigDecimal(int columnIndex, BigDecimal bigDecimal) throws SQLException { throw unsupported(); }
	public void updateString(int columnIndex, String name) throws SQLException { throw unsupported(); }
	public void updateBytes(int columnIndex, byte[] bytes) throws SQLException { throw unsupported(); }
	public void updateDate(int columnIndex, Date date) throws SQLException { throw unsupported(); }
	public void updateTime(int columnIndex, Time time) throws SQLException { throw unsupported(); }
	public void updateTimestamp(int columnIndex, Timestamp timestamp) throws SQLException { throw unsupported(); }
	public void updateAsciiStream(int columnIndex, InputStream inputStream, int length) throws SQLException { throw unsupported(); }
	public void updateBinaryStream(int columnIndex, InputStream inputStream, int length) throws SQLException { throw unsupported(); }
	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException { throw unsupported(); }
	public void updateObject(int columnIndex, Object object, int length) throws SQLException { throw unsupported(); }
	public void updateObject(int columnIndex, Object object) throws SQLException { throw unsupported(); }
	public void updateNull(String columnLabel) throws SQLException { throw unsupported(); }
	public void updateBoolean(String columnLabel, boolean value) throws SQLException { throw unsupported(); }
	public void updateByte(String columnLabel, byte value) throws SQLException { throw unsupported(); }
	public void updateShort(String columnLabel, short value) throws SQLException { throw unsupported(); }
	public void updateInt(String columnLabel, int scale) throws SQLException { throw unsupported(); }
	public void updateLong(String columnLabel, long value) throws SQLException { throw unsupported(); }
	public void updateFloat(String columnLabel, float value) throws SQLException { throw unsupported(); }
	public void updateDouble(String columnLabel, double value) throws SQLException { throw unsupported(); }
	public void updateBigDecimal(String columnLabel, BigDecimal bigDecimal) throws SQLException { throw unsupported(); }
	public void updateString(String columnLabel, String name) throws SQLException { throw unsupported(); }
	public void updateBytes(String columnLabel, byte[] bytes) throws SQLException { throw unsupported(); }
	public void updateDate(String columnLabel, Date date) throws SQLException { throw unsupported(); }
	public void updateTime(String columnLabel, Time time) throws SQLException { throw unsupported(); }
	public void updateTimestamp(String columnLabel, Timestamp timestamp) throws SQLException { throw unsupported(); }
	public void updateAsciiStream(String columnLabel, InputStream inputStream, int length) throws SQLException { throw unsupported(); }
	public void updateBinaryStream(String columnLabel, InputStream inputStream, int length) throws SQLException { throw unsupported(); }
	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException { throw unsupported(); }
	public void updateObject(String columnLabel, Object object, int length) throws SQLException { throw unsupported(); }
	public void updateObject(String columnLabel, Object object) throws SQLException { throw unsupported(); }
	/**
	 * Row editing and insert-row navigation are refused for the same reason.
	 */
	public void insertRow() throws SQLException { throw unsupported(); }
	public void updateRow() throws SQLException { throw unsupported(); }
	public void deleteRow() throws SQLException { throw unsupported(); }
	public void refreshRow() throws SQLException { throw unsupported(); }
	public void cancelRowUpdates() throws SQLException { throw unsupported(); }
	public void moveToInsertRow() throws SQLException { throw unsupported(); }
	public void moveToCurrentRow() throws SQLException { throw unsupported(); }
	/**
	 * Type-mapped getObject, references, LOBs and arrays are not supported; only the plain
	 * getObject above returns values.
	 */
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
	public Ref getRef(int columnIndex) throws SQLException { throw unsupported(); }
	public Blob getBlob(int columnIndex) throws SQLException { throw unsupported(); }
	public Clob getClob(int columnIndex) throws SQLException { throw unsupported(); }
	public Array getArray(int columnIndex) throws SQLException { throw unsupported(); }
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
	public Ref getRef(String columnLabel) throws SQLException { throw unsupported(); }
	public Blob getBlob(String columnLabel) throws SQLException { throw unsupported(); }
	public Clob getClob(String columnLabel) throws SQLException { throw unsupported(); }
	public Array getArray(String columnLabel) throws SQLException { throw unsupported(); }
	/**
	 * Calendar variants throw even for dates and timestamps, so only the plain forms above
	 * convert.
	 */
	public Date getDate(int columnIndex, Calendar calendar) throws SQLException { throw unsupported(); }
	public Date getDate(String columnLabel, Calendar calendar) throws SQLException { throw unsupported(); }
	public Time getTime(int columnIndex, Calendar calendar) throws SQLException { throw unsupported(); }
	public Time getTime(String columnLabel, Calendar calendar) throws SQLException { throw unsupported(); }
	public Timestamp getTimestamp(int columnIndex, Calendar calendar) throws SQLException { throw unsupported(); }
	public Timestamp getTimestamp(String columnLabel, Calendar calendar) throws SQLException { throw unsupported(); }
	public URL getURL(int columnIndex) throws SQLException { throw unsupported(); }
	public URL getURL(String columnLabel) throws SQLException { throw unsupported(); }
	public void updateRef(int columnIndex, Ref ref) throws SQLException { throw unsupported(); }
	public void updateRef(String columnLabel, Ref ref) throws SQLException { throw unsupported(); }
	public void updateBlob(int columnIndex, Blob blob) throws SQLException { throw unsupported(); }
	public void updateBlob(String columnLabel, Blob blob) throws SQLException { throw unsupported(); }
	public void updateClob(int columnIndex, Clob clob) throws SQLException { throw unsupported(); }
	public void updateClob(String columnLabel, Clob clob) throws SQLException { throw unsupported(); }
	public void updateArray(int columnIndex, Array array) throws SQLException { throw unsupported(); }
	public void updateArray(String columnLabel, Array array) throws SQLException { throw unsupported(); }
	public RowId getRowId(int columnIndex) throws SQLException { throw unsupported(); }
	public RowId getRowId(String columnLabel) throws SQLException { throw unsupported(); }
	public void updateRowId(int columnIndex, RowId rowId) throws SQLException { throw unsupported(); }
	public void updateRowId(String columnLabel, RowId rowId) throws SQLException { throw unsupported(); }
	public void updateNString(int columnIndex, String name) throws SQLException { throw unsupported(); }
	public void updateNString(String columnLabel, String name) throws SQLException { throw unsupported(); }
	public void updateNClob(int columnIndex, NClob nClob) throws SQLException { throw unsupported(); }
	public void updateNClob(String columnLabel, NClob nClob) throws SQLException { throw unsupported(); }
	/**
	 * National-character getters and updaters throw as well; text is read through getString.
	 */
	public NClob getNClob(int columnIndex) throws SQLException { throw unsupported(); }
	public NClob getNClob(String columnLabel) throws SQLException { throw unsupported(); }
	public SQLXML getSQLXML(int columnIndex) throws SQLException { throw unsupported(); }
	public SQLXML getSQLXML(String columnLabel) throws SQLException { throw unsupported(); }
	public void updateSQLXML(int columnIndex, SQLXML sQLXML) throws SQLException { throw unsupported(); }
	public void updateSQLXML(String columnLabel, SQLXML sQLXML) throws SQLException { throw unsupported(); }
	public String getNString(int columnIndex) throws SQLException { throw unsupported(); }
	public String getNString(String columnLabel) throws SQLException { throw unsupported(); }
	public Reader getNCharacterStream(int columnIndex) throws SQLException { throw unsupported(); }
	public Reader getNCharacterStream(String columnLabel) throws SQLException { throw unsupported(); }
	public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateAsciiStream(int columnIndex, InputStream inputStream, long length) throws SQLException { throw unsupported(); }
	public void updateBinaryStream(int columnIndex, InputStream inputStream, long length) throws SQLException { throw unsupported(); }
	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateAsciiStream(String columnLabel, InputStream inputStream, long length) throws SQLException { throw unsupported(); }
	public void updateBinaryStream(String columnLabel, InputStream inputStream, long length) throws SQLException { throw unsupported(); }
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException { throw unsupported(); }
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException { throw unsupported(); }
	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException { throw unsupported(); }
	public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException { throw unsupported(); }
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException { throw unsupported(); }
	public void updateAsciiStream(int columnIndex, InputStream inputStream) throws SQLException { throw unsupported(); }
	public void updateBinaryStream(int columnIndex, InputStream inputStream) throws SQLException { throw unsupported(); }
	public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException { throw unsupported(); }
	public void updateAsciiStream(String columnLabel, InputStream inputStream) throws SQLException { throw unsupported(); }
	public void updateBinaryStream(String columnLabel, InputStream inputStream) throws SQLException { throw unsupported(); }
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException { throw unsupported(); }
	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException { throw unsupported(); }
	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException { throw unsupported(); }
	public void updateClob(int columnIndex, Reader reader) throws SQLException { throw unsupported(); }
	public void updateClob(String columnLabel, Reader reader) throws SQLException { throw unsupported(); }
	public void updateNClob(int columnIndex, Reader reader) throws SQLException { throw unsupported(); }
	public void updateNClob(String columnLabel, Reader reader) throws SQLException { throw unsupported(); }
	/**
	 * Typed getObject with a Class argument is refused too, so conversion to a requested type
	 * comes only from the specific getters.
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException { throw unsupported(); }
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException { throw unsupported(); }
}
