/*
 * Picks an opponent from a user list bundled in the app's assets rather than the network. It
 * parses data/ronda001.json into Facebookuser objects, shuffles them and stores one, chosen by a
 * random index, in activity.currentFacebookFriend. When that user has the current user's id the
 * activity is restarted; otherwise the name, photo and profile picture are filled in on the UI
 * thread.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.MultiplayerGameActivity;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.utils.Utils;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class LocalJsonImpl implements DataProvider{
    @Override
    public void getPlayers(final MultiplayerGameActivity activity) {
        InputStream inputStream = null;
        try {
            inputStream = activity.getAssets().open("data/ronda001.json");
        }catch (Exception e){
            e.printStackTrace();
        }
        // If the asset could not be opened, only the stack trace is printed and no opponent is
        // set.
        if(inputStream!=null){
            final List<Facebookuser> fakequery = Utils.jsonToUsers(inputStream);
            try{ inputStream.close(); }catch (Exception e){ e.printStackTrace(); }
            Collections.shuffle(fakequery);
            activity.currentFacebookFriend = fakequery.get(Utils.randInt(0, 20));
            if(activity.currentFacebookFriend.getId().equals(activity.currentFacebookMe.getId())){
                activity.restartActivity();
            }else{
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(activity.currentFacebookFriend.getFullName()!=null)
                            activity.player1FullnameTxt.setText(activity.currentFacebookFriend.getFullName());
                        activity.setProfilePhoto(activity.currentFacebookFriend.getPicture(), activity.player1Photo );
                        activity.friendProfilePicture.setProfileId(activity.currentFacebookFriend.getId());

                    }
                });

            }
        }

    }
}
