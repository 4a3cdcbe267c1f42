/* Stand-in for the sign-in SDK's game-request content (see com.facebook.FacebookSdk). */
package com.facebook.share.model;

public final class GameRequestContent
{
	public enum Filters
	{
		/**
		 * Only APP_NON_USERS exists here, while the SDK's Filters also has APP_USERS.
		 */
		APP_NON_USERS
	}

	private final String mMessage;
	private final Filters mFilters;

	private GameRequestContent(Builder builder)
	{
		mMessage = builder.mMessage;
		mFilters = builder.mFilters;
	}

	public String getMessage()
	{
		return mMessage;
	}

	public Filters getFilters()
	{
		return mFilters;
	}

	public static class Builder
	{
		private String mMessage;
		private Filters mFilters;

		public Builder setMessage(String message)
		{
			mMessage = message;
			return this;
		}

		public Builder setFilters(Filters filters)
		{
			mFilters = filters;
			return this;
		}

		public GameRequestContent build()
		{
			return new GameRequestContent(this);
		}
	}
}
