/*
 * Stand-in for the sign-in SDK, whose servers no machine here reaches. Its login and game-request
 * screens are started for result, their answers come back through the activity's
 * onActivityResult into the callback managers, and graph requests are answered from the account
 * that signed in.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk
{
	private static Context sApplicationContext;

	public static void sdkInitialize(Context context)
	{
		sApplicationContext = context.getApplicationContext();
	}

	static Context getApplicationContext()
	{
		if (sApplicationContext == null)
		{
			// The real SDK throws FacebookSdkNotInitializedException, a subclass of
			// FacebookException, here.
			throw new FacebookException("The SDK has not been initialized");
		}
		return sApplicationContext;
	}
}
