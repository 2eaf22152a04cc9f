/*
 * Robolectric tests of MenuActivity's buttons and its Facebook login. Each test starts with no
 * access token and userdata at its not-logged value, so a login counts only when the test performs
 * one. login clicks the Facebook button, takes the login request that click started, and feeds a
 * result back to the menu as the login screen's answer, which CallbackManager turns into a
 * success, a cancel or an error.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity menu;

    @Before
    public void setUp() {
        // Both are static, so a token or id left by another test is cleared first.
        AccessToken.setCurrentAccessToken(null);
        MenuActivity.userdata = "[not logged]";
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private void login(int resultCode, Intent data) {
        menu.findViewById(R.id.login_facebook_button_menu).performClick();
        // The click must have started an activity for a result with the login request code.
        ShadowActivity.IntentForResult login = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(LoginButton.REQUEST_CODE, login.requestCode);
        // Cleared so that a later getNextStartedActivity sees only what the test's own clicks
        // start.
        shadowOf(menu).clearNextStartedActivities();
        // Delivers the result as if the login screen had answered.
        shadowOf(menu).receiveResult(login.intent, resultCode, data);
    }

    @Test
    public void menuOpensWithItsAnimatedIconAndBanner() {
        // The banner's text reads Ad once loadAd has run.
        assertNotNull(menu.findViewById(R.id.menu_img_ronda).getAnimation());
        assertEquals("Ad", ((TextView) menu.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void playKabbourStartsTheGame() {
        menu.findViewById(R.id.play_kabbour_btn).performClick();
        assertEquals(KabourGameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playWithFacebookNeedsALoginAndTheNetwork() {
        // Not logged in: no game starts, and the login button is animated instead.
        menu.findViewById(R.id.play_facebook_btn).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNotNull(menu.findViewById(R.id.login_facebook_button_menu).getAnimation());

        // A successful login with a user id lets the same button start MultiplayerGameActivity.
        login(Activity.RESULT_OK, new Intent().putExtra(CallbackManager.USER_ID, "42"));
        menu.findViewById(R.id.play_facebook_btn).performClick();
        assertEquals(MultiplayerGameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // With no active network, the button starts nothing and shows a toast, even when logged
        // in.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu.findViewById(R.id.play_facebook_btn).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("No network available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        menu.findViewById(R.id.privacy_policy_btn).performClick();
        Intent browser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(menu.getString(R.string.privacy_policy_url)), browser.getData());
    }

    @Test
    public void facebookLoginKeepsTheUserIdOnSuccessOnly() {
        // A cancel and any other code apart from OK each give their own toast and leave userdata
        // at its not-logged value.
        login(Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login canceled", ShadowToast.getTextOfLatestToast());
        // RESULT_FIRST_USER is neither OK nor canceled, so it takes the error path.
        login(Activity.RESULT_FIRST_USER, null);
        assertEquals("Facebook login error", ShadowToast.getTextOfLatestToast());
        assertEquals("[not logged]", MenuActivity.userdata);

        // Only RESULT_OK with a USER_ID extra stores the id in MenuActivity.userdata.
        login(Activity.RESULT_OK, new Intent().putExtra(CallbackManager.USER_ID, "42"));
        assertEquals("42", MenuActivity.userdata);
    }
}
