/*
 * Serves as the common base for the app's Moxy activities: subclasses supply the presenter,
 * navigator, layout and injection, and this class wires them into the lifecycle. onCreate injects,
 * inflates the layout and pads the view with id main for the system bars. Every lifecycle callback
 * is then forwarded to the ads interactor together with the activity. The Cicerone navigator is
 * attached only between onResumeFragments and onPause. Message helpers turn resource ids into
 * strings and end in a Toast or in a Snackbar anchored on rootView, and back presses and activity
 * results are routed to the hosted fragments.
 */
package ru.fenridex.scpreader.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.delegate.auth.SocialAuthViewCallbacks
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

abstract class BaseActivity<V: BaseMvpView, P: BasePresenter<V>>: MvpAppCompatActivity(), BaseMvpView {

    abstract var presenter: P
    abstract var navigator: Navigator
    /**
     * Anchor view for every Snackbar this activity shows.
     */
    abstract val rootView: View

    abstract fun providePresenter(): P
    abstract fun inject()

    @get:LayoutRes
    abstract val layoutResId: Int

    @get:IdRes
    abstract val containerId: Int

    /**
     * Gets the navigator in onResumeFragments and loses it in onPause, so navigation commands
     * reach this activity's navigator only while it is resumed.
     */
    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var scpAdsInteractor: ScpAdsInteractor

    //region ------------------------------------ Fragment -------------------------------------

    private fun getCurrentFragment(): BaseFragment<*, *>? {

        // Returns null when R.id.container is empty or holds a fragment that does not extend
        // BaseFragment. In that case back presses fall through to the default activity handling.
        return supportFragmentManager.findFragmentById(
            R.id.container
        ) as? BaseFragment<*, *>
    }

    //endregion

    //region -------------------------------------- LifeCycle ----------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
           // Injection runs before super.onCreate so the injected fields are set before the
           // superclass and Moxy set up the presenter. That includes scpAdsInteractor, which is
           // used at the end of this method.
           inject()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(layoutResId)
        // The layout must contain a view with id main, otherwise requireViewById throws. Left, top
        // and right take the system bar insets while bottom padding stays 0, so content still
        // draws behind the bottom bar.
        ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById<View>(this, R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        scpAdsInteractor.onCreate(this)
    }

    /**
     * The length goes straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    override fun showMessage(message: String, length: Int) {
        Toast.makeText(this, message, length).show()
    }

    override fun showMessage(message: Int) {
        showMessage(getString(message))
    }

    override fun showMessage(message: Int, vararg formatArgs: Any) {
        showMessage(getString(message, *formatArgs))
    }

    override fun showSnackBarMessage(message: String, actionText: String, length: Int, action: () -> Unit) {
        Snackbar
            .make(
                rootView,
                message,
                length
            )
            .setAction(actionText){
                action()
            }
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

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigationHolder.setNavigator(navigator)
    }

    override fun onResume() {
        super.onResume()
        scpAdsInteractor.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        navigationHolder.removeNavigator()
        scpAdsInteractor.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        scpAdsInteractor.onStop(this)
    }

    override fun onStart() {
        super.onStart()
        scpAdsInteractor.onStart(this)
    }

    override fun onRestart() {
        super.onRestart()
        scpAdsInteractor.onRestart(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        scpAdsInteractor.onDestroy(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Forwards the result to every SocialAuthViewCallbacks among the top-level fragments and
        // their direct children only. Fragments nested deeper are not reached, and super still
        // runs afterwards.
        for (fragment in supportFragmentManager.fragments) {

            if (fragment is SocialAuthViewCallbacks) {

                fragment.onActivityResult(requestCode, resultCode, data)
            }

            for (childFragment in fragment.childFragmentManager.fragments) {

                if (childFragment is SocialAuthViewCallbacks) {

                    childFragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        // BaseFragment.onBackPressed returns Unit, never null. The default back handling therefore
        // runs only when no BaseFragment sits in the container, and the ads interactor is notified
        // in both cases.
        getCurrentFragment()?.onBackPressed() ?: super.onBackPressed()

        scpAdsInteractor.onBackPressed(this)
    }

    //endregion
}
