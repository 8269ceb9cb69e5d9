/* Stand-in for the SocialAuth Android library's DialogListener (not served here): the calls
 * that SocialAuthAdapter makes when a share provider is chosen. */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
	void onComplete(Bundle values);

	void onError(SocialAuthError error);

	void onCancel();

	void onBack();
}
