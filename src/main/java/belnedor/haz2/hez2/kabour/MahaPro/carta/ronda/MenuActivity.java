/*
 * Runs the main menu: it sets up Facebook login, a banner ad and an interstitial ad, and routes
 * three buttons to the online game, the offline game or the privacy policy page. onCreate wires
 * everything in order; the CallbackManager must exist before registerFacebookLoginButton hands it
 * to the login button, and onActivityResult forwards each result to it so login outcomes reach the
 * callback. The online button checks connectivity first, then either opens MultiplayerGameActivity
 * for a user who already holds a Facebook token or pulses the login button. A successful login
 * stores the user id in the static userdata.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.utils.Utils;

import java.util.Arrays;

public class MenuActivity extends Activity {
    private Context context;
    private ImageView iconApp;
    private Animation resizeAnimation;
    private AppCompatButton playFacebookBtn, playKabbourBtn;
    private InterstitialAd mInterstitialAd;
    /**
     * Static and shared across the app; holds the Facebook user id after a successful login, and
     * this marker text until then.
     */
    public static String userdata = "[not logged]";
    private AppCompatButton privacyPolicyBtn;
    private LoginButton facebookLoginBtn;
    private CallbackManager callbackManager;
    private AdView mAdView;


    /**
     * Starts loading straight away, so an ad may be ready by the time showInterstitial runs. The
     * listener callbacks do nothing.
     */
    private void initInterstitial(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Opens the multiplayer game only when the SDK already holds an access token; otherwise the
     * login button pulses with the same resize animation as the app icon. Logging in does not
     * start the game by itself, so the user taps play again afterwards.
     */
    private void checkFacebookLogin() {
        if(AccessToken.getCurrentAccessToken()!=null)
            startActivity(new Intent(this, MultiplayerGameActivity.class));
        else facebookLoginBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.resize_animation));

    }
    private void registerFacebookLoginButton() {
       facebookLoginBtn = ((LoginButton) findViewById(R.id.login_facebook_button_menu));
        // Asks for email, friend list and public profile at login.
        facebookLoginBtn.setReadPermissions(Arrays.asList(new String[]{"email", "user_friends", "public_profile"}));
        facebookLoginBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if((loginResult!=null)&&(loginResult.getAccessToken()!=null)){
                    userdata = loginResult.getAccessToken().getUserId();
                    // Stops the pulse that checkFacebookLogin started on this button, if it is
                    // still running.
                    if(facebookLoginBtn.getAnimation()!=null) facebookLoginBtn.getAnimation().cancel();
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(context,"Facebook login canceled",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(context,"Facebook login error",Toast.LENGTH_SHORT).show();

            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forward the result of the Facebook login screen never reaches the callbacks
        // registered on the login button.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_menu);
        context = this;
        mAdView = (AdView) findViewById(R.id.adView);
        // The SDK is initialised before the CallbackManager and the login callback are set up
        // below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();
        registerFacebookLoginButton();
        playFacebookBtn = ((AppCompatButton) findViewById(R.id.play_facebook_btn));
        playKabbourBtn = ((AppCompatButton) findViewById(R.id.play_kabbour_btn));
        privacyPolicyBtn = ((AppCompatButton) findViewById(R.id.privacy_policy_btn));
        iconApp = ((ImageView) findViewById(R.id.menu_img_ronda));
        resizeAnimation = AnimationUtils.loadAnimation(this, R.anim.resize_animation);
        iconApp.startAnimation(resizeAnimation);

        playFacebookBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // Offline taps show the interstitial, if one has loaded, plus a no-network toast,
                 // instead of starting the game.
                 if(Utils.isConnected(context)){
                     checkFacebookLogin();}
                else {
                     showInterstitial();
                     Toast.makeText(context,"No network available.",Toast.LENGTH_SHORT).show();
                 }
            }
        });
        playKabbourBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, KabourGameActivity.class));
            }
        });
        privacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The URL comes from string resources, so it can change without touching this
                // code.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
                MenuActivity.this.startActivity(browserIntent);
            }
        });
        MobileAds.initialize(this,"ca-app-pub-0000000000000000/0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Runs last, so the interstitial starts loading once the menu is built; the offline branch
        // of the play button can show it only after that load finishes.
        initInterstitial();
    }

    /**
     * Only logs when no ad has finished loading, so a tap right after launch shows nothing.
     */
    private void showInterstitial(){
        if(mInterstitialAd.isLoaded()) mInterstitialAd.show();
        else
            Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
}
