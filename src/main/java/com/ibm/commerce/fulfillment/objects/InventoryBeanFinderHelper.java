/*
 * Declares an inventory finder that builds a statement from order items and a store id.
 */
package com.ibm.commerce.fulfillment.objects;

import java.sql.PreparedStatement;
import java.util.Vector;

public interface InventoryBeanFinderHelper {

	PreparedStatement findByOrderItemsAndStore(Vector orderItems, Integer storeId) throws Exception;
}
