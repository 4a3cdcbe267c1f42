/*
 * Stand-in for the native game's side at the start: a console that builds GameActivity under
 * Robolectric, hands each line read from standard input to GameActivity.sendMessageInJava as the
 * native game would, runs what that posted to the main looper, and prints the returned status and
 * each reply that came back through sendMessageInC.
 */
package org.libsdl.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbetra.fun_box.GameActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameConsole
{
	public static void main(String[] args)
	{
		Result result = new JUnitCore().run(Request.method(GameConsole.class, "run"));
		for (Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}
		// Robolectric's main thread would keep the JVM alive.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws IOException
	{
		Robolectric.buildActivity(GameActivity.class).setup();
		System.out.println("GameActivity is running. Type a command a line (e.g. system.query=locale); end with Ctrl-D.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			ShadowLog.clear();
			try
			{
				int status = GameActivity.sendMessageInJava(line);
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println("status " + status);
			}
			catch (RuntimeException e)
			{
				System.out.println("error " + e);
			}
			for (ShadowLog.LogItem reply : ShadowLog.getLogsForTag(SDLActivity.REPLY_TAG))
			{
				System.out.println(reply.msg);
			}
		}
	}
}
