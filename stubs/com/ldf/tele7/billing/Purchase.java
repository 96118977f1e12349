// Stand-in for the in-app billing helper's purchase record (billing is not rebuilt).
package com.ldf.tele7.billing;

/**
 * Keeps the item type, order id, SKU and purchase time exactly as passed in, with getters only.
 */
public class Purchase {
	private final String itemType;
	private final String orderId;
	private final String sku;
	private final long purchaseTime;

	public Purchase(String itemType, String orderId, String sku, long purchaseTime) {
		this.itemType = itemType;
		this.orderId = orderId;
		this.sku = sku;
		this.purchaseTime = purchaseTime;
	}

	public String getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}
}
