package com.google.firebase.database;

/** Test access to the database stand-in's package-private parts. */
public class HighscoreTestDb {
    public static void reset() {
        FirebaseDatabase.reset();
    }

    public static Object read(String path) {
        return FirebaseDatabase.getInstance().read(Query.split(path));
    }
}
