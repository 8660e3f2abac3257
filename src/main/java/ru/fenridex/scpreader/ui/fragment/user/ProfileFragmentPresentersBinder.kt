/*
 * Tells Moxy about ProfileFragment's one presenter field. getPresenterFields returns a single
 * PresenterBinder, which gets an instance from the fragment's providePresenter and writes it into
 * the fragment's presenter property.
 */
package ru.fenridex.scpreader.ui.fragment.user

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.user.ProfilePresenter

class `ProfileFragment$$PresentersBinder`() : moxy.PresenterBinder<ProfileFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
		val presenterFields = ArrayList<PresenterField<in ProfileFragment>>(1)

		val presenterField = PresenterBinder()
		presenterFields.add(presenterField)

		return presenterFields
	}

	inner class PresenterBinder(

	) : PresenterField<ProfileFragment>("presenter", null, ProfilePresenter::class.java) {
		override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
			// The cast holds because providePresenter below always returns a ProfilePresenter.
			target.presenter = presenter as ProfilePresenter
		}

		override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
			return delegated.providePresenter()
		}
	}
}
