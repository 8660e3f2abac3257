package ru.fenridex.scpreader.monetization

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import com.mopub.common.MoPub
import io.reactivex.schedulers.Schedulers
import org.junit.Before
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.monetization.PurchasesInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.monetization.purchase.InappType
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.repository.user.UserRepository
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.offMain
import ru.fenridex.scpreader.waitUntil
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import toothpick.Toothpick

/** Base of the ads and purchase tests: the app's own DI, settings and screens, seen as the user sees them. */
abstract class MonetizationTest : AppTest() {

    val prefs: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * The MoPub stand-in counts as initialised for the whole process, as the SDK does, but every test runs a new app
     * whose ads helper must see the SDK start again.
     */
    @Before
    fun restartMoPubStandIn() =
        MoPub::class.java.getDeclaredField("sdkInitialized").run { isAccessible = true; setBoolean(null, false) }

    inline fun <reified T> instance(): T = Toothpick.openScope("APP").getInstance(T::class.java)

    inline fun <reified F : Fragment> MainActivity.open(screen: SupportAppScreen): F {
        val before = currentScreen()
        instance<Router>().navigateTo(screen)
        waitUntil { currentScreen() is F && currentScreen() !== before }
        return currentScreen() as F
    }

    /** The logged-in user as the app stored it. */
    fun storedUser(): User? = offMain { instance<UserRepository>().getUserByIdSync(instance<SessionRepository>().getUserId()!!) }

    /** Logs in as a new user who bought [sku] earlier: the server has the subscription and the app its user data. */
    fun loginWithSubscription(token: String, sku: String = "full_1_month_04072021") {
        login(ScpConstants.Social.GOOGLE, token)
        var done = false
        instance<PurchasesInteractor>().applyProduct(InappType.SUBS, sku, sku, "purchase-of-$token")
            .subscribeOn(Schedulers.io())
            .flatMap { instance<UserInteractor>().updateUser() }
            .subscribe({ done = true }, { throw it })
        waitUntil { done }
    }
}
