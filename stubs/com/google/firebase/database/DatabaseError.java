// Stand-in for the Firebase Realtime Database client (not served here): see stubs/ in README.md.
package com.google.firebase.database;

/** Passed to ValueEventListener.onCancelled; the local database never cancels a listener. */
public class DatabaseError {
}
