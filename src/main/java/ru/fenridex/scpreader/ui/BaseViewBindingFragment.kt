/*
 * Replaces layout-id inflation with a ViewBinding: onCreateView builds the binding through
 * bindingInflater and returns its root. onDestroyView clears it, so the fragment keeps no view
 * references once its view is destroyed.
 */
package ru.fenridex.scpreader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import moxy.MvpPresenter
import ru.fenridex.scpreader.mvp.BaseMvpView

abstract class BaseViewBindingFragment<V: BaseMvpView, P: MvpPresenter<V>, VB: ViewBinding>: BaseFragment<V, P>(), BaseMvpView {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding is set.
     */
    protected val binding: VB
        get() = _binding as VB

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Throws when read. This class never reads it, because onCreateView inflates through
     * bindingInflater instead.
     */
    @get:LayoutRes override val layoutResId: Int get() = throw IllegalStateException("Shouldn't be used in ViewBindingFragment!")
}
