package com.ibm.commerce.ejb.helpers;

public class WcsAppEJB {

	// Set by the program's configuration; "LDAP" makes a DN the logon id itself.
	public static String authenticationMode;
}
