/*
 * Gathers the app's shared constants in one object: sync, paging and download sizes, API header
 * and endpoint strings, and enums for article content, push messages, languages and login
 * providers. The nested Screens object holds Cicerone navigation destinations. Each screen keeps
 * its constructor arguments in private fields and hands them to its fragment's newInstance factory
 * whenever getFragment runs. Every const val is inlined into callers at compile time, so changing
 * one means rebuilding the code that uses it.
 */
package ru.fenridex.scpreader

import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.fenridex.scpreader.ui.fragment.article.ArticleFragment
import ru.fenridex.scpreader.ui.fragment.category.CategoryArticlesFragment
import ru.fenridex.scpreader.ui.fragment.category.MassDownloadFragment
import ru.fenridex.scpreader.ui.fragment.image.ImageFragment
import ru.fenridex.scpreader.ui.fragment.intro.IntroFragment
import ru.fenridex.scpreader.ui.fragment.leaderboard.LeaderboardFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.ui.fragment.monetization.SubscriptionsBuyFragment
import ru.fenridex.scpreader.ui.fragment.monetization.SubscriptionsOwnedFragment
import ru.fenridex.scpreader.ui.fragment.news.AppNewsFragment
import ru.fenridex.scpreader.ui.fragment.search.SearchFragment
import ru.fenridex.scpreader.ui.fragment.settings.AdsSettingsFragment
import ru.fenridex.scpreader.ui.fragment.settings.SettingsFragment
import ru.fenridex.scpreader.ui.fragment.user.ProfileFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object ScpConstants {
    const val DEFAULT_SQL_LITE_CHUNK = 500
    /**
     * Kept as Long next to SYNC_PERIOD_FLEX; no time unit is attached here, so the caller's unit
     * decides what 2 and 30 mean.
     */
    const val SYNC_PERIOD = 2L
    const val SYNC_PERIOD_FLEX = 30L

    enum class WorkManagerKeys {
        PUSH_TOKEN_VALUE
    }

    const val DEFAULT_SCORE_AMOUNT_FOR_ARTICLE_DOWNLOAD = 50
    const val DEFAULT_DOWNLOAD_LIMIT = 10
    /**
     * Negative, so it can never clash with a real count such as DEFAULT_DOWNLOAD_LIMIT (10); code
     * checking limits must test for -1 before treating the value as a count.
     */
    const val NO_DOWNLOAD_LIMIT = -1

    const val SYNC_DATA_LIMIT = 100

    object Api {
        const val MAX_USER_LEVEL = 5
        const val DEFAULT_LIMIT = 20
        const val LEADERBOARD_LIMIT = 100
        const val NOT_TRANSLATED_ARTICLE_URL_DELIMITER = "___"
        /**
         * Being a compile-time true constant, any branch on it is fixed when the calling code is
         * compiled.
         */
        const val RATED_AND_RECENT_ARTICLES_PAGING_ENABLED = true
        const val HEADER_AUTHORIZATION = "Authorization"
        /**
         * Holds only the scheme word; a header value in the form "Bearer <token>" needs the space
         * added where it is built.
         */
        const val HEADER_PART_BEARER = "Bearer"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_CONTENT_TYPE_JSON = "application/json"
        /**
         * Same text as PARAM_REFRESH_TOKEN, but with a different role: this is the value sent for
         * grant_type, while PARAM_REFRESH_TOKEN names the parameter that carries the token itself.
         */
        const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
        const val GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials"
        const val PARAM_GRANT_TYPE = "grant_type"
        const val PARAM_REFRESH_TOKEN = "refresh_token"
        /**
         * Exact wording, including case, so any string match against it must use the same text.
         */
        const val ERROR_INVALID_REFRESH_TOKEN = "Invalid refresh token"

        /**
         * The value repeats the constant's name, so it works as a marker string rather than a
         * path.
         */
        const val NOT_TRANSLATED_ARTICLE_UTIL_URL = "NOT_TRANSLATED_ARTICLE_UTIL_URL"

        object Endpoint {
            /**
             * Every path ends with a slash, so further segments can be appended directly; dropping
             * it would run segments together.
             */
            const val READ_ARTICLES = "read/"
            const val DOWNLOAD = "download/"
            const val ARTICLE = "article/"
            const val USER = "user/"
            const val TRANSACTION = "transaction/"
            const val PURCHASE = "purchase/"
            const val MONETIZATION = "monetization/"
            const val MESSAGING = "messaging/"
            const val PUSH = "push/"
            const val FAVORITE_ARTICLES = "favorite/"
        }
    }

    /**
     * Adding a constant anywhere but the end shifts the ordinals of later ones, which matters to
     * anything keyed on ordinal().
     */
    enum class TextType {
        TEXT,
        SPOILER,
        SPOILER_EXPANDED,
        SPOILER_COLLAPSED,
        IMAGE,
        IMAGE_URL,
        IMAGE_TITLE,
        TABLE,
        TABS,
        TAB,
        BLOCKQUOTE,
        HR,
        NUMBERED_LIST,
        BULLET_LIST,
        LIST_ITEM
    }

    enum class ArticleTypeEnum {
        /**
         * First constant, so its ordinal is 0; NONE is a separate value at the end.
         */
        NEUTRAL_OR_NOT_ADDED,
        SAFE,
        EUCLID,
        KETER,
        THAUMIEL,
        NONE
    }

    object Monetization {
        const val NUM_OF_NATIVE_ADS_PER_SCREEN = 3
    }

    object Push {
        /**
         * The wire name is the lowercase topicName, not the uppercase name().
         */
        enum class Topic(val topicName: String) {
            MAIN("main"),
            TEST("test")
        }

        enum class MessageType {
            MESSAGE,
            EXTERNAL_URL,
            NEW_VERSION,
            SUBSCRIPTION_EVENT,
            NEW_ARTICLES,
            /**
             * Gives a value for message types that match none of the listed ones.
             */
            UNKNOWN
        }

        /**
         * Unlike Topic, these carry no string field, so only name() or ordinal() identify them.
         */
        enum class DataParamName {
            ID,
            TYPE,
            TITLE,
            MESSAGE,
            URL,
            UPDATED
        }

        enum class Provider {
            HUAWEI,
            GOOGLE
        }
    }

    object Auth {
        private const val FACEBOOK_SCOPE_EMAIL = "email"
        private const val FACEBOOK_SCOPE_PUBLIC_PROFILE = "public_profile"
        /**
         * A val rather than const because listOf runs at object initialisation; callers see a
         * read-only List holding the two private scopes in this order.
         */
        val FACEBOOK_SCOPES = listOf(FACEBOOK_SCOPE_EMAIL, FACEBOOK_SCOPE_PUBLIC_PROFILE)
    }

    enum class ArticleCategory(val defaultTitle: String) {
        /**
         * English fallback titles; the constant, not the title, identifies the category.
         */
        RATED("Most rated"),
        SERIES_1("SCP Series I"),
        SERIES_2("SCP Series II"),
        SERIES_3("SCP Series III"),
        SERIES_4("SCP Series IV"),
        SERIES_5("SCP Series V")
    }

    object Screens {
        class SettingsScreen : SupportAppScreen() {
            override fun getFragment(): SettingsFragment = SettingsFragment.newInstance()
        }

        class AdsSettingsScreen : SupportAppScreen() {
            override fun getFragment(): AdsSettingsFragment = AdsSettingsFragment.newInstance()
        }

        class IntroScreen : SupportAppScreen() {
            override fun getFragment(): IntroFragment = IntroFragment.newInstance()
        }

        class ProfileScreen(private val showBackButton: Boolean) : SupportAppScreen() {
            override fun getFragment(): ProfileFragment = ProfileFragment.newInstance(showBackButton)
        }

        class MainScreen : SupportAppScreen() {
            override fun getFragment(): MainFragment = MainFragment.newInstance()
        }

        class AppNewsScreen : SupportAppScreen() {
            override fun getFragment(): AppNewsFragment = AppNewsFragment.newInstance()
        }

        class MassDownloadScreen : SupportAppScreen() {
            override fun getFragment(): MassDownloadFragment = MassDownloadFragment.newInstance()
        }

        class LeaderboardScreen : SupportAppScreen() {
            override fun getFragment(): LeaderboardFragment = LeaderboardFragment.newInstance()
        }

        class SubscriptionsBuyScreen : SupportAppScreen() {
            override fun getFragment(): SubscriptionsBuyFragment = SubscriptionsBuyFragment.newInstance()
        }

        class SubscriptionsOwnedScreen : SupportAppScreen() {
            override fun getFragment(): SubscriptionsOwnedFragment = SubscriptionsOwnedFragment.newInstance()
        }

        /**
         * Keeps a reference to the view model until getFragment passes it on together with the
         * back-button flag.
         */
        class CategoryArticlesScreen(private val categoryViewModel: CategoryViewModel, private val showBackButton: Boolean) : SupportAppScreen() {
            override fun getFragment(): CategoryArticlesFragment = CategoryArticlesFragment.newInstance(categoryViewModel, showBackButton)
        }

        /**
         * langId defaults to null and is forwarded unchanged.
         */
        class ArticleScreen(private val urlRelative: String, private val langId: String? = null) : SupportAppScreen() {
            override fun getFragment(): ArticleFragment = ArticleFragment.newInstance(urlRelative, langId)
        }

        class ImageScreen(private val imageUrl: String) : SupportAppScreen() {
            override fun getFragment(): ImageFragment = ImageFragment.newInstance(imageUrl)
        }

        /**
         * An object, so one shared screen instance exists, yet getFragment still calls newInstance
         * on each call.
         */
        object SearchScreen : SupportAppScreen() {
            override fun getFragment(): SearchFragment = SearchFragment.newInstance()
        }
    }

    object Design {
        /**
         * Plain Ints rather than an enum; a stored theme setting must hold exactly 0, 1 or 2 to
         * match.
         */
        const val AS_IN_SYSTEM = 0
        const val ALWAYS_DARK = 1
        const val ALWAYS_LIGHT = 2
    }

    /**
     * langCode is the lowercase two-letter code, whereas name() gives the uppercase form, e.g.
     * "ZH" versus "zh".
     */
    enum class Language(val langCode: String) {
        EN("en"),
        RU("ru"),
        PL("pl"),
        DE("de"),
        FR("fr"),
        ES("es"),
        IT("it"),
        PT("pt"),
        ZH("zh")
    }

    enum class UserDataTransactionType {
        READ_ARTICLE,
        REWARDED_VIDEO
    }

    enum class Social {
        VK,
        FACEBOOK,
        GOOGLE,
        HUAWEI
    }
}
