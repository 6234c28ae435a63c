/*
 * Tests the user finder's DN and unique-id lookups on an in-memory H2 database, where USERS rows
 * hold DNs and USERREG rows hold logon ids under the same member ids. Each lookup test runs the
 * finder's statement through memberIds and compares the member ids, while formatDN and getRDNValue
 * are called directly.
 */
package com.ibm.commerce.user.objsrc;

import static org.junit.Assert.*;

import com.ibm.commerce.ejb.helpers.WcsAppEJB;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.ObjectNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UserBeanFinderObjectImplTest {

	private Connection connection;
	private UserBeanFinderObjectImpl finder = new UserBeanFinderObjectImpl();

	@Before
	public void setUp() throws Exception {
		connection = DriverManager.getConnection("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:/schema.sql'");
		// Member 2's DN differs from member 1's only in its O value, and its logon id below is the
		// bare name, so DN and logon lookups resolve to different members.
		connection.createStatement().execute("INSERT INTO USERS VALUES (1, 'CN=Bob Smith,O=Acme'), (2, 'CN=Bob Smith,O=Other')");
		connection.createStatement().execute("INSERT INTO USERREG VALUES (1, 'CN=Bob Smith,O=Acme'), (2, 'Bob Smith')");
		finder.setConnection(connection);
		finder.setGenericFindSqlString("SELECT T1.* FROM USERS T1");
	}

	@After
	public void tearDown() throws Exception {
		// The mode is a shared static field, so it is cleared here to keep an LDAP setting from
		// reaching later tests.
		WcsAppEJB.authenticationMode = null;
		connection.close();
	}

	private static List<Long> memberIds(PreparedStatement ps) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			ids.add(rs.getLong("MEMBER_ID"));
		}
		return ids;
	}

	@Test
	public void findByDNMatchesTheFormattedLowerCasedDN() throws Exception {
		// Spaces around '=' and ',' are dropped and case is ignored, so this matches member 1 but
		// not member 2, whose O is "Other".
		assertEquals(Arrays.asList(1L), memberIds(finder.findByDN(" cn = bob smith , o=ACME")));
	}

	@Test
	public void findByUniqueIdentifierTrimsAPlainLogonId() throws Exception {
		assertEquals(Arrays.asList(2L), memberIds(finder.findByUniqueIdentifier(" Bob Smith ")));
	}

	@Test
	public void aDNIsTheLogonIdInLdapModeAndItsFirstRDNValueOtherwise() throws Exception {
		// With no mode set, the DN reduces to its first RDN value "Bob Smith", member 2's logon
		// id; in LDAP mode the formatted DN matches member 1's logon id.
		assertEquals(Arrays.asList(2L), memberIds(finder.findByUniqueIdentifier("CN = Bob Smith, O=Acme")));
		WcsAppEJB.authenticationMode = "LDAP";
		assertEquals(Arrays.asList(1L), memberIds(finder.findByUniqueIdentifier("CN = Bob Smith, O=Acme")));
	}

	@Test
	public void formatDNDropsSpacesAroundSeparatorsButNotAfterAnEscapedComma() {
		assertEquals("CN=Bob Smith,O=Acme", finder.formatDN("CN = Bob Smith, O=Acme"));
		// The space after the escaped comma stays, while " , " between RDNs collapses to ",".
		assertEquals("CN=Smith\\, Bob,O=Acme", finder.formatDN("CN=Smith\\, Bob , O=Acme"));
	}

	@Test
	public void getRDNValueNeedsAComma() {
		// A DN with a single RDN and no comma yields null.
		assertNull(finder.getRDNValue("CN=abc"));
	}

	@Test
	public void blankValuesAreNotFound() {
		assertThrows(ObjectNotFoundException.class, () -> finder.findByDN(" "));
		assertThrows(ObjectNotFoundException.class, () -> finder.findByUniqueIdentifier(" "));
		// The first RDN value here is blank, so this is not found either.
		assertThrows(ObjectNotFoundException.class, () -> finder.findByUniqueIdentifier("CN= ,OU=x"));
	}
}
