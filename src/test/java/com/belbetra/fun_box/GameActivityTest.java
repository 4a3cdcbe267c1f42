/*
 * Checks GameActivity's general commands: the system locale and first email account queries, the
 * toast shown for message_box, the view intent for webpage.open, the answers of the ad set-up
 * commands and the status of an unknown message.
 */
package com.belbetra.fun_box;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends BridgeTestBase
{
	@Test
	public void localeQueryAnswersTheSystemLanguage()
	{
		assertEquals(0, send("system.query=locale"));
		// Robolectric's default locale is English, so the reply is en.
		assertEquals(asList("system.locale=en"), replies());
	}

	@Test
	public void accountQueryAnswersTheFirstEmailAccount()
	{
		send("account.query=email");
		// With no account the reply is empty after the equals sign.
		assertEquals(asList("account.email="), replies());

		// The first account's name has no @, and the reply names only the second one, so accounts
		// that do not look like an email are passed over.
		shadowOf(AccountManager.get(activity)).addAccount(new Account("player", "com.example"));
		shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@example.com", "com.example"));
		send("account.query=email");
		assertEquals(asList("account.email=ann@example.com"), replies());
	}

	@Test
	public void messageBoxShowsAToast()
	{
		assertEquals(0, send("message_box=Hello there"));
		assertEquals("Hello there", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webpageOpenStartsAViewIntent()
	{
		send("webpage.open=https://example.com/page");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/page"), started.getData());
	}

	@Test
	public void adSetUpCommandsAnswerTheConfiguredValues()
	{
		// The x sent is not echoed: each reply carries the value configured in the app, and
		// adtoapp answers fail.
		send("admob.interstitial.set_unit_id=x");
		send("admob.interstitial.set_app_id=x");
		send("appodeal.init=x");
		send("adtoapp.init=x");
		send("chartboost.init=x");
		assertEquals(asList(
				"admob.interstitial.set_unit_id=ready;YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
				"admob.interstitial.set_app_id=ready;YOUR_ADMOB_APP_ID",
				"appodeal.init=ready;YOUR_APPODEAL_APP_KEY",
				"adtoapp.init=fail",
				"chartboost.init=ready;YOUR_CHARTBOOST_APP_ID;YOUR_CHARTBOOST_APP_SIGNATURE"), replies());
	}

	@Test
	public void unknownMessageReturnsOne()
	{
		assertEquals(1, send("no.such"));
		assertTrue(replies().isEmpty());
	}
}
