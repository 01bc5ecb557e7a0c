/*
 * Stand-in for the Google Play billing purchase: the purchase JSON (its "productId" is the SKU) and its
 * signature.
 */
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String json, signature, sku;

	public Purchase(String json, String signature) {
		this.json = json;
		this.signature = signature;
		try {
			sku = new JSONObject(json).optString("productId");
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public String getSku() {
		return sku;
	}

	public String getJsonInfo() {
		return json;
	}

	public String getSignature() {
		return signature;
	}
}
