/* Stand-in for the Firebase Realtime Database: its data is a JSON file. */
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference() {
        // Only the root, with no child(), unlike Firebase.
        super(null, Integer.MAX_VALUE);
    }
}
