/*
 * Starts GameActivity through Robolectric before each test and gives the tests three helpers: send
 * enters a command as the native side does, answer feeds a result to the last screen started for
 * result, and replies collects what was logged under SDLActivity.REPLY_TAG. replies clears
 * ShadowLog, so each call sees only the messages sent since the previous call.
 */
package com.belbetra.fun_box;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts GameActivity as Android does and talks to it as the native game does. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase
{
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void startActivity()
	{
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Drops the replies sent while the activity started, so each test sees only its own.
		replies();
	}

	/** Sends a command through the native entry point, then runs what it posted. */
	protected int send(String cmd)
	{
		int status = GameActivity.sendMessageInJava(cmd);
		// Commands post their work to the main looper; without idle their replies would not exist
		// yet when send returns.
		shadowOf(Looper.getMainLooper()).idle();
		return status;
	}

	/** Answers the screen that was last started for result, then runs what that posted. */
	protected void answer(int resultCode, Intent data)
	{
		Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
		// receiveResult routes the result through the activity's onActivityResult, and the idle
		// then runs whatever that posted.
		shadowOf(activity).receiveResult(screen, resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The replies sent through sendMessageInC since the last call. */
	protected List<String> replies()
	{
		List<String> replies = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SDLActivity.REPLY_TAG))
		{
			replies.add(item.msg);
		}
		ShadowLog.clear();
		return replies;
	}
}
