/*
 * Picks an opponent from the Firebase Realtime Database: it reads the 20 root entries with the
 * highest updateDate once, picks one at random and shows it as player 1 of the given
 * MultiplayerGameActivity. Drawing the current user's own id restarts the activity, as
 * LocalJsonImpl does. Unlike the local version it shows only the first word of the name and leaves
 * friendProfilePicture untouched.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.MultiplayerGameActivity;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RemoteJsonImpl implements DataProvider{
    @Override
    public void getPlayers(final MultiplayerGameActivity activity) {
        FirebaseDatabase.getInstance()
                .getReference().orderByChild("updateDate")
                .limitToLast(20).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot querysnapshot) {
                List<Facebookuser> query = new ArrayList<Facebookuser>();
                for(DataSnapshot value : querysnapshot.getChildren()){
                    // Each child is mapped onto Facebookuser by its field names.
                    query.add(value.getValue(Facebookuser.class));
                }
                activity.currentFacebookFriend = query.get(Utils.randInt(0, query.size()));
                if(activity.currentFacebookFriend.getId().equals(activity.currentFacebookMe.getId())){
                    activity.restartActivity();
                }else{
                    System.out.print(activity.currentFacebookFriend.getUpdateDate() + "#########" + activity.currentFacebookFriend.getPicture());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(activity.currentFacebookFriend.getFullName()!=null)
                                activity.player1FullnameTxt.setText(activity.currentFacebookFriend.getFullName().split(" ")[0]);
                            activity.setProfilePhoto(activity.currentFacebookFriend.getPicture(), activity.player1Photo);
                        }
                    });
                }
            }

            // A cancelled or denied read does nothing, so no opponent is set.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

}
