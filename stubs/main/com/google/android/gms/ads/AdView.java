/*
 * Stand-in for the AdMob SDK's banner view: no ad network is reached from here, so it shows no ad,
 * and its unit id, pause and resume change nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, while the SDK's AdView is a ViewGroup.
 */
public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void resume()
	{
	}

	public void pause()
	{
	}
}
