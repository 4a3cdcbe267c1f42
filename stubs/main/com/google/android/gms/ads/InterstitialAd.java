/*
 * Stand-in for the AdMob SDK's interstitial: no ad network is reached from here. loadAd is loading
 * until the main looper runs, then the ad is loaded and its listener told; show starts the ad's
 * full-screen page and uses the ad up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
	private static final String ACTION_SHOW = "com.google.android.gms.ads.action.SHOW_INTERSTITIAL";

	private final Context mContext;
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoading;
	private boolean mLoaded;

	public InterstitialAd(Context context)
	{
		mContext = context;
	}

	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		mAdListener = listener;
	}

	/**
	 * The request is ignored and loading always succeeds, while the SDK can report
	 * onAdFailedToLoad.
	 */
	public void loadAd(AdRequest request)
	{
		// There is no unit id check here, while the SDK throws IllegalStateException if loadAd
		// comes before setAdUnitId.
		mLoading = true;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				mLoading = false;
				mLoaded = true;
				if (mAdListener != null)
				{
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoading()
	{
		return mLoading;
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public void show()
	{
		if (mLoaded)
		{
			mLoaded = false;
			mContext.startActivity(new Intent(ACTION_SHOW).putExtra("ad_unit_id", mAdUnitId));
		}
	}
}
