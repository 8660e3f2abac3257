/*
 * Turns push messages into news view models, copying fields one to one.
 */
package ru.fenridex.scpreader.model.converter

import javax.inject.Inject
import ru.fenridex.scpreader.model.push.NwPushMessage
import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel

class ApMessagesConverter @Inject constructor() {

    /**
     * Arguments are positional, so they must follow AppNewsViewModel's constructor order.
     */
    private fun convert(it: NwPushMessage): AppNewsViewModel {
        return AppNewsViewModel(
            it.id,
            it.type,
            it.title,
            it.message,
            it.created,
            it.url
        )
    }

    /**
     * Keeps order and size; empty input gives an empty list.
     */
    fun convert(data: List<NwPushMessage>): List<AppNewsViewModel> =
        data.map {
            convert(it)
        }

}
