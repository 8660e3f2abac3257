/*
 * Adapter delegate that shows an article title. It has no on predicate, so the DSL picks it for
 * any ArticleTitleViewModel item.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.databinding.ItemArticleTitleBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.ArticleTitleViewModel
import ru.fenridex.scpreader.util.DimensionUtils

fun articleTitleAdapterDelegate(): AdapterDelegate<List<MyListItem>> = adapterDelegateViewBinding<ArticleTitleViewModel, MyListItem, ItemArticleTitleBinding>(
        { layoutInflater, root -> ItemArticleTitleBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.titleTextView.text = item.articleTitle
        // The AppCompat Title appearance's default size is scaled by the item's multiplier, e.g.
        // 20 × 1.5 = 30, and this is recomputed on every bind.
        binding.titleTextView.textSize = DimensionUtils.getDefaultTextSize(androidx.appcompat.R.style.TextAppearance_AppCompat_Title) * item.articleDesignSettings.articleTextSizeMultiplier
    }
}
