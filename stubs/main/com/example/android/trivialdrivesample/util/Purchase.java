/* Stand-in for a store purchase, part of the in-memory billing helper (see IabHelper). */
package com.example.android.trivialdrivesample.util;

/**
 * Takes fields directly, unlike the sample helper's Purchase, which parses the store's JSON.
 */
public class Purchase
{
	private final String mSku;
	private final String mDeveloperPayload;
	private final long mPurchaseTime;
	private final String mItemType;

	Purchase(String sku, String developerPayload, long purchaseTime, String itemType)
	{
		mSku = sku;
		mDeveloperPayload = developerPayload;
		mPurchaseTime = purchaseTime;
		mItemType = itemType;
	}

	public String getSku()
	{
		return mSku;
	}

	public String getDeveloperPayload()
	{
		return mDeveloperPayload;
	}

	public long getPurchaseTime()
	{
		return mPurchaseTime;
	}

	public String getItemType()
	{
		return mItemType;
	}

	@Override
	public String toString()
	{
		return "Purchase(" + mItemType + "):" + mSku + " payload " + mDeveloperPayload;
	}
}
