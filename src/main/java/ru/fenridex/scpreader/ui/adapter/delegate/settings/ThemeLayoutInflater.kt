/*
 * Creates the theme row inflater from the parent's context, so rows use that context's theme.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.settings

import android.view.LayoutInflater
import android.view.ViewGroup

object ThemeLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
