/*
 * Declares the calls a presenter can make on the profile screen. StateStrategyType sets how
 * ProfileView$$State queues each call: persistent screen state keeps only its latest call, while
 * the dialogs fire once.
 */
package ru.fenridex.scpreader.mvp.view.user

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.mvp.BaseMvpView

interface ProfileView : BaseMvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserView(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoginView(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)

    /**
     * OneExecution here matches ShowEditAccountDialogCommand. The two must agree, because the
     * state class names its strategy directly.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEditAccountDialog(user: User)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLogoutConfirmDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAppNewsUnreadCount(unreadCount: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgressTop(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableDataSync(enable: Boolean)
}
