// Stand-in for Firebase Authentication's FirebaseAuth: one process-wide instance with no user
// until signInAnonymously(), which signs in at once as a user with a fresh random uid. Signing in
// again while signed in keeps the same user. For tests only, the package-private signOut() (reach
// it from a test in this package) brings back the signed-out state.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString());
        }
    }

    void signOut() {
        currentUser = null;
    }
}
