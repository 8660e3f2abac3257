// Stand-in for Firebase core (com.google.firebase.FirebaseApp): no Google services here, so initialising reads no
// configuration and contacts nothing; it only makes the one app instance of the process.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
