package ru.fenridex.scpreader.ui.adapter.viewmodel.article

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings

/**
 * Holds related TextPart(with items to render) and parent items in hierarchy
 */
data class TableViewModel constructor(override val textPart: TextPart,
                                      override val parents: List<ScpConstants.TextType>,
                                      override val articleDesignSettings: ArticleDesignSettings
) : TextPartViewModel(textPart, parents, articleDesignSettings)
