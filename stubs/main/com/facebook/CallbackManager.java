/*
 * Stand-in for the sign-in SDK's callback manager (see FacebookSdk): hands a screen's answer to
 * the callback registered with it under the screen's request code.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager
{
	/** What a screen's answer is handed to. */
	public interface ResultCallback
	{
		void onActivityResult(int resultCode, Intent data);
	}

	public static class Factory
	{
		public static CallbackManager create()
		{
			return new CallbackManager();
		}
	}

	private final Map<Integer, ResultCallback> mCallbacks = new HashMap<Integer, ResultCallback>();

	public void registerCallback(int requestCode, ResultCallback callback)
	{
		mCallbacks.put(requestCode, callback);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		ResultCallback callback = mCallbacks.get(requestCode);
		if (callback == null)
		{
			return false;
		}
		callback.onActivityResult(resultCode, data);
		return true;
	}
}
