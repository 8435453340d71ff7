package DravaZa;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One column of a script: an attr, input or output element of its rsb:info block.
 */
public class wmb {
	final String kind;
	final String name;
	final String type;
	final boolean readonly;
	final boolean key;
	final boolean required;
	final boolean mirror;
	final boolean toUnix;
	final String internalName;
	final String internalFilterName;
	final String filterName;
	final String defaultValue;
	final List<String> values;
	final int columnSize;

	/**
	 * A column that no script declares, such as a value a procedure reports or a type to convert to.
	 */
	wmb(String name, String type) {
		kind = "attr";
		this.name = name;
		this.type = type;
		readonly = true;
		key = required = mirror = toUnix = false;
		internalName = internalFilterName = filterName = defaultValue = null;
		values = null;
		columnSize = 0;
	}

	wmb(Element e) {
		kind = e.getNodeName();
		name = attr(e, "name");
		String t = attr(e, "xs:type");
		type = t == null ? "string" : t.toLowerCase();
		readonly = "true".equalsIgnoreCase(attr(e, "readonly"));
		key = "true".equalsIgnoreCase(attr(e, "key"));
		required = "true".equalsIgnoreCase(attr(e, "required"));
		mirror = "true".equalsIgnoreCase(attr(e, "other:mirror"));
		toUnix = "true".equalsIgnoreCase(attr(e, "other:tounix"));
		internalName = attr(e, "other:internalName");
		internalFilterName = attr(e, "other:internalFilterName");
		filterName = attr(e, "other:filterName");
		defaultValue = attr(e, "other:default");
		String v = attr(e, "values");
		values = v == null ? null : Arrays.asList(v.split(","));
		String size = attr(e, "columnsize");
		columnSize = size == null ? 0 : Integer.parseInt(size);
	}

	/**
	 * Reads an attribute of a script element, comparing names without regard to case, since the
	 * scripts write both internalName and internalname.
	 */
	static String attr(Element e, String name) {
		NamedNodeMap map = e.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Node n = map.item(i);
			if (n.getNodeName().equalsIgnoreCase(name)) return n.getNodeValue();
		}
		return null;
	}

	/**
	 * The attr, input and output children of an rsb:info element, in script order.
	 */
	static List<wmb> fromInfo(Element info) {
		List<wmb> out = new ArrayList<wmb>();
		if (info == null) return out;
		for (Node n = info.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) out.add(new wmb((Element)n));
		}
		return out;
	}

	boolean isInput() {
		return "input".equals(kind);
	}

	/**
	 * The key this column reads in a response item: its internalName, else its own name.
	 */
	String sourceKey() {
		return internalName != null ? internalName : name;
	}

	int sqlType() {
		switch (type) {
			case "int":
			case "integer": return Types.INTEGER;
			case "boolean": return Types.BOOLEAN;
			case "datetime": return Types.TIMESTAMP;
			case "date": return Types.DATE;
			case "double": return Types.DOUBLE;
			default: return Types.VARCHAR;
		}
	}

	String sqlTypeName() {
		return java.sql.JDBCType.valueOf(sqlType()).getName();
	}

	String javaClassName() {
		switch (sqlType()) {
			case Types.INTEGER: return Integer.class.getName();
			case Types.BOOLEAN: return Boolean.class.getName();
			case Types.TIMESTAMP: return java.sql.Timestamp.class.getName();
			case Types.DATE: return java.sql.Date.class.getName();
			case Types.DOUBLE: return Double.class.getName();
			default: return String.class.getName();
		}
	}

	int displaySize() {
		if (columnSize > 0) return columnSize;
		switch (sqlType()) {
			case Types.INTEGER: return 11;
			case Types.BOOLEAN: return 5;
			case Types.TIMESTAMP: return 23;
			case Types.DATE: return 10;
			case Types.DOUBLE: return 24;
			default: return 2000;
		}
	}

	/**
	 * Turns a value from a response or a statement into this column's Java type.
	 */
	Object convert(Object v) throws SQLException {
		if (v == null || v == org.json.JSONObject.NULL) return null;
		try {
			switch (sqlType()) {
				case Types.INTEGER: return v instanceof Number ? Integer.valueOf(((Number)v).intValue()) : Integer.valueOf(v.toString().trim());
				case Types.BOOLEAN: return v instanceof Boolean ? v : Boolean.valueOf(v.toString().trim());
				case Types.DOUBLE: return v instanceof Number ? Double.valueOf(((Number)v).doubleValue()) : Double.valueOf(v.toString().trim());
				case Types.TIMESTAMP: return Timestamp.valueOf(LocalDateTime.ofInstant(instant(v), ZoneOffset.UTC));
				case Types.DATE: return java.sql.Date.valueOf(LocalDate.ofInstant(instant(v), ZoneOffset.UTC));
				default: return v.toString();
			}
		} catch (RuntimeException e) {
			throw new SQLException("Column " + name + " cannot take the value '" + v + "' as " + sqlTypeName() + ".", e);
		}
	}

	/**
	 * Reads a point in time, taking values without an offset as UTC: a Timestamp or Date, an ISO
	 * date, or a date and time with or without an offset such as the Graph API's +0000.
	 */
	static Instant instant(Object v) {
		if (v instanceof Timestamp) return ((Timestamp)v).toLocalDateTime().toInstant(ZoneOffset.UTC);
		if (v instanceof java.sql.Date) return ((java.sql.Date)v).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant();
		String s = v.toString().trim().replace(' ', 'T');
		if (s.length() == 10) return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant();
		if (s.matches(".*[+-]\\d{4}$")) s = s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2);
		try {
			return OffsetDateTime.parse(s).toInstant();
		} catch (DateTimeParseException e) {
			return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
		}
	}
}
