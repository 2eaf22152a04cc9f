package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.MultiplayerGameActivity;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.utils.Utils;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Picks a random opponent from a bundled JSON asset.
 */
public class LocalJsonImpl implements DataProvider{
    @Override
    public void getPlayers(final MultiplayerGameActivity MultiplayerGameActivity) {
        InputStream inputStream = null;
        try {
            // If the asset cannot be opened, only a stack trace is printed and no opponent is set.
            inputStream = MultiplayerGameActivity.getAssets().open("data/ronda001.json");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(inputStream!=null){
            final List<Facebookuser> fakequery = Utils.jsonToUsers(inputStream);
            try{ inputStream.close(); }catch (Exception e){ e.printStackTrace(); }
            Collections.shuffle(fakequery);
            MultiplayerGameActivity.currentFacebookFriend = fakequery.get(Utils.randInt(0, 20));
            // Drawing the player's own profile restarts the activity to draw again.
            if(MultiplayerGameActivity.currentFacebookFriend.getId().equals(MultiplayerGameActivity.currentFacebookMe.getId())){
                MultiplayerGameActivity.restartActivity();
            }else{
                // The view updates are posted to the UI thread.
                MultiplayerGameActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The name label keeps its text when the name is null.
                        if(MultiplayerGameActivity.currentFacebookFriend.getFullName()!=null)
                            MultiplayerGameActivity.player1FullnameTxt.setText(MultiplayerGameActivity.currentFacebookFriend.getFullName());
                        MultiplayerGameActivity.setProfilePhoto(MultiplayerGameActivity.currentFacebookFriend.getPicture(), MultiplayerGameActivity.player1Name );
                        MultiplayerGameActivity.friendProfilePicture.setProfileId(MultiplayerGameActivity.currentFacebookFriend.getId());

                    }
                });

            }
        }

    }
}
