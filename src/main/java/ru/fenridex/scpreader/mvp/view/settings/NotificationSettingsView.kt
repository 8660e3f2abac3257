/*
 * Declares the notification settings view: the toggle state is kept and replayed to views that
 * attach again, while the permission request reaches a view only once.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.mvp.BaseMvpView

interface NotificationSettingsView : BaseMvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setNewArticlesNotificationsEnabled(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestNotificationPermission()
}
