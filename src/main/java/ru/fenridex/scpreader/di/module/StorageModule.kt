/*
 * Creates the Room database file "scp-reader" and binds each of its DAOs into the Toothpick
 * module, so every injected DAO shares that one database. When the file is first created, a
 * callback seeds reference data with raw SQL. Existing files are upgraded through MIGRATION_1_2.
 */
package ru.fenridex.scpreader.di.module

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.fenridex.scpreader.db.AppDatabase
import ru.fenridex.scpreader.db.dao.UserDao
import ru.fenridex.scpreader.db.dao.article.ArticleDao
import ru.fenridex.scpreader.db.dao.article.ArticleToLangDao
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryDao
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangToArticleToLangDao
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao
import ru.fenridex.scpreader.db.dao.article.image.ImageDao
import ru.fenridex.scpreader.db.dao.article.monetization.UserDataTransactionDao
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.db.dao.article.tag.TagDao
import ru.fenridex.scpreader.db.dao.article.tag.TagToLangDao
import ru.fenridex.scpreader.db.dao.article.tag.TagToLangToArticleToLangDao
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeDao
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao
import ru.fenridex.scpreader.db.dao.language.LanguageDao
import ru.fenridex.scpreader.db.dao.language.SiteBaseUrlToLangDao
import ru.fenridex.scpreader.db.data.InitialData
import ru.fenridex.scpreader.db.migration.Migrations
import timber.log.Timber
import toothpick.config.Module

class StorageModule(context: Context) : Module() {

    init {
        // build() does not open the file. Room opens it on the first DAO access, so onCreate runs
        // on whichever thread touches it first, and the thread-name log records which thread that
        // was.
        val appDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "scp-reader")
            .addCallback(object : RoomDatabase.Callback() {
                // Room calls this only when the file is newly created, not on upgrade or on later
                // opens, so a database reached through migration never receives these seed
                // inserts.
                override fun onCreate(sqLiteDatabase: SupportSQLiteDatabase) {
                    super.onCreate(sqLiteDatabase)
                    val onCreateCallbackStart = System.currentTimeMillis()
                    Timber.d("onCreateCallback start on thread: ${Thread.currentThread().name}")
                    // execSQL runs one SQL statement per call, so each InitialData value must hold
                    // a single statement. The statements run one after another in the listed
                    // order.
                    try {
                        sqLiteDatabase.execSQL(InitialData.langs)
                        sqLiteDatabase.execSQL(InitialData.siteBaseUrlsToLangs)
                        sqLiteDatabase.execSQL(InitialData.categories)
                        sqLiteDatabase.execSQL(InitialData.categoriesToLangs)
                        sqLiteDatabase.execSQL(InitialData.addRatedCategory)
                        sqLiteDatabase.execSQL(InitialData.addRatedCategoryToLang)
                        sqLiteDatabase.execSQL(InitialData.addRecentCategory)
                        sqLiteDatabase.execSQL(InitialData.addRecentCategoryToLang)
                        sqLiteDatabase.execSQL(InitialData.addReadCategory)
                        sqLiteDatabase.execSQL(InitialData.addReadCategoryToLang)
                        sqLiteDatabase.execSQL(InitialData.addFavoriteCategory)
                        sqLiteDatabase.execSQL(InitialData.addFavoriteCategoryToLang)
                        sqLiteDatabase.execSQL(InitialData.addArticleTypes)
                        sqLiteDatabase.execSQL(InitialData.addArticleTypesTranslations)
                    } catch (throwable: Throwable) {
                        Timber.e(throwable)
                    } finally {
                        // Measures wall-clock milliseconds for the seed statements alone, and logs
                        // them whether or not the statements succeeded.
                        val onCreateCallbackDuration = System.currentTimeMillis() - onCreateCallbackStart
                        Timber.d("onCreateCallback end: $onCreateCallbackDuration")
                    }
                }
            })
            .addMigrations(Migrations.MIGRATION_1_2)
            .build()
        // Each DAO is fetched once from the single appDatabase and bound as an instance, so
        // injection never creates a second database.
        bind(UserDao::class.java).toInstance(appDatabase.userDao())
        bind(LanguageDao::class.java).toInstance(appDatabase.langDao())
        bind(SiteBaseUrlToLangDao::class.java).toInstance(appDatabase.siteBaseUrlToLangDao())
        bind(ArticleDao::class.java).toInstance(appDatabase.articleDao())
        bind(ArticleToLangDao::class.java).toInstance(appDatabase.articleToLangDao())
        bind(ArticleCategoryDao::class.java).toInstance(appDatabase.articleCategoryDao())
        bind(ArticleCategoryToLangDao::class.java).toInstance(appDatabase.articleCategoryToLangDao())
        bind(ArticleCategoryToLangToArticleToLangDao::class.java).toInstance(appDatabase.articleCategoryToLangToArticleToLangDao())
        bind(TagDao::class.java).toInstance(appDatabase.tagDao())
        bind(TagToLangDao::class.java).toInstance(appDatabase.tagToLangDao())
        bind(TagToLangToArticleToLangDao::class.java).toInstance(appDatabase.tagToLangToArticleToLangDao())
        bind(ImageDao::class.java).toInstance(appDatabase.imageDao())
        bind(TextPartDao::class.java).toInstance(appDatabase.textPartDao())
        bind(ArticleTypeDao::class.java).toInstance(appDatabase.articleTypeDao())
        bind(ArticleTypeToArticleDao::class.java).toInstance(appDatabase.articleTypeToArticleDao())
        bind(ReadArticleDao::class.java).toInstance(appDatabase.readArticleDao())
        bind(FavoriteArticleDao::class.java).toInstance(appDatabase.favoriteArticleDao())
        bind(UserDataTransactionDao::class.java).toInstance(appDatabase.userDataTransactionDao())
    }

}
