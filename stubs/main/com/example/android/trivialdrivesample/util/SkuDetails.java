/* Stand-in for a product's store listing, part of the in-memory billing helper (see IabHelper). */
package com.example.android.trivialdrivesample.util;

public class SkuDetails
{
	private final String mSku;
	private final String mTitle;
	private final String mDescription;
	private final String mPrice;
	private final String mType;

	/**
	 * Built from plain fields; the real class parses the store's JSON.
	 */
	public SkuDetails(String sku, String title, String description, String price, String type)
	{
		mSku = sku;
		mTitle = title;
		mDescription = description;
		mPrice = price;
		mType = type;
	}

	public String getSku()
	{
		return mSku;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getPrice()
	{
		return mPrice;
	}

	public String getType()
	{
		return mType;
	}
}
