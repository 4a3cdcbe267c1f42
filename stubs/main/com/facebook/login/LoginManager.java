/*
 * Stand-in for the sign-in SDK's login (see com.facebook.FacebookSdk). The login screen is started
 * for result; RESULT_OK carrying the "account" that signed in (a JSON object) makes that account's
 * token the current one and succeeds, RESULT_OK without one is an error, anything else a cancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager
{
	private static final int REQUEST_CODE = 41001;
	private static final String ACTION_LOGIN = "com.facebook.action.LOGIN";
	private static LoginManager sInstance;

	public static LoginManager getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new LoginManager();
		}
		return sInstance;
	}

	public void registerCallback(CallbackManager manager, final FacebookCallback<LoginResult> callback)
	{
		manager.registerCallback(REQUEST_CODE, new CallbackManager.ResultCallback()
		{
			@Override
			public void onActivityResult(int resultCode, Intent data)
			{
				if (resultCode != Activity.RESULT_OK)
				{
					callback.onCancel();
					return;
				}
				String account = data == null ? null : data.getStringExtra("account");
				if (account == null)
				{
					callback.onError(new FacebookException("The login answered without an account"));
					return;
				}
				try
				{
					AccessToken.setCurrentAccessToken(new AccessToken(new JSONObject(account)));
				}
				catch (JSONException e)
				{
					callback.onError(new FacebookException(e.getMessage()));
					return;
				}
				// The result is empty here, unlike the SDK's LoginResult, which holds the new
				// token and granted permissions.
				callback.onSuccess(new LoginResult());
			}
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
	{
		activity.startActivityForResult(new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<String>(permissions)), REQUEST_CODE);
	}

	public void logOut()
	{
		// Clears only the token here, while the SDK's logOut also clears the current Profile.
		AccessToken.setCurrentAccessToken(null);
	}
}
