// Stand-in for the Firebase Realtime Database client (not served here): see stubs/ in README.md.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null);
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** Writes the value here, or removes the node for null, and tells the listeners it reaches. */
    public void setValue(Object value) {
        database.write(path, value);
        Query.changed(database, path);
    }
}
