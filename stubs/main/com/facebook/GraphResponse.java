/* Stand-in for the sign-in SDK's graph answer (see FacebookSdk and GraphRequest). */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse
{
	private final JSONObject mJson;

	GraphResponse(JSONObject json)
	{
		mJson = json;
	}

	public JSONObject getJSONObject()
	{
		return mJson;
	}

	public String getRawResponse()
	{
		return mJson == null ? null : mJson.toString();
	}
}
