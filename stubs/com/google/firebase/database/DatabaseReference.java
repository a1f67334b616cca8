// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the database that can be
// written (see FirebaseDatabase for when listeners and completions are called).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    public DatabaseReference child(String childPath) {
        List<String> childParts = new ArrayList<>(path);
        childParts.addAll(split(childPath));
        return new DatabaseReference(database, childParts);
    }

    /** Stores a string or a whole number here; null removes what is here. */
    public void setValue(Object value) {
        database.write(this, value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        database.write(this, value, listener);
    }

    public interface CompletionListener {

        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }
}
