/* Stand-in for the sign-in SDK's login result (see com.facebook.FacebookSdk): GameActivity reads nothing from it. */
package com.facebook.login;

/**
 * Empty here, unlike the SDK's LoginResult, which has getAccessToken.
 */
public class LoginResult
{
}
