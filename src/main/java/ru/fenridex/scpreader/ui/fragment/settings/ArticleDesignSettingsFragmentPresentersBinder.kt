/*
 * Gives Moxy the one presenter field of ArticleDesignSettingsFragment, registered as "presenter"
 * with ArticleDesignSettingsPresenter as its class. The fragment's providePresenter makes the
 * instance, and bind stores it into the fragment. Both methods take a non-null fragment and use it
 * directly.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.settings.ArticleDesignSettingsPresenter

class `ArticleDesignSettingsFragment$$PresentersBinder` :
    moxy.PresenterBinder<ArticleDesignSettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ArticleDesignSettingsFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder :
        PresenterField<ArticleDesignSettingsFragment>("presenter", null, ArticleDesignSettingsPresenter::class.java) {
        override fun bind(target: ArticleDesignSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class declared for this field.
            target.presenter = presenter as ArticleDesignSettingsPresenter
        }

        override fun providePresenter(delegated: ArticleDesignSettingsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
