/*
 * Serves as the common base for Moxy fragments: it runs the subclass injection before the
 * superclass onCreate and inflates layoutResId without attaching it. Back presses arrive when
 * BaseActivity calls onBackPressed, which does nothing unless overridden. The Toast helpers check
 * isAdded first, so calls after detach are dropped instead of failing on a missing context. The
 * Snackbar helpers use requireView and need a live view.
 */
package ru.fenridex.scpreader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import moxy.MvpAppCompatFragment
import moxy.MvpPresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.mvp.BaseMvpView

abstract class BaseFragment<V: BaseMvpView, P: MvpPresenter<V>>: MvpAppCompatFragment(), BaseMvpView {

    abstract var presenter: P

    abstract fun providePresenter(): P
    abstract fun inject()
    /**
     * Called by BaseActivity when this fragment occupies the container. The activity then skips
     * its default back handling, so an override must do any navigation itself.
     */
    open fun onBackPressed(){}

    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Null while the fragment is detached, or when it is hosted by an activity that does not
     * extend BaseActivity.
     */
    val baseActivity: BaseActivity<*, *>?
        get() = activity as? BaseActivity<*, *>

    //region ----------------------------------- LifeCycle ------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false)
    }

    //endregion

    //region --------------------------------------- Messages --------------------------------

    override fun showMessage(message: String, length: Int) {
        // getString and the Toast need an attached context, so nothing is shown once the fragment
        // is removed.
        if(isAdded){
            activity?.let {
                Toast.makeText(it, message, length).show()
            }
        }
    }

    override fun showMessage(message: Int) {
        if(isAdded) {
            showMessage(getString(message))
        }
    }

    override fun showMessage(message: Int, vararg formatArgs: Any) {
        if(isAdded) {
            showMessage(getString(message, *formatArgs))
        }
    }

    override fun showSnackBarMessage(message: String, actionText: String, length: Int, action: () -> Unit) {
        // requireView and requireContext throw IllegalStateException when the view or context is
        // gone, so call this only between onCreateView and onDestroyView.
        Snackbar
            .make(
                requireView(),
                message,
                length
            )
            .setAction(actionText){
                action()
            }.setActionTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            .show()
    }

    override fun showSnackBarMessage(message: Int, actionText: Int, length: Int, action: () -> Unit) {
        showSnackBarMessage(
            getString(message),
            getString(actionText),
            length,
            action
        )
    }

    override fun showSnackBarMessage(
        message: Int,
        actionText: Int,
        formatArgs: Array<Any>,
        length: Int,
        action: () -> Unit
    ) {

        showSnackBarMessage(
            getString(message, *formatArgs),
            getString(actionText),
            length,
            action
        )
    }

    override fun showSnackBarMessage(
        message: Int,
        messageArg: Int,
        actionText: Int,
        length: Int,
        action: () -> Unit
    ) {

        showSnackBarMessage(
            getString(message, getString(messageArg), length),
            getString(actionText),
            length,
            action
        )
    }

    //endregion
}
