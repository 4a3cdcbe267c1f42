/*
 * Stand-in for the sign-in SDK's game-request dialog (see com.facebook.FacebookSdk). The request
 * screen is started for result; RESULT_OK carrying the "recipients" ids succeeds, RESULT_OK
 * without them is an error, anything else a cancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog
{
	/**
	 * Holds only recipients here, while the SDK's Result also gives getRequestId.
	 */
	public static final class Result
	{
		private final List<String> mRecipients;

		private Result(List<String> recipients)
		{
			mRecipients = recipients;
		}

		public List<String> getRequestRecipients()
		{
			return mRecipients;
		}
	}

	private static final int REQUEST_CODE = 41002;
	private static final String ACTION_GAME_REQUEST = "com.facebook.action.GAME_REQUEST";
	private final Activity mActivity;

	public GameRequestDialog(Activity activity)
	{
		mActivity = activity;
	}

	public void registerCallback(CallbackManager manager, final FacebookCallback<Result> callback)
	{
		manager.registerCallback(REQUEST_CODE, new CallbackManager.ResultCallback()
		{
			@Override
			public void onActivityResult(int resultCode, Intent data)
			{
				List<String> recipients = data == null ? null : data.getStringArrayListExtra("recipients");
				if (resultCode != Activity.RESULT_OK)
				{
					callback.onCancel();
				}
				else if (recipients == null)
				{
					callback.onError(new FacebookException("The request answered without recipients"));
				}
				else
				{
					callback.onSuccess(new Result(recipients));
				}
			}
		});
	}

	public void show(GameRequestContent content)
	{
		Intent request = new Intent(ACTION_GAME_REQUEST).putExtra("message", content.getMessage()).putExtra("filters", content.getFilters().name());
		mActivity.startActivityForResult(request, REQUEST_CODE);
	}
}
