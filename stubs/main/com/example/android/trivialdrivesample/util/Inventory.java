/* Stand-in for the store's inventory answer, part of the in-memory billing helper (see IabHelper). */
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory
{
	private final List<Purchase> mPurchases;
	private final Map<String, SkuDetails> mSkuDetails = new HashMap<String, SkuDetails>();

	Inventory(List<Purchase> purchases)
	{
		mPurchases = purchases;
	}

	void addSkuDetails(SkuDetails details)
	{
		mSkuDetails.put(details.getSku(), details);
	}

	/** A list of the caller's own, which it may change. */
	public List<Purchase> getAllPurchases()
	{
		return mPurchases;
	}

	/** Null for an SKU that the store does not list. */
	public SkuDetails getSkuDetails(String sku)
	{
		return mSkuDetails.get(sku);
	}

	public Purchase getPurchase(String sku)
	{
		for (Purchase purchase : mPurchases)
		{
			if (purchase.getSku().equals(sku))
			{
				return purchase;
			}
		}
		return null;
	}
}
