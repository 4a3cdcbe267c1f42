/* Stand-in for the AdMob SDK's ad request (see InterstitialAd): no ad network is reached from here. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private final List<String> mTestDevices;

	private AdRequest(List<String> testDevices)
	{
		mTestDevices = testDevices;
	}

	public static class Builder
	{
		private final List<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId)
		{
			mTestDevices.add(deviceId);
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest(mTestDevices);
		}
	}
}
