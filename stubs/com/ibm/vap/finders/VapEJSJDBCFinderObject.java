// Stand-in for the container's JDBC finder base: it holds what deployment would give it, the
// JDBC connection and the bean's generic find query, and builds the finders' statements from them.
package com.ibm.vap.finders;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class VapEJSJDBCFinderObject {

	private Connection connection;
	private String genericFindSqlString;

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public void setGenericFindSqlString(String genericFindSqlString) {
		this.genericFindSqlString = genericFindSqlString;
	}

	public String getFindSqlString(String from, String where) {
		StringBuffer sql = new StringBuffer(genericFindSqlString);
		if (from.trim().length() > 0) {
			sql.append(", ").append(from.trim());
		}
		return sql.append(" WHERE ").append(where).toString();
	}

	public PreparedStatement getPreparedStatement(String sql) throws SQLException {
		return connection.prepareStatement(sql);
	}

	public PreparedStatement getMergedPreparedStatement(String where) throws SQLException {
		return getPreparedStatement(getFindSqlString("", where));
	}
}
