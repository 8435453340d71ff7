/*
 * Fills in qhc's factory methods with this package's concrete classes and hands each one this
 * connection so it can reach back. xhc.getMetaData, for example, arrives at newResultSetMetaData
 * here.
 */
package cdata.jdbc.instagram;

import DravaZa.aic;
import DravaZa.qhc;
import DravaZa.qtb;
import DravaZa.rob;
import DravaZa.wmb;
import DravaZa.whc;
import DravaZa.xhc;
import DravaZa.yhc;
import DravaZa.zhc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The only place that creates this package's statements, result sets and metadata.
 */
public class InstagramConnection extends qhc implements Connection {
    /**
     * Package-private, so InstagramDriver.connect builds it and passes the URL and properties on
     * unchanged.
     */
    InstagramConnection(String url, Properties info) throws SQLException {
        super(url, info);
    }

    @Override
    protected aic newStatement(int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        return new InstagramStatement(this, resultSetConcurrency, resultSetHoldability, -1);
    }

    @Override
    protected whc newPreparedStatement(String sql, int resultSetType, int resultSetConcurrency,
        int resultSetHoldability) throws SQLException {
        return new InstagramPreparedStatement(sql, this, resultSetType, resultSetConcurrency, resultSetHoldability, -1);
    }

    @Override
    protected xhc newResultSet(rob result) throws SQLException {
        return new InstagramResultSet(result, this);
    }

    /**
     * Stored-procedure results get a result set class of their own, apart from plain query
     * results.
     */
    @Override
    protected zhc newSPResultSet(rob result) throws SQLException {
        return new InstagramSPResultSet(result, this);
    }

    @Override
    protected yhc newResultSetMetaData(wmb[] columns, qtb cursor) throws SQLException {
        return new InstagramResultSetMetaData(this, columns, cursor);
    }
}
