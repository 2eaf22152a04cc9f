/*
 * Robolectric tests of how MultiplayerGameActivity finds its opponent: online from the database's
 * JSON file, offline from the bundled players. Query reads that file's path from the system
 * property firebase.database.file, so open(player) can point it at a temp file holding one player.
 * tearDown clears the property and resets the logged-in id, since both are process-wide.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.Facebookuser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerGameActivityTest {
    @After
    public void tearDown() {
        System.clearProperty("firebase.database.file");
        MenuActivity.userdata = "[not logged]";
    }

    private static MultiplayerGameActivity open() {
        MultiplayerGameActivity game = Robolectric.buildActivity(MultiplayerGameActivity.class).setup().get();
        // Runs the main-thread work posted during onCreate before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @Test
    public void onlineShowsARecentPlayerAndReadsThePicture() throws Exception {
        MultiplayerGameActivity game = open();
        // The photo loads on its own thread, so the test polls up to 100 times, 20 ms apart,
        // running the looper each time so the posted setImageBitmap can run.
        for (int i = 0; (i < 100) && !(game.player1Photo.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(game.player1Photo.getDrawable() instanceof BitmapDrawable);
        // Online, the name view holds only the first name, the part before the first space.
        assertEquals(game.currentFacebookFriend.getFullName().split(" ")[0], game.player1FullnameTxt.getText().toString());

        // The stand-in database's oldest player, of 21, is not among the 20 most recent.
        assertTrue(game.currentFacebookFriend.getUpdateDate() > 1600000000000L);
    }

    @Test
    public void offlineShowsABundledPlayer() {
        // No active network, so onCreate chooses LocalJsonImpl.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MultiplayerGameActivity game = open();
        Facebookuser friend = game.currentFacebookFriend;
        // Offline, the name view holds the full name and the profile picture view gets the
        // friend's id.
        assertEquals(friend.getFullName(), game.player1FullnameTxt.getText().toString());
        assertEquals(friend.getId(), game.friendProfilePicture.getProfileId());
    }

    /** Online, with this one player in the database. */
    private static MultiplayerGameActivity open(String player) throws Exception {
        File database = File.createTempFile("players", ".json");
        database.deleteOnExit();
        try (FileWriter writer = new FileWriter(database)) {
            // The root holds one child, under key p, so the query can return only that player.
            writer.write("{\"p\":" + player + "}");
        }
        // Set before open, since the query reads the property when onCreate asks for players.
        System.setProperty("firebase.database.file", database.getPath());
        return open();
    }

    @Test
    public void aSinglePlayerWithoutANameIsDrawn() throws Exception {
        // A record with only id and updateDate still parses and is drawn, with fullName left null.
        assertEquals("8", open("{\"id\":\"8\",\"updateDate\":1}").currentFacebookFriend.getId());
    }

    @Test
    public void drawingThePlayerHimselfRestartsTheScreen() throws Exception {
        // The logged-in id equals the only player's id, so the draw must pick the user himself.
        MenuActivity.userdata = "7";
        MultiplayerGameActivity game = open("{\"id\":\"7\",\"updateDate\":1}");
        // The screen restarts itself: it finishes and starts a new MultiplayerGameActivity.
        assertTrue(game.isFinishing());
        assertEquals(MultiplayerGameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
