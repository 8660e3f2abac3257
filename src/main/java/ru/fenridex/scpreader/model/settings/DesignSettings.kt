package ru.fenridex.scpreader.model.settings

import androidx.annotation.StyleRes

/**
 * selectedTheme must be a style resource ID. At most one of isTypeVisible and isTypeSmallVisible
 * is true.
 */
data class DesignSettings(
        val isArticleImageEnabled: Boolean,
        val isArticleTypeImageEnabled: Boolean,
        val isArticleButtonsEnabled: Boolean,
        @StyleRes val selectedTheme: Int,
) {
    // Изображение типа показывается вместе с изображением статьи
    val isTypeVisible
        get() = isArticleTypeImageEnabled && isArticleImageEnabled
    // Изображение типа показывается без изображения статьи
    val isTypeSmallVisible
        get() = isArticleTypeImageEnabled && !isArticleImageEnabled
}
