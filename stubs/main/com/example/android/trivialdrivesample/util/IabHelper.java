/*
 * Stand-in for the store's in-app billing helper: the store is not reached from here. It keeps a
 * store in memory that lists no product until a test lists one with openStore, and that owns only
 * what a purchase screen answered as paid. Answers are posted to the main looper, as a helper
 * answering from another thread would.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IabHelper
{
	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final String ACTION_PURCHASE = "com.example.store.action.PURCHASE";

	/** The store: products on sale and purchases owned, by SKU. */
	private static final Map<String, SkuDetails> sListed = new LinkedHashMap<String, SkuDetails>();
	private static final Map<String, Purchase> sOwned = new LinkedHashMap<String, Purchase>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mPurchaseRequestCode = -1;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	/**
	 * The context and public key are ignored; the real helper keeps the key to check each
	 * purchase's signature, which nothing here does.
	 */
	public IabHelper(Context context, String publicKey)
	{
	}

	/** For tests: a fresh store that sells these products and holds no purchase. */
	public static void openStore(SkuDetails... products)
	{
		sListed.clear();
		sOwned.clear();
		for (SkuDetails product : products)
		{
			sListed.put(product.getSku(), product);
		}
	}

	/**
	 * Setup always succeeds, where the real helper binds to the store's billing service and can
	 * fail.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, final QueryInventoryFinishedListener listener)
	{
		final Inventory inventory = new Inventory(new ArrayList<Purchase>(sOwned.values()));
		for (String sku : skus)
		{
			if (querySkuDetails && sListed.containsKey(sku))
			{
				inventory.addSkuDetails(sListed.get(sku));
			}
		}
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
			}
		});
	}

	/** Starts the store's purchase screen; its answer comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload)
	{
		mPurchaseRequestCode = requestCode;
		mPurchaseListener = listener;
		activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku).putExtra("payload", payload), requestCode);
	}

	/**
	 * Takes the purchase screen's answer: RESULT_OK with the SKU, payload and purchase time of a
	 * paid purchase records it as owned; anything else is a failure. Other request codes are not
	 * the helper's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != mPurchaseRequestCode || mPurchaseListener == null)
		{
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("sku") == null)
		{
			listener.onIabPurchaseFinished(new IabResult(false, "Purchase not completed, result code " + resultCode), null);
			return true;
		}
		Purchase purchase = new Purchase(data.getStringExtra("sku"), data.getStringExtra("payload"), data.getLongExtra("purchase_time", 0), "inapp");
		sOwned.put(purchase.getSku(), purchase);
		listener.onIabPurchaseFinished(new IabResult(true, "Success"), purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
	{
		final boolean owned = sOwned.remove(purchase.getSku()) != null;
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onConsumeFinished(purchase, new IabResult(owned, owned ? "Successful consume of sku " + purchase.getSku() : "Item not owned: " + purchase.getSku()));
			}
		});
	}

	/** Ends the helper: answers not yet delivered are dropped. */
	public void dispose()
	{
		mHandler.removeCallbacksAndMessages(null);
		mPurchaseListener = null;
	}
}
