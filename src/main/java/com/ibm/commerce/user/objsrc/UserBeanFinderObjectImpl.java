package com.ibm.commerce.user.objsrc;

import com.ibm.commerce.base.objects.JDBCFinderObject;
import com.ibm.commerce.ejb.helpers.StringHelper;
import com.ibm.commerce.ejb.helpers.WcsAppEJB;

import java.sql.PreparedStatement;

import javax.ejb.ObjectNotFoundException;

public class UserBeanFinderObjectImpl extends JDBCFinderObject
{
    // Finder 'static' local data
    public final static String findByCISLogonIdQueryString =
        new StringBuffer()
        .append("MEMBER_ID = USERREG.USERS_ID AND ")
		.append(StringHelper.toLower("USERREG.LOGONID"))
		.append(" = ?")
		.toString();

    public final static String findByLogonIdQueryString = "MEMBER_ID = USERREG.USERS_ID AND USERREG.LOGONID = ?";
    
	public final static String findByDNQueryString = new StringBuffer()
	.append("(")
	.append(StringHelper.toLower("DN"))
	.append(" like ?)")
	.toString();

    public PreparedStatement findByDN(String DN) throws Exception {
		if ( DN == null || DN.trim().length()==0 ) {
			throw new ObjectNotFoundException("DN is null or empty.");
		}

		String from = "";
		// Only a value containing both "=" and "," is treated as a DN and reformatted.
		if ( DN.indexOf("=")!=-1 && DN.indexOf(",")!=-1 ) {
			// remove space around "=" and ","
			DN = formatDN(DN);
		}

		String sql = getFindSqlString(from, findByDNQueryString);
        PreparedStatement ps = getPreparedStatement(sql);
		// The DN is bound in lower case and compared with the column expression built by
		// StringHelper.toLower.
		ps.setString(1, DN.toLowerCase());
		return ps;
	}

	/**
	 * Finds a user by logon id, given either a plain logon id or a DN.
	 * @return the prepared finder statement
	 * @param UniqueID java.lang.String
	 */
	public PreparedStatement findByUniqueIdentifier(String UniqueID) throws Exception {
		if ( UniqueID == null || UniqueID.trim().length()==0 ) {
			throw new ObjectNotFoundException("UniqueIdentifier is null or empty.");
		}

		String originalID = UniqueID;
		String from = null;
		String where = null;
		boolean ldap = false;
		String rdnvalue = null;
		String authenticationMode = WcsAppEJB.authenticationMode;

		// A value missing either "=" or "," is used as a plain logon id, trimmed but otherwise
		// unchanged.
		if ( UniqueID.indexOf("=")==-1 || UniqueID.indexOf(",")==-1 ) {
			// not in DN format: use it as the logon id
			UniqueID = UniqueID.trim();
		}  else {
			// remove space around "=" and ","
			UniqueID = formatDN(UniqueID);
			if ( (authenticationMode != null) && (authenticationMode.equalsIgnoreCase("LDAP")) ) {
				// the DN itself is the logon id, truncated to 254 characters
				ldap = true;
				if (UniqueID.length() > 254 ) {
					UniqueID = UniqueID.substring(0,254);
				}
			} else {
				// the first RDN value is the logon id
				rdnvalue = getRDNValue(UniqueID);
				// An empty first RDN value, as in "CN=,OU=x", rejects the identifier.
				if ( rdnvalue == null || rdnvalue.trim().length()==0 ) {
					throw new ObjectNotFoundException("The format of the specifiled unique identifier '"+originalID+"' is incorrect.");
				}
			}
		}

		String sql = null;
		PreparedStatement ps = null;
		if ( ldap ) {
			from = " USERREG ";
			where = findByCISLogonIdQueryString;
			sql = getFindSqlString(from, where);

			ps = getPreparedStatement(sql);
			// Only the LDAP branch lowercases the bound value, against the lower-cased logon id.
			ps.setString(1, UniqueID.toLowerCase());
		} else if ( rdnvalue != null ) {
	          from = " USERREG ";
	          where = findByLogonIdQueryString;
	          sql = getFindSqlString(from, where);

	          ps = getPreparedStatement(sql);
	          ps.setString(1, rdnvalue);
		} else {
	          from = " USERREG ";
	          where = findByLogonIdQueryString;
	          sql = getFindSqlString(from, where);

	          ps = getPreparedStatement(sql);
	          ps.setString(1, UniqueID);
		}
		return ps;
	}
  
   /**
    * Method format DN. Whitespace around "=" and "," is suppressed,
    * unless it follows an escaped "=" or "," and is not itself followed by " ", "=" or ",".
    * @param DN java.lang.String
    */
	public String formatDN(String DN) {
		if ( DN != null ) {
			DN = DN.trim();
			int fromIndex = DN.indexOf(' ');
			if ( fromIndex > -1) {
				StringBuffer dnBuf = null;
				while ( fromIndex > -1) {
					// A space is kept only when it does not follow an unescaped "=" or "," and is
					// not followed by " ", "=" or ",". So "CN = a, OU=b" becomes "CN=a,OU=b".
					if ( (DN.charAt(fromIndex-1)!='=' && DN.charAt(fromIndex-1)!=',' || DN.charAt(fromIndex-2)=='\\')
							&& DN.charAt(fromIndex+1)!=' ' && DN.charAt(fromIndex+1)!='=' && DN.charAt(fromIndex+1)!=',') {
						// keep this space
						fromIndex = fromIndex+1;
					} else {
						if (dnBuf == null)
							dnBuf = new StringBuffer(DN);
						dnBuf.deleteCharAt(fromIndex);
						DN = dnBuf.toString();
					}
					// After a deletion the index is not advanced, because the next character has
					// moved into that position.
					fromIndex = DN.indexOf(' ', fromIndex);
				}
			}
		}
		return DN;
	}
	
	/** 
	 * Method is to return the first RDN value.
	 * @return java.lang.String ; the first RDN value.
	 * return null if DN is blank or is not in standard format such as CN=xxx,OU=xxx. 
	 * @param DN java.lang.String
	 */
	public String getRDNValue(String DN) {		
		if ( DN == null || DN.trim().length()==0 ) return null;
		DN = DN.trim();
		// Without a comma this returns null, so "CN=abc" alone gives null while "CN=abc, OU=x"
		// gives "abc".
		int pointIndex = DN.indexOf(",");
		if ( pointIndex > -1 ) {
			String firstRDN = DN.substring(0,pointIndex).trim();
			int valueIndex = firstRDN.indexOf("=");
			if (valueIndex > -1 ) {
				return firstRDN.substring(valueIndex+1).trim();
			}
		}
		return null;
	}
}
