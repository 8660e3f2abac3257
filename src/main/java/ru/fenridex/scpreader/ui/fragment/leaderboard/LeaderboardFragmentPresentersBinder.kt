/*
 * Lets Moxy fill LeaderboardFragment's presenter field. It declares one PresenterField named
 * "presenter" with a null tag. That field asks the fragment's providePresenter for an instance,
 * and bind stores it in the fragment's presenter property after casting it to
 * LeaderboardPresenter.
 */
package ru.fenridex.scpreader.ui.fragment.leaderboard

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.fenridex.scpreader.mvp.presenter.leaderboard.LeaderboardPresenter

class `LeaderboardFragment$$PresentersBinder` : moxy.PresenterBinder<LeaderboardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in LeaderboardFragment>> {
        return mutableListOf(PresenterBinder())
    }


    inner class PresenterBinder : PresenterField<LeaderboardFragment>("presenter", null, LeaderboardPresenter::class.java) {
        override fun bind(target: LeaderboardFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as LeaderboardPresenter
        }

        override fun providePresenter(delegated: LeaderboardFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }


    }
}
