/*
 * Starts the default Firebase app from the given context, with a debug log before and after the
 * call.
 */
package ru.fenridex.scpreader.delegate.common

import android.content.Context
import com.google.firebase.FirebaseApp
import timber.log.Timber

class FirebaseInitializerImpl : FirebaseInitializer {

    override fun initFirebaseApp(context: Context) {
        Timber.d("initFirebaseApp START")
        FirebaseApp.initializeApp(context)
        Timber.d("initFirebaseApp END")
    }
}
