/*
 * Checks GameActivity's Appodeal commands against the Appodeal class in the stubs folder, which
 * loads an ad at once and plays a shown ad through its callbacks before returning. Each test sends
 * commands and compares the ordered replies: load state, close and reward messages, and the user
 * settings taken from a facebook credentials report.
 */
package com.belbetra.fun_box;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.UserSettings;

import org.junit.Test;

public class AppodealTest extends BridgeTestBase
{
	@Test
	public void interstitialLoadsThenShows()
	{
		send("appodeal.interstitial.is_loaded");
		send("appodeal.interstitial.request");
		send("appodeal.interstitial.is_loaded");
		send("appodeal.interstitial.show");
		assertEquals(asList("appodeal.interstitial.is_loaded=false", "appodeal.interstitial.is_loaded=true", "appodeal.interstitial.close"), replies());
	}

	@Test
	public void rewardedVideoLoadsThenRewards()
	{
		send("appodeal.reward.is_loaded");
		send("appodeal.reward.request");
		send("appodeal.reward.is_loaded");
		send("appodeal.reward.show");
		// The reward reply carries the fixed amount of 10 that Appodeal.show reports for a
		// rewarded video.
		assertEquals(asList("appodeal.reward.is_loaded=false", "appodeal.reward.is_loaded=true", "appodeal.reward.complete:10", "appodeal.reward.close"), replies());
	}

	@Test
	public void credentialsReportSetsUserSettings()
	{
		// Fetched once before both reports, so both checks read the same settings object;
		// Appodeal.initialize would replace it with a new one.
		UserSettings settings = Appodeal.getUserSettings(activity);
		// An age of unknown leaves the age at 0, while the gender is still set.
		send("facebook.credentials_report=unknown,female");
		assertEquals(0, settings.getAge());
		assertEquals(UserSettings.Gender.FEMALE, settings.getGender());

		send("facebook.credentials_report=25,male");
		assertEquals(25, settings.getAge());
		assertEquals(UserSettings.Gender.MALE, settings.getGender());
	}

	@Test
	public void chartboostCommandsDoNothingAndUnknownAdCommandsFail()
	{
		for (String cmd : asList("interstitial.request", "interstitial.show", "interstitial.is_loaded", "reward.request", "reward.show", "reward.is_loaded"))
		{
			assertEquals(0, send("chartboost." + cmd));
		}
		assertTrue(replies().isEmpty());
		// An unknown appodeal command returns -1, unlike an unknown top-level message, which
		// returns 1 in GameActivityTest.
		assertEquals(-1, send("appodeal.nothing"));
	}
}
