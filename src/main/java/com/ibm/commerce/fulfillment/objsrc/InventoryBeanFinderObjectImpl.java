/*
 * Builds a row-locking SQL condition that selects the inventory rows in one store matching each
 * order item's catalog entry and fulfillment center. It then passes that text to the inherited
 * merged-statement helper.
 */
package com.ibm.commerce.fulfillment.objsrc;

import com.ibm.commerce.base.objects.JDBCFinderObject;
import com.ibm.commerce.fulfillment.objects.InventoryBeanFinderHelper;
import com.ibm.commerce.order.objects.OrderItemAccessBean;

import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Vector;

public class InventoryBeanFinderObjectImpl extends JDBCFinderObject implements InventoryBeanFinderHelper {

	/**
	 * Builds a locking query for the inventory rows of the given order items in the store.
	 */
	 public PreparedStatement findByOrderItemsAndStore(Vector orderItems, Integer storeId)
	    throws Exception {
		 StringBuffer strbuf = new StringBuffer();
		 
		 strbuf.append("T1.STORE_ID = ");
	     strbuf.append(storeId);
	     strbuf.append(" AND (");
	     
	     // The flag puts " OR " only between item clauses, so two items give "(T1.CATENTRY_ID = a
	     // AND T1.FFMCENTER_ID = b) OR (...)".
	     boolean first = true;
	     for (Enumeration items = orderItems.elements(); items.hasMoreElements();) {
	    	 OrderItemAccessBean oi = (OrderItemAccessBean)items.nextElement();
	    	 String catentryId = oi.getCatalogEntryId();
	         String ffmcenterId = oi.getFulfillmentCenterId();
	         if (first) {
	             first = false;
	         } else {
	             strbuf.append(" OR ");
	         }
	         strbuf.append("(T1.CATENTRY_ID = ");
	         strbuf.append(catentryId);
	         strbuf.append(" AND T1.FFMCENTER_ID = ");
	         strbuf.append(ffmcenterId);
	         strbuf.append(")");
	     }
	
	     // Closes the parenthesis opened after the store condition, so the OR group stays inside
	     // the AND; with an empty vector the text becomes "AND () FOR UPDATE".
	     strbuf.append(") FOR UPDATE");
	     
	     String sql = strbuf.toString();
	     return getMergedPreparedStatement(sql);
	    }
}
