package com.ibm.commerce.ejb.helpers;

public class StringHelper {

	/**
	 * Returns the SQL that lower-cases the given column.
	 */
	public static String toLower(String column) {
		return "LOWER(" + column + ")";
	}
}
