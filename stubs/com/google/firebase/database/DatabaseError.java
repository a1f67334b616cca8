// Stand-in for Firebase Realtime Database's DatabaseError: the stand-in database never fails, so
// it never makes one; the type exists for the listeners that take it.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
