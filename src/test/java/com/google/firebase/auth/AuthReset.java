/*
 * Lets tests sign out the shared FirebaseAuth instance after each test.
 */
package com.google.firebase.auth;

public class AuthReset {
    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
    }
}
