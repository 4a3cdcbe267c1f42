/*
 * Stand-in for the Appodeal ad SDK: no ad network is reached from here. Ad types are bit values:
 * 1 interstitial, 2 skippable video, 128 rewarded video. cache loads a type at once and tells its
 * callbacks; show plays a loaded type through its callbacks and uses it up. confirm, setAutoCache
 * and setLogLevel change nothing here, since nothing caches or logs on its own.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.utils.Log;

public class Appodeal
{
	public static final int INTERSTITIAL = 1;
	public static final int SKIPPABLE_VIDEO = 2;
	public static final int REWARDED_VIDEO = 128;
	/**
	 * A fixed reward, where the real SDK reports the reward configured for the app.
	 */
	private static final int REWARD_AMOUNT = 10;
	private static final String REWARD_NAME = "coins";

	private static int sLoadedTypes;
	private static UserSettings sUserSettings = new UserSettings();
	private static InterstitialCallbacks sInterstitialCallbacks;
	private static SkippableVideoCallbacks sSkippableVideoCallbacks;
	private static RewardedVideoCallbacks sRewardedVideoCallbacks;

	public static void confirm(int adTypes)
	{
	}

	public static void setAutoCache(int adTypes, boolean autoCache)
	{
	}

	public static void setLogLevel(Log.LogLevel logLevel)
	{
	}

	/** Starts a session for these types: nothing is loaded and the user settings are new. */
	public static void initialize(Activity activity, String appKey, int adTypes)
	{
		sLoadedTypes = 0;
		sUserSettings = new UserSettings();
	}

	public static void setInterstitialCallbacks(InterstitialCallbacks callbacks)
	{
		sInterstitialCallbacks = callbacks;
	}

	public static void setSkippableVideoCallbacks(SkippableVideoCallbacks callbacks)
	{
		sSkippableVideoCallbacks = callbacks;
	}

	public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks)
	{
		sRewardedVideoCallbacks = callbacks;
	}

	public static void cache(Activity activity, int adTypes)
	{
		sLoadedTypes |= adTypes;
		if ((adTypes & INTERSTITIAL) != 0)
		{
			sInterstitialCallbacks.onInterstitialLoaded(false);
		}
		if ((adTypes & SKIPPABLE_VIDEO) != 0)
		{
			sSkippableVideoCallbacks.onSkippableVideoLoaded();
		}
		if ((adTypes & REWARDED_VIDEO) != 0)
		{
			sRewardedVideoCallbacks.onRewardedVideoLoaded();
		}
	}

	public static boolean isLoaded(int adTypes)
	{
		return (sLoadedTypes & adTypes) != 0;
	}

	/** Plays the first loaded type among adTypes; false when none is loaded. */
	public static boolean show(Activity activity, int adTypes)
	{
		if ((adTypes & sLoadedTypes & INTERSTITIAL) != 0)
		{
			sLoadedTypes &= ~INTERSTITIAL;
			sInterstitialCallbacks.onInterstitialShown();
			sInterstitialCallbacks.onInterstitialClosed();
		}
		else if ((adTypes & sLoadedTypes & SKIPPABLE_VIDEO) != 0)
		{
			sLoadedTypes &= ~SKIPPABLE_VIDEO;
			sSkippableVideoCallbacks.onSkippableVideoShown();
			sSkippableVideoCallbacks.onSkippableVideoFinished();
			sSkippableVideoCallbacks.onSkippableVideoClosed(true);
		}
		else if ((adTypes & sLoadedTypes & REWARDED_VIDEO) != 0)
		{
			sLoadedTypes &= ~REWARDED_VIDEO;
			sRewardedVideoCallbacks.onRewardedVideoShown();
			sRewardedVideoCallbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_NAME);
			sRewardedVideoCallbacks.onRewardedVideoClosed(true);
		}
		else
		{
			return false;
		}
		return true;
	}

	public static UserSettings getUserSettings(Context context)
	{
		return sUserSettings;
	}
}
