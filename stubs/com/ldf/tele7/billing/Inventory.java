// Stand-in for the in-app billing helper's inventory (billing is not rebuilt): owned purchases
// and product details by SKU; the stand-in store never fills it.
package com.ldf.tele7.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<>();
	private final Map<String, SkuDetails> details = new HashMap<>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return details.get(sku);
	}
}
