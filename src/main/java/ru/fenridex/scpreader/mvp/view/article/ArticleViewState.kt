/*
 * Records each call a presenter makes on ArticleView as a command object and forwards it to every
 * attached view, so views that attach later can be brought up to date. Every method keeps the same
 * order: build the command, pass it to viewCommands.beforeApply so its strategy can queue it,
 * return early when no view is attached, otherwise call each view and then afterApply so one-shot
 * commands can leave the queue. The inner command classes capture the arguments plus the tag
 * string and strategy class that decide how the queue treats them, and apply replays the stored
 * call on a view that attaches later.
 */
package ru.fenridex.scpreader.mvp.view.article

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.language.Lang
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings
import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Implements ArticleView itself, so a presenter calls it exactly as it would a real view;
 * MvpViewState supplies the viewCommands queue and the views set used below.
 */
class `ArticleView$$State` : MvpViewState<ArticleView>(), ArticleView {

    override fun showLanguage(language: ScpConstants.Language) {
        val command = ShowLanguageCommand(language)
        // beforeApply must run before the view check, because that is what queues the command for
        // a view that is not attached yet, for example while the screen is being recreated.
        viewCommands.beforeApply(command)
        // With no attached view the method stops here and afterApply is skipped, so even a
        // OneExecution command stays queued until a view attaches and receives it.
        if (hasNotView()) return

        // More than one view can be attached to the same state, and each one gets the call.
        views.forEach { it.showLanguage(language) }
        // afterApply lets the strategy clean up after delivery, while AddToEndSingle keeps the
        // latest command for replay.
        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the tag the strategy matches on; under AddToEndSingle a
     * new showLanguage command replaces any queued one with the same tag, so only the latest
     * language is replayed.
     */
    inner class ShowLanguageCommand(val language: ScpConstants.Language)
        : ViewCommand<ArticleView>("showLanguage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showLanguage(language)
    }

    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) {
        val command = ShowLanguageChooserCommand(langs, lang)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showLanguageChooser(langs, lang) }
        viewCommands.afterApply(command)
    }

    /**
     * The language chooser is OneExecution: a chooser shown once is not reopened when the view
     * re-attaches, but one requested while detached is delivered on the next attach.
     */
    inner class ShowLanguageChooserCommand(val langs: List<ScpConstants.Language>, val lang: ScpConstants.Language)
        : ViewCommand<ArticleView>("showLanguageChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showLanguageChooser(langs, lang)
    }

    override fun showArticle(articleToLang: ArticleToLang, articleItems: List<MyListItem>) {
        val command = ShowArticleCommand(articleToLang, articleItems)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showArticle(articleToLang, articleItems) }
        viewCommands.afterApply(command)
    }

    /**
     * The article and its item list are held by reference in the queue until a later showArticle
     * call replaces this command.
     */
    inner class ShowArticleCommand(val articleToLang: ArticleToLang, val articleItems: List<MyListItem>)
        : ViewCommand<ArticleView>("showArticle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showArticle(articleToLang, articleItems)
    }

    override fun showIframeArticle(articleToLang: ArticleToLang, lang: Lang, articleDesignSettings: ArticleDesignSettings) {
        val command = ShowIframeArticleCommand(articleToLang, lang, articleDesignSettings)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showIframeArticle(articleToLang, lang, articleDesignSettings) }
        viewCommands.afterApply(command)
    }

    /**
     * Iframe commands use their own tag, so a queued showIframeArticle is replaced only by another
     * showIframeArticle, not by showArticle.
     */
    inner class ShowIframeArticleCommand(val articleToLang: ArticleToLang, val lang: Lang, val articleDesignSettings: ArticleDesignSettings)
        : ViewCommand<ArticleView>("showIframeArticle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showIframeArticle(articleToLang, lang, articleDesignSettings)
    }

    override fun showEmptyState() {
        val command = ShowEmptyStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showEmptyState() }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyStateCommand : ViewCommand<ArticleView>("showEmptyState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showEmptyState()
    }

    override fun showSwipeProgressBar(show: Boolean) {
        val command = ShowSwipeProgressBarCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSwipeProgressBar(show) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the last spinner state survives in the queue, so calling true and then false while
     * detached replays false alone.
     */
    inner class ShowSwipeProgressBarCommand(val show: Boolean)
        : ViewCommand<ArticleView>("showSwipeProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showSwipeProgressBar(show)
    }

    override fun scrollToPosition(position: Int) {
        val command = ScrollToPositionCommand(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.scrollToPosition(position) }
        viewCommands.afterApply(command)
    }

    /**
     * In the same way, scrolling to 5 and then 12 while detached replays only
     * scrollToPosition(12).
     */
    inner class ScrollToPositionCommand(val position: Int)
        : ViewCommand<ArticleView>("scrollToPosition", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.scrollToPosition(position)
    }

    override fun showDialog(title: String, textToShow: String) {
        val command = ShowDialogCommand(title, textToShow)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showDialog(title, textToShow) }
        viewCommands.afterApply(command)
    }

    /**
     * As an AddToEndSingle command the dialog is shown again on every re-attach until another
     * showDialog replaces it.
     */
    inner class ShowDialogCommand(val title: String, val textToShow: String)
        : ViewCommand<ArticleView>("showDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showDialog(title, textToShow)
    }

    override fun loadBannedAds() {
        val command = LoadBannedAdsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.loadBannedAds() }
        viewCommands.afterApply(command)
    }

    /**
     * loadBannedAds has no arguments, and OneExecution means the view gets one request to load
     * rather than one per attach.
     */
    inner class LoadBannedAdsCommand : ViewCommand<ArticleView>("loadBannedAds", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.loadBannedAds()
    }

    override fun showBannedAds(show: Boolean) {
        val command = ShowBannedAdsCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showBannedAds(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowBannedAdsCommand(val show: Boolean)
        : ViewCommand<ArticleView>("showBannedAds", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showBannedAds(show)
    }

    /**
     * showMessage and showSnackBarMessage are inherited members, not declared in ArticleView;
     * every overload here is OneExecution, so a message is shown once.
     */
    override fun showMessage(message: String, duration: Int) {
        val command = ShowMessageCommand(message, duration)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showMessage(message, duration) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String, val duration: Int)
        : ViewCommand<ArticleView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showMessage(message, duration)
    }

    override fun showMessage(messageId: Int) {
        // All these overloads share the tag showMessage, so only the numbered class names tell the
        // commands apart.
        val command = ShowMessage1Command(messageId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showMessage(messageId) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessage1Command(val messageId: Int) : ViewCommand<ArticleView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showMessage(messageId)
    }

    override fun showMessage(messageId: Int, vararg args: Any) {
        // The vararg arrives as an array and is stored as it is; apply and the forward below
        // spread it back with * so the view receives separate arguments rather than one array.
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showMessage(messageId, *args) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessage2Command(val messageId: Int, val args: Array<out Any>)
        : ViewCommand<ArticleView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showMessage(messageId, *args)
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(messageId, actionId, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageId, actionId, duration, action) }
        viewCommands.afterApply(command)
    }

    /**
     * The action lambda is stored in the command, so anything it captures stays reachable while
     * the command waits in the queue for a view.
     */
    inner class ShowSnackBarMessageCommand(val messageId: Int, val actionId: Int,
                                            val duration: Int, val action: () -> Unit)
        : ViewCommand<ArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showSnackBarMessage(messageId, actionId, duration, action)
    }

    override fun showSnackBarMessage(message: String, actionText: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(message, actionText, duration, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage1Command(val message: String, val actionText: String,
                                            val duration: Int, val action: () -> Unit)
        : ViewCommand<ArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showSnackBarMessage(message, actionText, duration, action)
    }

    /**
     * This overload already takes args as a plain Array<Any>, so unlike the vararg showMessage it
     * is passed on without spreading.
     */
    override fun showSnackBarMessage(messageId: Int, actionId: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(messageId, actionId, args, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageId, actionId, args, duration, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage2Command(val messageId: Int, val actionId: Int, val args: Array<Any>,
                                            val duration: Int, val action: () -> Unit)
        : ViewCommand<ArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showSnackBarMessage(messageId, actionId, args, duration, action)
    }

    /**
     * flags is forwarded unchanged, and the view implementation decides what it means.
     */
    override fun showSnackBarMessage(messageId: Int, actionId: Int, duration: Int, flags: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(messageId, actionId, duration, flags, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageId, actionId, duration, flags, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage3Command(val messageId: Int, val actionId: Int,
                                            val duration: Int, val flags: Int, val action: () -> Unit)
        : ViewCommand<ArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleView) = mvpView.showSnackBarMessage(messageId, actionId, duration, flags, action)
    }
}
