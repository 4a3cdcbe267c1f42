/* Stand-in for the AdMob SDK's ad request (see InterstitialAd): no ad network is reached from here. */
package com.google.android.gms.ads;

public class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private AdRequest()
	{
	}

	public static class Builder
	{
		public Builder addTestDevice(String deviceId)
		{
			// Ignores the id, unlike the SDK.
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
