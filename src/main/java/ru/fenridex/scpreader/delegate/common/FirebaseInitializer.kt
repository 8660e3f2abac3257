/*
 * Declares one operation that starts Firebase using an Android context.
 */
package ru.fenridex.scpreader.delegate.common

import android.content.Context

interface FirebaseInitializer {

    fun initFirebaseApp(context: Context)
}
