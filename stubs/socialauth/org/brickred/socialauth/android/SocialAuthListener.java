/* Stand-in for the SocialAuth Android library's SocialAuthListener (not served here): the answer
 * to a request made through SocialAuthAdapter. */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String provider, T t);

	void onError(SocialAuthError e);
}
