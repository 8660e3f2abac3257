/*
 * Declares the Room database behind the app's local storage: nineteen entity tables at schema
 * version 2, the type converters used to store field types SQLite lacks, and one abstract accessor
 * per DAO. Callers get a DAO from this class and run reads and writes through it; all DAOs share
 * this database's connection and transactions, so a transaction begun on the database covers calls
 * made through several of them. The converters apply to every entity and DAO here, so a
 * LocalDateTime or Date field anywhere is stored as an INTEGER of milliseconds.
 */
package ru.fenridex.scpreader.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.fenridex.scpreader.db.converter.ArticleTypeConverter
import ru.fenridex.scpreader.db.converter.ScpDateConverter
import ru.fenridex.scpreader.db.converter.ScpLocalDateTimeConverter
import ru.fenridex.scpreader.db.converter.UserDataTransactionTypeConverter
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
import ru.fenridex.scpreader.model.db.article.Article
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.category.ArticleCategory
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLangToArticleToLang
import ru.fenridex.scpreader.model.db.article.favorite.FavoriteArticle
import ru.fenridex.scpreader.model.db.article.image.ArticleImage
import ru.fenridex.scpreader.model.db.article.read.ReadArticle
import ru.fenridex.scpreader.model.db.article.tag.Tag
import ru.fenridex.scpreader.model.db.article.tag.TagToLang
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLang
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.db.article.type.ArticleType
import ru.fenridex.scpreader.model.db.article.type.ArticleTypeToArticle
import ru.fenridex.scpreader.model.db.article.type.ArticleTypeToLang
import ru.fenridex.scpreader.model.db.language.Lang
import ru.fenridex.scpreader.model.db.language.SiteBaseUrlToLang
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.model.db.user.UserDataTransaction

/**
 * The schema (version 2) is the one AppDatabase_Impl creates: one table per entity below, in this
 * order.
 */
@Database(
    entities = [
        Lang::class,
        SiteBaseUrlToLang::class,
        User::class,
        Article::class,
        ArticleToLang::class,
        ArticleCategory::class,
        ArticleCategoryToLang::class,
        ArticleCategoryToLangToArticleToLang::class,
        ArticleImage::class,
        ArticleType::class,
        ArticleTypeToLang::class,
        ArticleTypeToArticle::class,
        TextPart::class,
        ReadArticle::class,
        FavoriteArticle::class,
        Tag::class,
        TagToLang::class,
        TagToLangToArticleToLang::class,
        UserDataTransaction::class
    ],
    version = 2,
    exportSchema = false
)
/**
 * Registered at database level, these converters are available to every entity and every DAO query
 * in this database. For example, UserDao_Impl stores a user's end dates through
 * ScpLocalDateTimeConverter as INTEGER columns.
 */
@TypeConverters(
    ScpDateConverter::class,
    ScpLocalDateTimeConverter::class,
    ArticleTypeConverter::class,
    UserDataTransactionTypeConverter::class
)
/**
 * With exportSchema false, no schema file is kept for comparing versions. Any change to the entity
 * list or a column needs the version raised above 2 and a migration, or a destructive fallback,
 * set on the builder; otherwise Room throws when it opens a database file written by the older
 * schema.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * UserDao inherits BaseDao's insert-then-update flow, so saving a User whose id already exists
     * updates that row instead of failing or being silently skipped.
     */
    abstract fun userDao(): UserDao
    abstract fun langDao(): LanguageDao
    abstract fun siteBaseUrlToLangDao(): SiteBaseUrlToLangDao
    abstract fun articleToLangDao(): ArticleToLangDao
    abstract fun articleDao(): ArticleDao
    abstract fun articleCategoryDao(): ArticleCategoryDao
    abstract fun articleCategoryToLangDao(): ArticleCategoryToLangDao
    abstract fun articleCategoryToLangToArticleToLangDao(): ArticleCategoryToLangToArticleToLangDao
    abstract fun tagDao(): TagDao
    abstract fun tagToLangDao(): TagToLangDao
    abstract fun tagToLangToArticleToLangDao(): TagToLangToArticleToLangDao
    abstract fun imageDao(): ImageDao
    abstract fun textPartDao(): TextPartDao
    abstract fun articleTypeDao(): ArticleTypeDao
    abstract fun articleTypeToArticleDao(): ArticleTypeToArticleDao
    abstract fun readArticleDao(): ReadArticleDao
    abstract fun favoriteArticleDao(): FavoriteArticleDao
    abstract fun userDataTransactionDao(): UserDataTransactionDao
}
