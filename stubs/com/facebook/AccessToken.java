/* Stand-in for the Facebook SDK, a sign-in service. */
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String userId;

    /**
     * Only a user id, unlike the SDK's token.
     */
    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
