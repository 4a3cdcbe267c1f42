/* Stand-in for the AdMob SDK's banner view: no ad network is reached from here, so it shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private String mAdUnitId;
	private boolean mPaused;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}

	public void resume()
	{
		mPaused = false;
	}

	public void pause()
	{
		mPaused = true;
	}
}
