/* Stand-in for the Firebase Realtime Database: its data is a JSON file. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
