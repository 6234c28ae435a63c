/*
 * Tests the inventory finder against an in-memory H2 database seeded with four inventory rows.
 * Each test builds order items through lockedRows, runs the statement the finder returns for store
 * 5, and compares the catalog entry and store ids of the rows it yields.
 */
package com.ibm.commerce.fulfillment.objsrc;

import static org.junit.Assert.*;

import com.ibm.commerce.order.objects.OrderItemAccessBean;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InventoryBeanFinderObjectImplTest {

	private Connection connection;
	private InventoryBeanFinderObjectImpl finder = new InventoryBeanFinderObjectImpl();

	@Before
	public void setUp() throws Exception {
		connection = DriverManager.getConnection("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:/schema.sql'");
		// Judging by the expected results, the last row repeats catalog entry 10 under store 6, so
		// a query not limited to store 5 would list 10 twice.
		connection.createStatement().execute("INSERT INTO INVENTORY VALUES (10, 1, 5), (11, 1, 5), (12, 1, 5), (10, 1, 6)");
		connection.setAutoCommit(false);
		finder.setConnection(connection);
		finder.setGenericFindSqlString("SELECT T1.* FROM INVENTORY T1");
	}

	@After
	public void tearDown() throws Exception {
		connection.close();
	}

	/**
	 * Every item gets fulfillment center "1" and the store is always 5; rows come back as
	 * "catentry/store" joined by spaces in result-set order, and no match gives "".
	 */
	private String lockedRows(String... catentryIds) throws Exception {
		Vector orderItems = new Vector();
		for (String catentryId : catentryIds) {
			OrderItemAccessBean oi = new OrderItemAccessBean();
			oi.setCatalogEntryId(catentryId);
			oi.setFulfillmentCenterId("1");
			orderItems.add(oi);
		}
		ResultSet rs = finder.findByOrderItemsAndStore(orderItems, 5).executeQuery();
		StringBuffer rows = new StringBuffer();
		while (rs.next()) {
			rows.append(rs.getLong("CATENTRY_ID")).append('/').append(rs.getInt("STORE_ID")).append(' ');
		}
		return rows.toString().trim();
	}

	@Test
	public void findByOrderItemsAndStoreSelectsTheItemsRow() throws Exception {
		assertEquals("11/5", lockedRows("11"));
	}

	@Test
	public void twoItemsAreJoinedByOrWithinTheStore() throws Exception {
		// "10/5 12/5" shows both items are found, while 11 and the store-6 copy of 10 are left
		// out.
		assertEquals("10/5 12/5", lockedRows("10", "12"));
	}
}
