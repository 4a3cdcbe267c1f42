/*
 * Tests GameActivity's facebook commands against the sign-in classes in the stubs folder. logIn
 * sends facebook.login and answers the login screen with an account JSON, which GraphRequest then
 * answers from. The tests cover the login, credentials and friends replies, cancelled and empty
 * logins, the logged-in state across logout, a missing birthday, an expired token and the invite
 * screen's recipients.
 */
package com.belbetra.fun_box;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;

public class SignInTest extends BridgeTestBase
{
	/**
	 * These profile fields have no braces, and account wraps them with the other fields into one
	 * JSON object.
	 */
	private static final String PROFILE = "\"id\":\"7\",\"name\":\"Ann\",\"email\":\"ann@example.com\",\"gender\":\"female\"";
	/**
	 * A total_count of 5 against one listed friend gives total:5 and active:1 in the friends
	 * reply.
	 */
	private static final String FRIENDS = "\"friends\":[{\"id\":\"8\",\"name\":\"Bob\"}],\"total_count\":5";

	private static Intent account(String json)
	{
		return new Intent().putExtra("account", "{" + json + "}");
	}

	private void logIn(String json)
	{
		send("facebook.login");
		answer(Activity.RESULT_OK, account(json));
	}

	@Test
	public void loginSendsSuccessThenCredentialsAndFriends()
	{
		// The birthday is needed for a credentials reply without error;
		// accountWithoutBirthdayGivesCredentialsError shows what happens without it.
		logIn(PROFILE + ",\"birthday\":\"01/02/1990\"," + FRIENDS);
		assertEquals(asList(
				"facebook.login=success",
				"facebook.credentials=id:7;name:Ann;gender:female;birthday:01/02/1990;",
				"facebook.friends=total:5;active:1;\nname:Bob;fb_id:8;\n"), replies());
	}

	@Test
	public void cancelledOrEmptyLoginSaysSo()
	{
		send("facebook.login");
		answer(Activity.RESULT_CANCELED, null);
		send("facebook.login");
		// RESULT_OK with no account extra counts as an error, not a cancel.
		answer(Activity.RESULT_OK, new Intent());
		assertEquals(asList("facebook.login=cancel", "facebook.login=error"), replies());
	}

	@Test
	public void loggedInStateFollowsLoginAndLogout()
	{
		send("facebook.is_logged_in");
		assertEquals(asList("facebook.is_logged_in=false"), replies());
		logIn(PROFILE);
		replies();
		send("facebook.is_logged_in");
		send("facebook.logout");
		send("facebook.is_logged_in");
		// After logout, friends replies logged_in:false instead of asking for friends.
		send("facebook.friends");
		assertEquals(asList("facebook.is_logged_in=true", "facebook.is_logged_in=false", "facebook.friends=logged_in:false;"), replies());
	}

	@Test
	public void accountWithoutBirthdayGivesCredentialsError()
	{
		logIn(PROFILE + "," + FRIENDS);
		assertTrue(replies().contains("facebook.credentials=error:true;"));
	}

	@Test
	public void expiredTokenGivesCredentialsErrorAndNoFriends()
	{
		// An expires of 1 ms after the epoch has long passed, so GraphRequest answers without
		// JSON: credentials report an error and no friends reply follows.
		logIn(PROFILE + ",\"birthday\":\"01/02/1990\",\"expires\":1," + FRIENDS);
		assertEquals(asList("facebook.login=success", "facebook.credentials=error:true;"), replies());
	}

	@Test
	public void inviteReportsRecipientsAndNothingWhenCancelled()
	{
		send("facebook.invite");
		answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("recipients", new ArrayList<String>(asList("11", "22"))));
		send("facebook.invite");
		answer(Activity.RESULT_CANCELED, null);
		// Each id is followed by a comma, and the cancelled invite adds no reply.
		assertEquals(asList("facebook.invite=ids:11,22,;"), replies());
	}
}
