/*
 * Creates the news row inflater from the parent's context, so rows use that context's theme.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.news

import android.view.LayoutInflater
import android.view.ViewGroup

object AppNewsLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
