/*
 * Stand-in for the sign-in SDK's access token (see FacebookSdk). It carries the account that
 * signed in (profile fields, "friends", "total_count" and an optional "expires"); the current one
 * is cached in the app's preferences, as a signed-in session outlives the activity.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessToken
{
	private final JSONObject mAccount;

	/**
	 * Holds an account's JSON, where the real token holds a token string, permissions and expiry.
	 */
	public AccessToken(JSONObject account)
	{
		mAccount = account;
	}

	JSONObject getAccount()
	{
		return mAccount;
	}

	public static AccessToken getCurrentAccessToken()
	{
		String account = cache().getString("account", null);
		try
		{
			return account == null ? null : new AccessToken(new JSONObject(account));
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	public static void setCurrentAccessToken(AccessToken token)
	{
		SharedPreferences.Editor editor = cache().edit();
		if (token == null)
		{
			editor.remove("account");
		}
		else
		{
			editor.putString("account", token.mAccount.toString());
		}
		editor.apply();
	}

	private static SharedPreferences cache()
	{
		return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessToken", Context.MODE_PRIVATE);
	}
}
