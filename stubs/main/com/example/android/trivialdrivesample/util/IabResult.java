/* Stand-in for the store's billing result, part of the in-memory billing helper (see IabHelper). */
package com.example.android.trivialdrivesample.util;

/**
 * Has no response code, unlike the real result.
 */
public class IabResult
{
	private final boolean mSuccess;
	private final String mMessage;

	public IabResult(boolean success, String message)
	{
		mSuccess = success;
		mMessage = message;
	}

	public boolean isSuccess()
	{
		return mSuccess;
	}

	public boolean isFailure()
	{
		return !mSuccess;
	}

	@Override
	public String toString()
	{
		return "IabResult: " + mMessage + (mSuccess ? " (success)" : " (failure)");
	}
}
