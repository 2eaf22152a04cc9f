/* Stand-in for the Facebook SDK, a sign-in service. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * Hands a login result to the callback that the login button registered: RESULT_OK with the
 * extra USER_ID is a success, RESULT_CANCELED a cancel, anything else an error.
 */
public class CallbackManager {
    public static final String USER_ID = "user_id";
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * requestCode is ignored and the result is always true; the SDK's manager answers only for
     * request codes it has a callback for.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        String userId = (data == null) ? null : data.getStringExtra(USER_ID);
        if ((resultCode == Activity.RESULT_OK) && (userId != null)) {
            AccessToken.setCurrentAccessToken(new AccessToken(userId));
            callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Login failed"));
        }
        return true;
    }
}
