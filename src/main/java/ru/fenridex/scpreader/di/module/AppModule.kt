/*
 * Binds the supplied Context, plus a PushProviderImpl built from it when the module is created, so
 * every injection gets those same two instances.
 */
package ru.fenridex.scpreader.di.module

import android.content.Context
import ru.fenridex.scpreader.push.PushProvider
import ru.fenridex.scpreader.push.PushProviderImpl
import toothpick.config.Module

class AppModule(context: Context) : Module() {

    init {
        bind(Context::class.java).toInstance(context)
        bind(PushProvider::class.java).toInstance(PushProviderImpl(context))
    }

}
