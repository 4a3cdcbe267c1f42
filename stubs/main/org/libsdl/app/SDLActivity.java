/*
 * Stand-in for SDL's activity and the native game behind it, which are not part of this project.
 * It holds only what GameActivity uses. Messages for the native side are written to android.util.Log
 * under REPLY_TAG, where tests (through Robolectric's ShadowLog) and the console read them.
 */
package org.libsdl.app;

import android.app.Activity;
import android.util.Log;

public class SDLActivity extends Activity
{
	public static final String TAG = "SDL";
	public static final String REPLY_TAG = "SDL.sendMessageInC";

	public boolean debug = true;

	public static void log(String message)
	{
		Log.v(TAG, message);
	}

	/** Hands a "name=value" reply to the native game. */
	public static void sendMessageInC(String message)
	{
		Log.i(REPLY_TAG, message);
	}
}
