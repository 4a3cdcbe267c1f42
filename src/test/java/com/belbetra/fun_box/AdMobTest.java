/*
 * Drives GameActivity's AdMob commands the way the native game would and checks what comes back.
 * The checks cover the load state around an interstitial's show, the combined request-and-show
 * that waits for the looper, and the banner view's visibility and position.
 */
package com.belbetra.fun_box;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class AdMobTest extends BridgeTestBase
{
	@Test
	public void interstitialLoadsAndIsUsedUpByShow()
	{
		send("admob.interstitial.is_loaded");
		send("admob.interstitial.request");
		send("admob.interstitial.is_loaded");
		// show starts an activity for the ad and uses up the loaded interstitial, so the last
		// is_loaded answers false.
		send("admob.interstitial.show");
		send("admob.interstitial.is_loaded");
		assertEquals(asList("admob.interstitial.is_loaded=false", "admob.interstitial.is_loaded=true", "admob.interstitial.is_loaded=false"), replies());
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void requestAndShowShowsOnceLoaded()
	{
		// Called directly rather than through send, so the main looper has not run and nothing is
		// shown until the next send idles it.
		GameActivity.sendMessageInJava("admob.interstitial.request_and_show");
		assertNull(shadowOf(activity).getNextStartedActivity());
		send("admob.interstitial.is_loaded");
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(asList("admob.interstitial.is_loaded=false"), replies());
	}

	@Test
	public void bannerShowsMovesAndHides()
	{
		// The banner is expected as the first child of the content view, hidden until
		// admob.banner.show.
		View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(View.GONE, banner.getVisibility());

		send("admob.banner.show");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(asList("admob.banner.show=YOUR_ADMOB_BANNER_UNIT_ID"), replies());

		// The position is given as x,y, and 10.5 keeps its fraction because the view coordinates
		// are floats.
		send("admob.banner.set_position=10.5,20");
		assertEquals(10.5f, banner.getX(), 0f);
		assertEquals(20f, banner.getY(), 0f);
		assertEquals(0, send("admob.banner.hide"));
	}
}
