// Stand-in for the order item access bean: it holds the ids that the inventory finder reads.
package com.ibm.commerce.order.objects;

public class OrderItemAccessBean {

	private String catalogEntryId;
	private String fulfillmentCenterId;

	public String getCatalogEntryId() {
		return catalogEntryId;
	}

	public void setCatalogEntryId(String catalogEntryId) {
		this.catalogEntryId = catalogEntryId;
	}

	public String getFulfillmentCenterId() {
		return fulfillmentCenterId;
	}

	public void setFulfillmentCenterId(String fulfillmentCenterId) {
		this.fulfillmentCenterId = fulfillmentCenterId;
	}
}
