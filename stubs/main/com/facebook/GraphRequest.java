/*
 * Stand-in for the sign-in SDK's graph requests (see FacebookSdk): answered on the main looper
 * from the account that the token carries. The me request answers the profile fields named in
 * its "fields" parameter; the friends request answers the account's friends, with the count of
 * all its friends under summary.total_count. Once the account's "expires" time (ms) has passed, the
 * server refuses the token: the callback gets no JSON, as after any failed request.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest
{
	public interface GraphJSONObjectCallback
	{
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface GraphJSONArrayCallback
	{
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	private final AccessToken mToken;
	private final GraphJSONObjectCallback mMeCallback;
	private final GraphJSONArrayCallback mFriendsCallback;
	private Bundle mParameters = new Bundle();

	private GraphRequest(AccessToken token, GraphJSONObjectCallback meCallback, GraphJSONArrayCallback friendsCallback)
	{
		mToken = token;
		mMeCallback = meCallback;
		mFriendsCallback = friendsCallback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback)
	{
		return new GraphRequest(token, callback, null);
	}

	public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback)
	{
		return new GraphRequest(token, null, callback);
	}

	public void setParameters(Bundle parameters)
	{
		mParameters = parameters;
	}

	/**
	 * Answers on the main looper with no network request or background thread, which the real SDK
	 * uses. A JSON error is thrown as FacebookException on the looper and never reaches the
	 * callback.
	 */
	public void executeAsync()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					answer();
				}
				catch (JSONException e)
				{
					throw new FacebookException(e.getMessage());
				}
			}
		});
	}

	private void answer() throws JSONException
	{
		JSONObject account = mToken.getAccount();
		if (account.optLong("expires", Long.MAX_VALUE) < System.currentTimeMillis())
		{
			GraphResponse failed = new GraphResponse(null);
			if (mMeCallback != null)
			{
				mMeCallback.onCompleted(null, failed);
			}
			else
			{
				mFriendsCallback.onCompleted(null, failed);
			}
		}
		else if (mMeCallback != null)
		{
			JSONObject me = new JSONObject();
			for (String field : mParameters.getString("fields", "id,name").split(","))
			{
				if (account.has(field))
				{
					me.put(field, account.get(field));
				}
			}
			mMeCallback.onCompleted(me, new GraphResponse(me));
		}
		else
		{
			JSONArray friends = account.optJSONArray("friends");
			if (friends == null)
			{
				friends = new JSONArray();
			}
			JSONObject summary = new JSONObject().put("total_count", account.optInt("total_count", friends.length()));
			mFriendsCallback.onCompleted(friends, new GraphResponse(new JSONObject().put("data", friends).put("summary", summary)));
		}
	}
}
