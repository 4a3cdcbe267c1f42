/* Stand-in for the Appodeal SDK's user settings (see Appodeal): what targeting would use. */
package com.appodeal.ads;

public class UserSettings
{
	public enum Gender
	{
		MALE, FEMALE
	}

	private int mAge;
	private Gender mGender;

	public void setAge(int age)
	{
		mAge = age;
	}

	public void setGender(Gender gender)
	{
		mGender = gender;
	}

	public int getAge()
	{
		return mAge;
	}

	public Gender getGender()
	{
		return mGender;
	}
}
