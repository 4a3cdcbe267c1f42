/* Stand-in for the Appodeal SDK's log settings (see com.appodeal.ads.Appodeal). */
package com.appodeal.ads.utils;

public class Log
{
	public enum LogLevel
	{
		debug
	}
}
