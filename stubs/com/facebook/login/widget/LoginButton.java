/* Stand-in for the Facebook SDK, a sign-in service. */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * A click starts the login for a result; the result goes through onActivityResult to the CallbackManager.
 */
public class LoginButton extends Button {
    public static final String LOGIN_ACTION = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ((Activity) getContext()).startActivityForResult(new Intent(LOGIN_ACTION), REQUEST_CODE);
            }
        });
    }

    /**
     * Ignores the permissions, unlike the SDK button, which asks for them at login.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
    }
}
