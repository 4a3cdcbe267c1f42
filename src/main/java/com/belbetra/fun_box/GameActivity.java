/*
 * Bridges a game running on SDL's activity to ads, in-app billing, Facebook sign-in and a few
 * system queries, all driven by plain text commands. Commands enter through the static
 * sendMessageInJava, which routes each one by substring and sends ad commands on to sendAdCommand.
 * Results go back as "key=value" strings through sendMessageInC, often later from an SDK callback.
 * All static entry points reach instance state through mSingleton, so onCreate must run before any
 * command arrives. Billing follows a fixed order: set up the public key, query the SKU list, buy,
 * then consume.
 */
package com.belbetra.fun_box;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.SkippableVideoCallbacks;
import com.appodeal.ads.UserSettings;
import com.appodeal.ads.utils.Log;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.example.android.trivialdrivesample.util.SkuDetails;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.SDLActivity;

public class GameActivity extends SDLActivity
{
	/**
	 * Set at the start of onCreate. The static command handlers and SDK callbacks read every field
	 * through it, so a command arriving before onCreate throws NullPointerException.
	 */
	protected static GameActivity mSingleton;
	
	/**
	 * Compile-time switches. Of these, the code shown reads only mEnable_AdToApp (for the
	 * adtoapp.init reply) and mEnable_Appodeal, which also gates the Facebook setup and the
	 * billing activity-result handling.
	 */
	public static final boolean mEnable_AdMob = false;
	public static final boolean mEnable_AdToApp = false;
	public static final boolean mEnable_Appodeal = true;
	public static final boolean mAdIsVisible = false;
	
	/**
	 * The Appodeal key is passed to Appodeal.initialize and echoed in the "appodeal.init" reply.
	 * The chartboost values are echoed only in the "chartboost.init" reply.
	 */
	private String mAppodealAppKey = "YOUR_APPODEAL_APP_KEY";
	private boolean mEnable_ChartBoost = false;
	private String mChartBoostAppId = "YOUR_CHARTBOOST_APP_ID";
	private String mChartBoostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	public boolean mEnable_AdMobBanner = false;
	public boolean mEnable_AdMobInterstitial = false;
	/**
	 * Set by "admob.interstitial.request_and_show" and cleared in onAdLoaded, so at most one
	 * automatic show happens per request.
	 */
	private boolean mShowAdAfterLoad = false;
	private String mAdMobAppId = "YOUR_ADMOB_APP_ID";
	private String mAdMobInterUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	private String mAdMobBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
	private String mAdToAppAppId = "YOUR_ADTOAPP_APP_ID";
	private InterstitialAd mAdMobInterstitial;
	private AdView mAdMobView;
	/**
	 * Written by "admob.banner.set_position" on the calling thread, then applied to the view on
	 * the UI thread.
	 */
	public float mAdMobBannerX;
	public float mAdMobBannerY;
	
	/**
	 * Replaced by setupBilling with the key from the "billing.public_key=" command before the
	 * helper is built.
	 */
	private String base64EncodedPublicKey = "YOUR_BILLING_PUBLIC_KEY";
	/**
	 * mSkuList is cleared and refilled by each "billing.sku_list" command. mConsumeSkuList is only
	 * ever appended to, so repeated "billing.consume_sku_list" commands add up and can hold
	 * duplicates.
	 */
	public List<String> mSkuList = new ArrayList<String>();
	public List<String> mConsumeSkuList = new ArrayList<String>();
	/**
	 * Null until the first successful inventory query fills it. autoConsume then drains it one
	 * consumable at a time.
	 */
	public List<Purchase> mInventoryPurchases;
	/**
	 * Both are filled from "billing.purchase=sku:payload" just before doPurchase runs.
	 * verifyDeveloperPayload resets the payload to "" after each check.
	 */
	public String mPurchaseSkuId;
	public String mPurchasePayload;
	/**
	 * Null before setupBilling, after a setup exception and after onDestroy. Every billing
	 * listener returns early when it is null, which is how late callbacks are ignored.
	 */
	private IabHelper mHelper;
	
	/**
	 * Builds the helper with the given key and starts its asynchronous setup;
	 * "billing.setup=success" comes later from mSetupFinishedListener. Only an exception thrown by
	 * startSetup itself reports "billing.setup=fail" here.
	 */
	public void setupBilling(String pub_key)
	{
		mSingleton.base64EncodedPublicKey = pub_key;
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		try
		{
			// startSetup returns at once; the listener runs when the billing service connects.
			mHelper.startSetup(mSetupFinishedListener);
		}
		catch (Exception e)
		{
			log("ERROR: Can't setup in game purchases");
			sendMessageInC("billing.setup=fail");
			// Clearing the helper makes every later billing listener and onActivityResult treat
			// billing as absent.
			if (mHelper != null)
			{
				mHelper = null;
			}
		}
	}
	
	/**
	 * Request code for the purchase flow; onActivityResult passes it on to
	 * mHelper.handleActivityResult, which matches it.
	 */
	static final int RC_REQUEST = 10001;
	
	/**
	 * Routes one ad command. Apart from the position parsing, every branch only posts its work to
	 * the UI thread, so the return value is 0 for any accepted command and -1 for an unknown one.
	 * The answers to "is_loaded" queries come later through sendMessageInC.
	 */
	public static int sendAdCommand(String cmd)
	{
		int pending_status = 0;
		if (mSingleton.debug) log("sendAdCommand " + cmd);
		
		// Starts loading without showing. A later "admob.interstitial.show" or an "is_loaded"
		// check decides when the ad appears.
		if (cmd.equals("admob.interstitial.request"))
		{
			mSingleton.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					log("Interstitial check");
					// Skips a second load while one is loading or an ad is already waiting.
					if (!mSingleton.mAdMobInterstitial.isLoading() && !mSingleton.mAdMobInterstitial.isLoaded())
					{
						log("adRequest prepare");
						// Only the emulator is registered as a test device; real devices get
						// normal requests.
						AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
						log("adRequest build done");
						mSingleton.mAdMobInterstitial.loadAd(adRequest);
						log("Interstitial load request");
					}
					else
					{
						log("request already loaded or still loading");
					}
				}
			});
		}
		else
		if (cmd.equals("admob.interstitial.request_and_show"))
		{
			// Set before the load is posted so onAdLoaded sees it. If an ad is already loaded, no
			// new load starts here and the show waits for the next onAdLoaded.
			mSingleton.mShowAdAfterLoad = true;
			log("mShowAdAfterLoad " + mSingleton.mShowAdAfterLoad);
			mSingleton.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					log("Interstitial check");
					if (!mSingleton.mAdMobInterstitial.isLoading() && !mSingleton.mAdMobInterstitial.isLoaded())
					{
						log("adRequest prepare");
						AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
						log("adRequest build done");
						mSingleton.mAdMobInterstitial.loadAd(adRequest);
						log("Interstitial load request");
					}
					else
					{
						log("request already loaded or still loading");
					}
				}
			});
		}
		else
		if (cmd.equals("admob.interstitial.show"))
		{
			mSingleton.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The null check keeps a show that arrives before onCreate has built the ad
					// from throwing; otherwise nothing is shown and only an error is logged.
					if ((mSingleton.mAdMobInterstitial != null) && mSingleton.mAdMobInterstitial.isLoaded())
					{
						mSingleton.mAdMobInterstitial.show();
					}
					else
					{
						log("ERROR: can't show interstitial ad");
					}				
				}
			});
		}
		else
		if (cmd.equals("admob.interstitial.is_loaded"))
		{
			mSingleton.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The answer is sent from the UI thread after this method has already returned
					// 0.
					if (mSingleton.mAdMobInterstitial.isLoaded())
					{
						sendMessageInC("admob.interstitial.is_loaded=true");
					}
					else
					{
						sendMessageInC("admob.interstitial.is_loaded=false");
					}
				}
			});
		}
		else
		if (cmd.equals("admob.banner.show"))
		{
			mSingleton.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The banner is created GONE in onCreate, so it appears only after this
					// command. The reply echoes the banner unit id.
					mSingleton.mAdMobView.setVisibility(View.VISIBLE);
					mSingleton.mAdMobView.resume();
					sendMessageInC("admob.banner.show=" + mSingleton.mAdMobBannerUnitId);
				}
			});
		}
		else
		if (cmd.equals("admob.banner.hide"))
		{
			mSingleton.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Only pauses the banner; its visibility is left as it was.
					mSingleton.mAdMobView.pause();
				}
			});
		}
		else
		{
			String temp, key;
			int spos;
			
			key = "admob.banner.set_position=";
			// Matched with indexOf rather than equals because the command carries its coordinates
			// after the key.
			spos = cmd.indexOf(key);
			if (spos >= 0)
			{
				temp = cmd.substring(key.length());
				String [] str_list = temp.split(",");
				// For "admob.banner.set_position=10,20.5" the text after the key splits into "10"
				// and "20.5", giving X = 10.0 and Y = 20.5. Input without a comma throws
				// ArrayIndexOutOfBoundsException at str_list[1], and a non-number throws
				// NumberFormatException.
				mSingleton.mAdMobBannerX = Float.parseFloat(str_list[0]);
				mSingleton.mAdMobBannerY = Float.parseFloat(str_list[1]);
				
				log("admob.banner.set_position " + mSingleton.mAdMobBannerX + ", " + mSingleton.mAdMobBannerY);
				
				// The coordinates are stored first, so the UI-thread runnable reads the values
				// parsed just above.
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mSingleton.mAdMobView.setX(mSingleton.mAdMobBannerX);
						mSingleton.mAdMobView.setY(mSingleton.mAdMobBannerY);
					}
				});				
			}
			else
			if (cmd.equals("appodeal.interstitial.request"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						log("Appodeal.cache INTERSTITIAL");
						// Auto-caching is off (set in onCreate), so nothing is cached until this
						// command. Both kinds are cached because the show branch may use either.
						Appodeal.cache(mSingleton, Appodeal.INTERSTITIAL);
						log("Appodeal.cache SKIPPABLE_VIDEO");
						Appodeal.cache(mSingleton, Appodeal.SKIPPABLE_VIDEO);
					}
				});				 
			}
			else
			if (cmd.equals("appodeal.interstitial.show"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// A loaded skippable video takes priority; otherwise the interstitial is
						// shown, loaded or not.
						if (Appodeal.isLoaded(Appodeal.SKIPPABLE_VIDEO))
						{
							log("Appodeal.show SKIPPABLE_VIDEO");
							Appodeal.show(mSingleton, Appodeal.SKIPPABLE_VIDEO);
						}
						else
						{
							log("Appodeal.show INTERSTITIAL");
							Appodeal.show(mSingleton, Appodeal.INTERSTITIAL);
						}
					}
				});				 
			}
			else
			if (cmd.equals("appodeal.interstitial.is_loaded"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Reports true if either format is ready, matching the show branch, which
						// can use either.
						if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) || Appodeal.isLoaded(Appodeal.SKIPPABLE_VIDEO))
						{
							log("appodeal.interstitial.is_loaded=true");
							sendMessageInC("appodeal.interstitial.is_loaded=true");
						}
						else
						{
							log("appodeal.interstitial.is_loaded=false");
							sendMessageInC("appodeal.interstitial.is_loaded=false");
						}
					}
				});				 
			}
			else
			if (cmd.equals("appodeal.reward.request"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						log("Appodeal.cache REWARD");
						// Rewarded video is also not auto-cached, so this must come before
						// "appodeal.reward.show".
						Appodeal.cache(mSingleton, Appodeal.REWARDED_VIDEO);
					}
				});				 
			}
			else
			if (cmd.equals("appodeal.reward.show"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						log("Appodeal.show REWARD");
						// Shown without checking isLoaded; the engine is expected to ask
						// "appodeal.reward.is_loaded" first.
						Appodeal.show(mSingleton, Appodeal.REWARDED_VIDEO);
					}
				});				 
			}
			else
			if (cmd.equals("appodeal.reward.is_loaded"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Only rewarded video counts here, unlike the interstitial check.
						if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))
						{
							log("appodeal.reward.is_loaded=true");
							sendMessageInC("appodeal.reward.is_loaded=true");
						}
						else
						{
							log("appodeal.reward.is_loaded=false");
							sendMessageInC("appodeal.reward.is_loaded=false");
						}
					}
				});				 
			}
			else
			if (cmd.equals("chartboost.interstitial.request"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}
			else
			if (cmd.equals("chartboost.interstitial.show"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}
			else
			if (cmd.equals("chartboost.interstitial.is_loaded"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}
			else
			if (cmd.equals("chartboost.reward.request"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}
			else
			if (cmd.equals("chartboost.reward.show"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}
			else
			if (cmd.equals("chartboost.reward.is_loaded"))
			{
				mSingleton.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}
			else
			{
				// -1 marks an unknown ad command; sendMessageInJava uses 1 for its own unknown
				// messages.
				log("ERROR: unknown command " + cmd);
				pending_status = -1;
			}
		}
		
		return pending_status;
	}

	/**
	 * Called on the UI thread after "billing.sku_list". The results arrive in
	 * mGotInventoryListener. A RuntimeException from the helper is only logged, so the engine gets
	 * no reply in that case.
	 */
	protected void queryList()
	{
		log("queryList()");
		try
		{
			// The true flag asks for SKU details as well as purchases, which the listener needs to
			// build the "billing.sku_list" reply.
			mHelper.queryInventoryAsync(true, mSkuList, mGotInventoryListener);
		}
		catch (RuntimeException e)
		{
			log("queryList() exception");
		}
	}

	/**
	 * Starts the store purchase UI for the SKU and payload stored from "billing.purchase". The
	 * outcome comes back through onActivityResult into mPurchaseFinishedListener.
	 */
	protected void doPurchase()
	{
		log("doPurchase()");
		try
		{
			// RC_REQUEST lets the helper recognise the matching activity result.
			mHelper.launchPurchaseFlow(this, mSingleton.mPurchaseSkuId, RC_REQUEST, mPurchaseFinishedListener, mSingleton.mPurchasePayload);
		}
		catch (RuntimeException e)
		{
			log("doPurchase() exception");
			sendMessageInC("billing.purchase_failed=exception");
		}
	}
	
	/**
	 * Returns the first device account name that matches the platform e-mail pattern, or "" when
	 * none does. The name is used as is.
	 */
	protected String queryEmail()
	{
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(this).getAccounts();
		String res = "";
		for (Account account : accounts)
		{
			// Account names that are not addresses are skipped, and the loop stops at the first
			// match.
			if (emailPattern.matcher(account.name).matches())
			{
				res = account.name;
				break;
			}
		}
		
		return res;
	}
	
	/**
	 * Called once the asynchronous setup ends. A failed result is only logged; as long as mHelper
	 * is still set, "billing.setup=success" is sent.
	 */
	IabHelper.OnIabSetupFinishedListener mSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener()
	{
		@Override
		public void onIabSetupFinished(IabResult result)
		{
			// The failure case does not return, so the success reply below still depends only on
			// mHelper.
			if (!result.isSuccess())
			{
				log("Problem setting up In-app Billing: " + result);
			}
			if (mHelper == null)
				return;
			log("In-app Billing setup success");
			sendMessageInC("billing.setup=success");
		}
	};
	
	/**
	 * Answers a "billing.sku_list" query with three messages in order: all owned purchases,
	 * details for each listed SKU, then whether an automatic consume has started.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			log("Query inventory finished.");
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;
			if (result.isFailure())
			{
				log("Failed to query inventory: " + result);
				return;
			}
			log("Query inventory was successful.");

			// Kept for autoConsume, which removes consumed entries and clears the rest.
			mInventoryPurchases = inventory.getAllPurchases();
			log("Purchases:");
			String purchases_info = "";
			for (Purchase p : mInventoryPurchases)
			{
				log("purchase: sku=" + p.getSku() + " time=" + p.getPurchaseTime() + " payload=" + p.getDeveloperPayload() + " type=" + p.getItemType());
				// A purchase of sku "gold" with payload "p1" adds
				// "sku:gold;time:<ms>;payload:p1;type:<type>;" plus a newline. With no purchases
				// the reply is "billing.purchases=" followed by nothing.
				purchases_info = purchases_info + "sku:" + p.getSku() + ";time:" + p.getPurchaseTime() + ";payload:" + p.getDeveloperPayload() + ";type:" + p.getItemType() + ";\n";
			}
			sendMessageInC("billing.purchases=" + purchases_info);

			// Fields use "::" and ";;" separators, unlike the single-character ones in the
			// purchases reply, with one SKU per line.
			String info = "";
			for (String name : mSkuList)
			{
				String entry_info = "";
				try
				{
					// A SKU the store did not return gives a null here, and the
					// NullPointerException is caught. entry_info then stays the empty literal.
					SkuDetails det = inventory.getSkuDetails(name);
					entry_info += "id::" + det.getSku() + ";;";
					entry_info += "title::" + det.getTitle() + ";;";
					entry_info += "description::" + det.getDescription() + ";;";
					entry_info += "price::" + det.getPrice() + ";;";
					entry_info += "type::" + det.getType() + ";;";

					Purchase purchase = inventory.getPurchase(name);
					// "purchased::true" means the inventory holds a purchase for this SKU, whether
					// or not it is consumable.
					entry_info += "purchased::" + (purchase != null) + ";;";
				}
				catch (RuntimeException e)
				{
					log("sku name " + name + " details or consume exception");
				}
				
				// A reference comparison: it skips only an entry_info that still holds the
				// starting "" literal. An exception after some fields were added keeps the partial
				// entry.
				if (entry_info != "")
				{
					info = info + entry_info + "\n";
				}
			}
			
			// When no SKU produced details, no "billing.sku_list" reply is sent at all.
			if (info != "")
			{
				sendMessageInC("billing.sku_list=" + info);
			}
			
			// Starts consuming the first owned consumable, if any. The engine learns through
			// consume_wait whether a consume reply is still to come.
			if (autoConsume())
			{
				sendMessageInC("billing.consume_wait=true");
			}
			else
			{
				sendMessageInC("billing.consume_wait=false");
			}
		}
	};
	
	/**
	 * Handles the result of doPurchase. Replies with "billing.purchase=sku:payload" on success, or
	 * "billing.purchase_failed=" followed by error, fail or auth. On success it starts consuming
	 * the item when its SKU is in mConsumeSkuList.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			log("Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
			{
				// Reports an error so the engine is not left waiting after billing was torn down.
				sendMessageInC("billing.purchase_failed=error");
				return;
			}

			if (result.isFailure())
			{
				log("Error purchasing: " + result);
				sendMessageInC("billing.purchase_failed=fail");
				return;
			}
			// A payload mismatch, or an empty stored payload, rejects the purchase even though the
			// store reported success.
			if (!mSingleton.verifyDeveloperPayload(purchase))
			{
				log("Error purchasing. Authenticity verification failed.");
				sendMessageInC("billing.purchase_failed=auth");
				return;
			}

			log("Purchase successful.");
			// The payload sent back is the one stored on the purchase, which at this point equals
			// the one the engine sent.
			sendMessageInC("billing.purchase=" + purchase.getSku() + ":" + purchase.getDeveloperPayload());

/* 
 * Check against sku list to consume
 */
			for (String consume_name : mSingleton.mConsumeSkuList)
			{
				// Only the first matching name triggers a consume; duplicates in the list have no
				// further effect.
				if (consume_name.equals(purchase.getSku()))
				{
					log("consume: " + purchase.getSku());
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					break;
				}
			}
		}
	};	
	
	/**
	 * Reports each consume as "billing.consume=sku:payload" or "billing.consume_fail=...". It then
	 * calls autoConsume again, so owned consumables are used up one per round trip until none is
	 * left.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			log("Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
			{
				sendMessageInC("billing.consume_fail=error");
				return;
			}

			// A failed consume still moves on to the next owned consumable below.
			if (result.isSuccess())
			{
				log("Consumption successful.");
				sendMessageInC("billing.consume=" + purchase.getSku() + ":" + purchase.getDeveloperPayload());
			}
			else
			{
				log("Error while consuming: " + result);
				sendMessageInC("billing.consume_fail=fail");
			}
			
			// For two owned consumables: inventory consumes A and sends wait=true, A's callback
			// consumes B and sends wait=true, and B's callback finds none and sends wait=false.
			if (autoConsume())
			{
				sendMessageInC("billing.consume_wait=true");
			}
			else
			{
				sendMessageInC("billing.consume_wait=false");
			}
		}
	};
	
	/**
	 * Returns true after starting an asynchronous consume of the first owned purchase whose SKU is
	 * in mConsumeSkuList, removing that purchase from the list. When none matches, it clears the
	 * leftover purchases and returns false.
	 */
	protected boolean autoConsume()
	{
		for (Purchase purchase : mInventoryPurchases)
		{
			for (String consume_name : mConsumeSkuList)
			{
				if (consume_name.equals(purchase.getSku()))
				{
					log("auto consume: " + purchase.getSku());
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					// Removing the purchase is safe inside the loop because the method returns
					// right away. It also keeps the next call from consuming the same purchase
					// again.
					mInventoryPurchases.remove(purchase);
					log("mInventoryPurchases count: " + mInventoryPurchases.size());
					return true;
				}
			}
		}
		
		// Clearing the non-consumable leftovers means later calls see an empty list and return
		// false at once.
		if (mInventoryPurchases != null)
		{
			if (mInventoryPurchases.size() > 0)
				mInventoryPurchases.clear();
		}
		
		return false;
	}

	/**
	 * Created in onCreate only when mEnable_Appodeal is true. onActivityResult checks them for
	 * null before forwarding results.
	 */
	private CallbackManager fbCallbackManager;
	private CallbackManager fbInviteCallbackManager;
	private GameRequestDialog fbRequestDialog;
	
	/**
	 * A current access token alone counts as logged in; its expiry is not checked here.
	 */
	private boolean fbIsLoggedIn()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		boolean isLoggedIn = accessToken != null;
		log("facebook: is_logged_in - " + isLoggedIn);
		return isLoggedIn;
	}
	
	/**
	 * Replies "facebook.friends=total:N;active:M;" followed by one "name:...;fb_id:...;" line per
	 * friend returned. N is the summary count and M is the number listed. When not logged in,
	 * "logged_in:false;" is sent at once. A failed request or a JSON error only prints a stack
	 * trace and sends nothing.
	 */
	private void fbFriendsInstalledApp()
	{
		log("facebook: fbFriendsInstalledApp");
		if (!fbIsLoggedIn())
		{
			sendMessageInC("facebook.friends=logged_in:false;");
			return;
		}
		GraphRequest request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONArrayCallback() 
		{
			@Override
			public void onCompleted(JSONArray array, GraphResponse response) 
			{
				log("facebook: newMyFriendsRequest response - " + response.getRawResponse());
				try 
				{
					// A failed Graph request gives a null JSON object. It is turned into a
					// JSONException so the catch below handles it with the JSON errors.
					if (response.getJSONObject() == null)
					{
						throw new JSONException("facebook: friends request failed");
					}
					// total_count comes from the response summary and can be larger than the
					// number of friends listed in the array.
					String total = response.getJSONObject().getJSONObject("summary").getString("total_count");
					log("facebook: friends - size=" + array.length());
					String friends = "\n";
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject user = array.getJSONObject(i);
						String data = user.getString("name");
						friends += "name:" + data + ";";
						log("facebook: name:" + data);
						data = user.getString("id");
						friends += "fb_id:" + data + ";\n";
						log("facebook: fb_id:" + data);
					}
					sendMessageInC("facebook.friends=total:" + total + ";active:" + array.length() + ";" + friends);
				}
				catch (JSONException e)
				{
							e.printStackTrace();
				}
			}
		});		
		request.executeAsync();
	}

	/**
	 * If the request fails or any of id, name, gender or birthday is missing from the response,
	 * "facebook.credentials=error:true;" is sent instead. email is requested but not forwarded.
	 */
	private void fbCredentials()
	{
		GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() 
		{
			@Override
			public void onCompleted(JSONObject object, GraphResponse response) 
			{
				log("facebook: newMeRequest - " + response.getRawResponse());
				try 
				{
					if (object == null)
					{
						throw new JSONException("facebook: credentials request failed");
					}
					String id = object.getString("id");
					String gender = object.getString("gender");
					String name = object.getString("name");
					String birthday = object.getString("birthday");
					log("facebook: credentials id: " + id);
					log("facebook: credentials name: " + name);
					log("facebook: credentials gender: " + gender);
					log("facebook: credentials birthday: " + birthday);
					sendMessageInC("facebook.credentials=id:" + id + ";name:" + name + ";gender:" + gender + ";birthday:" + birthday + ";");
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
					log("facebook: credentials exception");
					sendMessageInC("facebook.credentials=error:true;");
				}
			}
		});
		// The fields must be set before executeAsync; without them the Graph response may lack
		// gender or birthday and the callback would report an error.
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,email,gender,birthday");
		request.setParameters(parameters);
		request.executeAsync();
	}
	
	/**
	 * Opens the platform game-request dialog for friends who do not use the app yet. The chosen
	 * recipients arrive in the callback registered in onCreate.
	 */
	private void fbInvite()
	{
		log("facebook: invite");
		GameRequestContent content = new GameRequestContent.Builder().setMessage("Come play FunBox Casino with me!")
		.setFilters(GameRequestContent.Filters.APP_NON_USERS).build();
	
		// fbRequestDialog is built in onCreate only when mEnable_Appodeal is true.
		fbRequestDialog.show(content);
	}
	
	/**
	 * Shows a short toast; used by the "message_box=" command.
	 */
	public void MessageBox(String msg)
	{
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	private void fbLogin()
	{
		log("facebook: login");
		// Read permissions only. The result reaches the callback registered in onCreate through
		// onActivityResult.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "user_photos", "user_birthday"));
	}
	
	private void fbLogout()
	{
		log("facebook: logout");
		LoginManager.getInstance().logOut();
	}
	
	/**
	 * Parses "age,gender" into Appodeal user settings for ad targeting. For "25,male" the age is
	 * 25 and the gender MALE.
	 */
	private void handleCredentialsReport(String msg)
	{
		String [] str_list = msg.split(",");
		UserSettings userSettings = Appodeal.getUserSettings(this);
		int age = 0;
		try
		{
			// A non-number leaves age at 0, so no age is set.
			age = Integer.parseInt(str_list[0]);
			log("age " + age);
		}
		catch (Exception e)
		{
			log("ERROR: handleCredentialsReport() - can't parse age");
		}
		// Zero or negative ages are ignored.
		if (age > 0)
			userSettings.setAge(age);

		// Any second field other than exactly "male", such as "Male" or "", sets FEMALE. A message
		// without a comma throws ArrayIndexOutOfBoundsException here.
		if (str_list[1].equals("male"))
		{
			userSettings.setGender(UserSettings.Gender.MALE);
			log("gender male");
		}
		else
		{
			userSettings.setGender(UserSettings.Gender.FEMALE);
			log("gender female");
		}
	}
	
	/**
	 * Entry point for engine commands. Keys are tested one after another with indexOf, so the
	 * first key found anywhere in cmd wins. Returns 0 when the command is taken (any reply comes
	 * later), sendAdCommand's -1 for an unknown ad command, or 1 for an unknown message.
	 */
	public static int sendMessageInJava(String cmd)
	{
		int pending_status = 0;
		if (mSingleton.debug) log("sendMessageInJava '" + cmd + "'");
		
		String temp, key;
		int spos;
		
		// Init responses
		key = "admob.interstitial.set_unit_id=";
		// The specific init keys must be tested before the generic "appodeal." and "admob."
		// prefixes below, or those would catch them first.
		spos = cmd.indexOf(key);
		if (spos >= 0)
		{
			sendMessageInC(key + "ready;" + mSingleton.mAdMobInterUnitId);
		}
		else
		{
			key = "admob.interstitial.set_app_id=";
			spos = cmd.indexOf(key);
			if (spos >= 0)
			{
				sendMessageInC(key + "ready;" + mSingleton.mAdMobAppId);
			}
			else
			{
				key = "appodeal.init=";
				spos = cmd.indexOf(key);
				if (spos >= 0)
				{
					sendMessageInC(key + "ready;" + mSingleton.mAppodealAppKey);
				}
				else
				{
					key = "adtoapp.init=";
					spos = cmd.indexOf(key);
					if (spos >= 0)
					{
						// Only adtoapp can answer "fail" here; the other init replies always
						// report ready.
						if (mEnable_AdToApp)
							sendMessageInC(key + "ready;" + mSingleton.mAdToAppAppId);
						else
							sendMessageInC(key + "fail");
					}
					else
					{
						key = "chartboost.init=";
						spos = cmd.indexOf(key);
						if (spos >= 0)
						{
							sendMessageInC("chartboost.init=ready;" + mSingleton.mChartBoostAppId + ";" + mSingleton.mChartBoostAppSignature);
						}
						else
						{
							// Any command that contains one of these prefixes, even after another
							// word, is passed to sendAdCommand.
							key = "appodeal.";
							spos = cmd.indexOf(key);
							if (spos >= 0)
							{
								pending_status = sendAdCommand(cmd);
							}
							else
							{
								key = "adtoapp.";
								spos = cmd.indexOf(key);
								if (spos >= 0)
								{
									pending_status = sendAdCommand(cmd);
								}
								else
								{
									key = "admob.";
									spos = cmd.indexOf(key);
									if (spos >= 0)
									{
										pending_status = sendAdCommand(cmd);
									}
									else
									{
										key = "chartboost.";
										spos = cmd.indexOf(key);
										if (spos >= 0)
										{
											pending_status = sendAdCommand(cmd);
										}
										else
										{
											key = "billing.sku_list=";
											spos = cmd.indexOf(key);
											if (spos >= 0)
											{
												log(cmd);
												// When the key starts cmd, spos is 0 and this is the
												// rest of the string. For example,
												// "billing.sku_list=gold;silver" gives
												// "gold;silver", which becomes two SKUs.
												temp = cmd.substring(key.length() + spos, cmd.length()-spos);
												String [] str_list = temp.split(";");
												// Replaces the earlier list, so each query names the
												// full set of SKUs.
												mSingleton.mSkuList.clear();
												for (String name : str_list)
												{
													log("sku name: " + name);
													mSingleton.mSkuList.add(name);
												}
												// The inventory query is started on the UI thread.
												// Its reply comes from mGotInventoryListener.
												mSingleton.runOnUiThread(new Runnable() 
												{
													@Override
													public void run() 
													{
														mSingleton.queryList();
													}
												});
											}
											else
											{
												key = "billing.purchase=";
												spos = cmd.indexOf(key);
												if (spos >= 0)
												{
													log(cmd);
													temp = cmd.substring(key.length() + spos, cmd.length()-spos);
													String [] str_list = temp.split(":");
													// "gold:p1" gives sku "gold" and payload "p1".
													// Without exactly one colon the whole text becomes
													// the SKU with an empty payload, and
													// verifyDeveloperPayload will then reject the
													// purchase as "auth".
													if (str_list.length == 2)
													{
														mSingleton.mPurchaseSkuId = str_list[0];
														mSingleton.mPurchasePayload = str_list[1];
													}
													else
													{
														mSingleton.mPurchaseSkuId = temp;
														mSingleton.mPurchasePayload = "";
														log("billing.purchase error: payload must be specified along with sku id, " + mSingleton.mPurchaseSkuId);
													}
													
													log("mSingleton.mPurchaseSkuId " + mSingleton.mPurchaseSkuId);
													log("mSingleton.mPurchasePayload " + mSingleton.mPurchasePayload);
													mSingleton.runOnUiThread(new Runnable() 
													{
														@Override
														public void run() 
														{
															mSingleton.doPurchase();
														}
													});
												}
												else
												{
													// Unlike the SKU list, consume names are appended
													// without clearing the list first.
													key = "billing.consume_sku_list=";
													spos = cmd.indexOf(key);
													if (spos >= 0)
													{
														log(cmd);
														temp = cmd.substring(key.length() + spos, cmd.length()-spos);
														String [] str_list = temp.split(";");
														for (String name : str_list)
														{
															log("consume sku name: " + name);
															mSingleton.mConsumeSkuList.add(name);
														}
													}
													else
													{
														key = "billing.public_key=";
														spos = cmd.indexOf(key);
														if (spos >= 0)
														{
															// Only a fixed marker is logged here, so the key
															// itself never reaches the log.
															log("billing.public_key=NOTFORYOUREYES");
															temp = cmd.substring(key.length() + spos, cmd.length()-spos);
															mSingleton.setupBilling(temp);
														}
														else
														{
															key = "webpage.open=";
															spos = cmd.indexOf(key);
															if (spos >= 0)
															{
																log(cmd);
																temp = cmd.substring(key.length() + spos, cmd.length()-spos);
																
																// The text after the key is opened with whatever app
																// handles ACTION_VIEW for that URI.
																Uri uri_url = Uri.parse(temp);
																Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri_url);
																mSingleton.startActivity(launchBrowser);
															}
															else
															{
																key = "account.query=email";
																spos = cmd.indexOf(key);
																if (spos >= 0)
																{
																	log(cmd);
																	// The reply is "account.email=" followed by nothing
																	// when no account name looks like an address.
																	String res = mSingleton.queryEmail();
																	log("email is " + res);
																	sendMessageInC("account.email=" + res);
																}
																else
																{
																	key = "system.query=locale";
																	spos = cmd.indexOf(key);
																	if (spos >= 0)
																	{
																		log(cmd);
																		// Uses the system configuration, so the reply is the
																		// device language code, for example "en", not any
																		// app-specific locale.
																		String res = Resources.getSystem().getConfiguration().locale.getLanguage();
																		log("locale is '" + res + "'");
																		sendMessageInC("system.locale=" + res);
																	}
																	else
																	{
																		key = "message_box=";
																		spos = cmd.indexOf(key);
																		if (spos >= 0)
																		{
																			log(cmd);
																			// The text is shown as given, in a short toast.
																			String msg = cmd.substring(key.length() + spos, cmd.length()-spos);
																			mSingleton.MessageBox(msg);
																		}
																		else
																		{
																			// "facebook.logout" does not contain
																			// "facebook.login", so the order of these two tests
																			// does not matter.
																			key = "facebook.login";
																			spos = cmd.indexOf(key);
																			if (spos >= 0)
																			{
																				log(cmd);
																				mSingleton.fbLogin();
																			}
																			else
																			{
																				key = "facebook.logout";
																				spos = cmd.indexOf(key);
																				if (spos >= 0)
																				{
																					log(cmd);
																					mSingleton.fbLogout();
																				}
																				else
																				{
																					key = "facebook.friends";
																					spos = cmd.indexOf(key);
																					if (spos >= 0)
																					{
																						log(cmd);
																						mSingleton.fbFriendsInstalledApp();
																					}
																					else
																					{
																						key = "facebook.credentials_report=";
																						spos = cmd.indexOf(key);
																						if (spos >= 0)
																						{
																							log(cmd);
																							// The text after the key is in the "age,gender" form
																							// that handleCredentialsReport splits.
																							String msg = cmd.substring(key.length() + spos, cmd.length()-spos);
																							mSingleton.handleCredentialsReport(msg);
																						}
																						else
																						{
																							key = "facebook.is_logged_in";
																							spos = cmd.indexOf(key);
																							if (spos >= 0)
																							{
																								log(cmd);
																								boolean res = mSingleton.fbIsLoggedIn();
																								sendMessageInC("facebook.is_logged_in=" + res);
																							}
																							else
																							{
																								key = "facebook.invite";
																								spos = cmd.indexOf(key);
																								if (spos >= 0)
																								{
																									log(cmd);
																									mSingleton.fbInvite();
																								}
																								else
																								{
																									log("sendMessageInJava: Unknown message " + cmd);
																									// 1 marks a message no key matched; ad commands that
																									// reach sendAdCommand report -1 instead.
																									pending_status = 1;
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return pending_status;
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		// The SDL setup in the superclass runs first, before any SDK object is created here.
		super.onCreate(savedInstanceState);
	
		// Stored before anything else so static handlers and callbacks created below can use it.
		mSingleton = this;
		log("onCreate");
		
		// The admob commands arrive whatever mEnable_AdMob says, so both ads always exist. The
		// banner stays hidden until "admob.banner.show".
		mAdMobInterstitial = new InterstitialAd(this);
		mAdMobInterstitial.setAdUnitId(mAdMobInterUnitId);
		// Only one listener is set, so load failures are not reported to the engine for AdMob.
		mAdMobInterstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				// "admob.interstitial.request_and_show" asked for the ad to be shown once loaded.
				if (mShowAdAfterLoad)
				{
					mShowAdAfterLoad = false;
					mAdMobInterstitial.show();
				}
			}
		});
		mAdMobView = new AdView(this);
		mAdMobView.setAdUnitId(mAdMobBannerUnitId);
		mAdMobView.setVisibility(View.GONE);
		// Added on top of the SDL content view with wrap-content size; set_position moves it
		// within that layout.
		addContentView(mAdMobView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// The Facebook and Appodeal setup both depend on this flag. Without it fbRequestDialog
		// stays null.
		if (mEnable_Appodeal)
		{
			log("facebook: init");
			FacebookSdk.sdkInitialize(getApplicationContext());
			fbCallbackManager = CallbackManager.Factory.create();
	        LoginManager.getInstance().registerCallback(fbCallbackManager,
			        new FacebookCallback<LoginResult>()
			        {
				        @Override
				        public void onSuccess(LoginResult loginResult)
				        {
					        log("facebook: onSuccess");
							sendMessageInC("facebook.login=success");
							// After a login both follow-up Graph requests start at once and reply
							// on their own.
							mSingleton.fbCredentials();
							mSingleton.fbFriendsInstalledApp();
				        }

				        @Override
				        public void onCancel()
				        {
					        log("facebook: onCancel");
					        sendMessageInC("facebook.login=cancel");
				        }

				        @Override
				        public void onError(FacebookException exception)
				        {
					        log("facebook: onError");
					        sendMessageInC("facebook.login=error");
				        }
			        });
			log("facebook: init done");
			fbInviteCallbackManager = CallbackManager.Factory.create();
			// The dialog uses its own callback manager; onActivityResult feeds both managers.
			fbRequestDialog = new GameRequestDialog(this);
			fbRequestDialog.registerCallback(fbInviteCallbackManager,
			    new FacebookCallback<GameRequestDialog.Result>()
				{
					@Override
					public void onSuccess(GameRequestDialog.Result result)
					{
						// Request succeeded; invitations were sent!
						log("facebook: invite - onSuccess");
						List<String> res_list = result.getRequestRecipients();
						log("facebook: invite - res_list size=" + res_list.size());
						log("facebook: invite - res_list "+ res_list);
						String msg = "";
						for (String id : res_list)
						{
							// Every id is followed by a comma, so two recipients a and b give
							// "facebook.invite=ids:a,b,;".
							msg += id + ",";
						}
						sendMessageInC("facebook.invite=ids:" + msg + ";");
					}

					@Override
					public void onCancel()
					{
						log("facebook: invite - onCancel");
						// Request cancelled.
					}

					@Override
					public void onError(FacebookException error)
					{
						log("facebook: invite - onError" + error);
					}
				}
			);
			
			Appodeal.confirm(Appodeal.SKIPPABLE_VIDEO);
			// Disable auto caching for interstitial, skippable video and rewarded video
			Appodeal.setAutoCache(Appodeal.INTERSTITIAL | Appodeal.SKIPPABLE_VIDEO | Appodeal.REWARDED_VIDEO, false);
			
			// debug is read from the superclass and also gates the command logging in the static
			// handlers.
			if (mSingleton.debug)
			{
				Appodeal.setLogLevel(Log.LogLevel.debug);
			}

			// Init Appodeal SDK for interstitial, skippable video and rewarded video
			Appodeal.initialize(this, mAppodealAppKey, Appodeal.INTERSTITIAL | Appodeal.SKIPPABLE_VIDEO | Appodeal.REWARDED_VIDEO);
			// Set interstitial ad callbacks.
			Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
				@Override
				public void onInterstitialLoaded(boolean isPrecache) {
					// Called when interstitial was loaded
					// If isPrecache is true interstitial loaded in precache mode
					log("appodeal onInterstitialLoaded");
				}
	
				@Override
				public void onInterstitialFailedToLoad() {
					// Called when interstitial failed to load
					log("appodeal onInterstitialFailedToLoad");
					// Skippable-video failures send this same message, because the
					// "appodeal.interstitial" commands treat both formats as one.
					sendMessageInC("appodeal.interstitial.fail");
				}
	
				@Override
				public void onInterstitialShown() {
					// Called when interstitial is shown
					log("appload onInterstitialShown");
				}
	
				@Override
				public void onInterstitialClicked() {
					// Called when interstitial is clicked
					log("appodeal onInterstitialClicked");
					sendMessageInC("appodeal.interstitial.click");
				}
	
				@Override
				public void onInterstitialClosed() {
					// Called when interstitial is closed
					log("appodeal onInterstitialClosed");
					sendMessageInC("appodeal.interstitial.close");
				}
			});
			// Set SkippableVideo ad callbacks
			Appodeal.setSkippableVideoCallbacks(new SkippableVideoCallbacks()
			{
				@Override
				public void onSkippableVideoLoaded()
				{
					// Called when skippable video was loaded
					log("appodeal onSkippableVideoLoaded");
				}
	
				@Override
				public void onSkippableVideoFailedToLoad()
				{
					// Called when skippable video failed to load
					log("appload onSkippableVideoFailedToLoad");
					// Reported as an interstitial failure to match how
					// "appodeal.interstitial.show" can pick either format.
					sendMessageInC("appodeal.interstitial.fail");
				}
	
				@Override
				public void onSkippableVideoShown()
				{
					// Called when skippable video is shown
					log("appodeal onSkippableVideoShown");
				}
	
				@Override
				public void onSkippableVideoFinished()
				{
					// Called when skippable video finished
					log("appodeal onSkippableVideoFinished");
				}

				@Override
				public void onSkippableVideoClosed(boolean finished)
				{
					// Called when skippable video is closed
					log("appodeal onSkippableVideoClosed");
					// Sent however the video ended; finished is not passed on.
					sendMessageInC("appodeal.interstitial.close");
				}
			});
			// Set RewardedVideo ad callbacks
			Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks()
			{
				@Override
				public void onRewardedVideoLoaded()
				{
					// Called when rewarded video was loaded
					log("appodeal onRewardedVideoLoaded");
				}

				@Override
				public void onRewardedVideoFailedToLoad()
				{
					// Called when rewarded video failed to load
					log("appodeal onRewardedVideoFailedToLoad");
					sendMessageInC("appodeal.reward.fail");
				}

				@Override
				public void onRewardedVideoShown()
				{
					// Called when rewarded video is shown
					log("appodeal onRewardedVideoShown");
				}

				@Override
				public void onRewardedVideoFinished(int amount, String name)
				{
					log("appodeal onRewardedVideoFinished");
					// Uses a colon, not "=", and carries only the amount. The reward name is
					// dropped.
					sendMessageInC("appodeal.reward.complete:" + amount);
					// Called when rewarded video is finished
					// You can reward user
				}

				@Override
				public void onRewardedVideoClosed(boolean finished)
				{
					// Called when rewarded video is closed
					log("appodeal onRewardedVideoClosed");
					sendMessageInC("appodeal.reward.close");
				}
			});
		}
    }
    
    /**
     * Hands the result to both Facebook callback managers, then to the billing helper, which
     * claims purchase results matching RC_REQUEST.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        log("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        
		// Both managers get every result; each ignores the ones that are not its own.
		if (fbCallbackManager != null)
		{
			fbCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
		if (fbInviteCallbackManager != null)
		{
			fbInviteCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
		
		// With billing absent (mHelper null) the method returns without calling super, so only the
		// Facebook managers see the result.
		if (mSingleton.mEnable_Appodeal)
        {
		    if (mHelper == null) 
			{
				return;
			}
			else
			{
				// Pass on the activity result to the helper for handling
				if (!mHelper.handleActivityResult(requestCode, resultCode, data))
				{
					// not handled, so handle it ourselves (here's where you'd
					// perform any handling of activity results not related to in-app
					// billing...
					super.onActivityResult(requestCode, resultCode, data);
				}
				else
				{
					log("onActivityResult handled by IABUtil.");
				}
			}
        }
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
    }
    
    /** Verifies the developer payload of a purchase. */
    public boolean verifyDeveloperPayload(Purchase p)
    {
    	String payload = p.getDeveloperPayload();
    	boolean res = false;

		// An empty stored payload never matches, so a purchase sent without a payload always fails
		// the check.
		if (!mPurchasePayload.equals("") &&	mPurchasePayload.equals(payload))
		{
			res = true;
		}
		
		// Cleared after each check, so a second callback for the same purchase would not match.
		mPurchasePayload = "";

    	return res;
    }
    
    @Override
    public void onStart()
    {
		log("onStart()");
		super.onStart();
    }

    @Override
    protected void onPause()
    {
		log("onPause()");
		super.onPause();
    }

    @Override
    protected void onResume()
    {
		log("onResume()");
		super.onResume();
    }

    @Override
    protected void onStop()
    {
		log("onStop()");
		super.onStop();
    }
    
    @Override
    protected void onDestroy()
    {
		log("onDestroy()");
		super.onDestroy();
        // Disposing and clearing the helper makes billing callbacks that arrive later return
        // early.
        if (mSingleton.mEnable_Appodeal)
        {
			if (mHelper != null)
			{
				mHelper.dispose();
				mHelper = null;
			}
        }
    }

	@Override
	public void onBackPressed()
	{
		log("onBackPressed()");
		super.onBackPressed();
	}
}
