// Stand-in for Firebase Realtime Database's ValueEventListener: hears the answer of a query.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
