/*
 * Keeps the article text size multiplier as an immutable value.
 */
package ru.fenridex.scpreader.model.settings

data class ArticleDesignSettings(
        val articleTextSizeMultiplier: Float
)
