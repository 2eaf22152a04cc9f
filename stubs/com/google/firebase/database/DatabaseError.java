/* Stand-in for the Firebase Realtime Database: its data is a JSON file. */
package com.google.firebase.database;

/**
 * Carries no code or message, unlike Firebase's.
 */
public class DatabaseError {
}
