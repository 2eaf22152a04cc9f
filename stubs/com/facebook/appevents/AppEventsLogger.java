/* Stand-in for the Facebook SDK, a sign-in service. */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Logs nothing, unlike the SDK, which records an app launch.
     */
    public static void activateApp(Context context) {
    }
}
