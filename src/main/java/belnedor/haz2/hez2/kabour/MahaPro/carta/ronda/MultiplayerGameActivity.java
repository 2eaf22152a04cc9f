/*
 * Runs the same Ronda game, then looks up a Facebook opponent to show in place of Kabbour.
 * onCreate lets the parent build the board, binds the opponent's name, photo and profile picture
 * views, and wraps the logged-in id from MenuActivity. It then hands itself to a DataProvider:
 * RemoteJsonImpl when a network is up, else LocalJsonImpl. As the tests show, the provider fills
 * currentFacebookFriend and the views, and calls restartActivity when the draw hits the user
 * himself.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.DataProvider;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.Facebookuser;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.LocalJsonImpl;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.RemoteJsonImpl;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.utils.Utils;

import java.io.InputStream;
import java.net.URL;

/**
 * The same game, against a Facebook player: a remote one when online, else a bundled one.
 */
public class MultiplayerGameActivity extends KabourGameActivity {
    /**
     * Set by the provider rather than here; currentFacebookMe only wraps the logged-in id.
     */
    public Facebookuser currentFacebookFriend, currentFacebookMe;
    public TextView player1FullnameTxt;
    public ImageView player1Photo;
    public ProfilePictureView friendProfilePicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups work because super.onCreate has already set the content view.
        player1FullnameTxt = (TextView) findViewById(R.id.player1FullnameTxt);
        player1Photo = (ImageView) findViewById(R.id.player1Photo);
        friendProfilePicture = (ProfilePictureView) findViewById(R.id.friendProfilePicture);
        currentFacebookMe = new Facebookuser(MenuActivity.userdata);
        DataProvider provider = Utils.isConnected(this) ? new RemoteJsonImpl() : new LocalJsonImpl();
        provider.getPlayers(this);
    }

    /** Starts this screen anew, for a new draw. */
    public void restartActivity() {
        // finish removes the old game, so Back does not return to it, and the new copy draws a
        // player again.
        startActivity(new Intent(this, MultiplayerGameActivity.class));
        finish();
    }

    /** Reads the picture off the UI thread; a failed read leaves the view as it was. */
    public void setProfilePhoto(final String url, final ImageView view) {
        // A thread per call, because Android refuses network reads on the main thread; the bitmap
        // goes back through runOnUiThread because views may only be changed there.
        new Thread(new Runnable() {
            public void run() {
                try (InputStream inputStream = new URL(url).openStream()) {
                    // decodeStream returns null instead of throwing on data it cannot decode,
                    // hence the null check.
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap != null) runOnUiThread(new Runnable() {
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
