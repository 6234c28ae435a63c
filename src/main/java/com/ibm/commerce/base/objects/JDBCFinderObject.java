/*
 * Subclass of the JDBC finder base that adds no members.
 */
package com.ibm.commerce.base.objects;

import com.ibm.vap.finders.VapEJSJDBCFinderObject;

public class JDBCFinderObject extends VapEJSJDBCFinderObject {
}
