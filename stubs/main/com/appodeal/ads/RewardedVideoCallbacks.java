/* Stand-in for the Appodeal SDK's rewarded video callbacks (see Appodeal). */
package com.appodeal.ads;

public interface RewardedVideoCallbacks
{
	void onRewardedVideoLoaded();

	void onRewardedVideoFailedToLoad();

	void onRewardedVideoShown();

	void onRewardedVideoFinished(int amount, String name);

	void onRewardedVideoClosed(boolean finished);
}
