/*
 * Checks that what the DAOs write comes back through their read queries. It covers an article with
 * nested text parts, tags, images and a type; read and favourite marks and their sync state; the
 * download limit that drops whole articles' text, oldest save first; and a user whose score change
 * is both stored and emitted. setUp and tearDown give each test a new scope. Writes go through db
 * so they finish before the asserts read back. Flowable reads are taken with blockingFirst on the
 * test thread; the other calls also go through db.
 */
package ru.fenridex.scpreader.db

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.dao.UserDao
import ru.fenridex.scpreader.db.dao.article.ArticleToLangDao
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao
import ru.fenridex.scpreader.db.dao.article.image.ImageDao
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.db.dao.article.tag.TagDao
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao
import ru.fenridex.scpreader.di.module.StorageModule
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.image.ArticleImage
import ru.fenridex.scpreader.model.db.article.read.ReadArticle
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLangDto
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.model.view.ArticleTypeToLangToArticleDto
import toothpick.Scope
import toothpick.Toothpick

/**
 * The database as the app gets it: StorageModule installed in the "APP" scope, where the DAOs also
 * look each other up. Room refuses queries on the main thread, which is the test thread here, so
 * every DAO call runs on [worker].
 */
@RunWith(RobolectricTestRunner::class)
class StorageTest {

    /**
     * Opened in setUp and dropped by Toothpick.reset in tearDown, so no test sees rows or
     * instances left by another.
     */
    private lateinit var scope: Scope
    /**
     * A single thread runs the submitted DAO calls one at a time, in the order the test submits
     * them.
     */
    private lateinit var worker: ExecutorService

    @Before
    fun setUp() {
        // A new executor per test, because tearDown shuts the previous one down for good.
        worker = Executors.newSingleThreadExecutor()
        scope = Toothpick.openScope("APP")
        // The application from Robolectric is the context the module builds the database with.
        scope.installModules(StorageModule(RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() {
        // shutdownNow also interrupts a call still hanging after a failed get, so it cannot run
        // into the next test.
        worker.shutdownNow()
        Toothpick.reset()
    }

    /**
     * Blocks the test thread until block returns on worker. If it takes longer than 10 seconds,
     * get throws a TimeoutException. An exception inside block reaches the test wrapped in an
     * ExecutionException, so a failing query fails the test here.
     */
    private fun <T> db(block: () -> T): T = worker.submit(Callable { block() }).get(10, TimeUnit.SECONDS)

    /**
     * Each call asks the scope again; the reified T keeps call sites down to
     * dao<ArticleToLangDao>().
     */
    private inline fun <reified T> dao(): T = scope.getInstance(T::class.java)

    /**
     * The second id is id + 1000, so article 1 gets 1001, the id that test one looks its type up
     * by.
     */
    private fun article(id: Long, url: String) =
        ArticleToLang(id, id + 1000, "en", "Title $id", url, 42, Date(1_600_000_000_000), false)

    /**
     * The data text "data <id>" lets asserts find a part by its id after a read.
     */
    private fun textPart(id: Long, articleToLangId: Long, parentId: Long?, type: ScpConstants.TextType, order: Int) =
        TextPart(id, articleToLangId, parentId, type, "data $id", order)

    @Test
    fun articleSavedWithTextTagsImagesAndTypeIsReadBackByUrlAndLanguage() {
        // Builds one article with all its inner lists filled, so a single insert must store every
        // related table.
        val saved = article(1, "/scp-173").apply {
            images = listOf(ArticleImage(11, 1, "https://img.example/1.jpg"))
            tagDtos = listOf(TagToLangToArticleToLangDto(21, 22, 23, 1, "euclid"))
            // Type id 3 is EUCLID in the seed data that StorageModule writes on creation.
            type = ArticleTypeToLangToArticleDto(31, "", 1001, 3, ScpConstants.ArticleTypeEnum.EUCLID, "")
            // Two top-level parts, orders 0 and 1. Part 102 hangs under part 101 through its
            // parent id and innerTextParts.
            textParts = listOf(
                textPart(101, 1, null, ScpConstants.TextType.SPOILER, 0).apply {
                    innerTextParts = listOf(textPart(102, 1, 101, ScpConstants.TextType.TEXT, 0))
                },
                textPart(103, 1, null, ScpConstants.TextType.TEXT, 1)
            )
        }
        // One insert call writes the article together with its images, tags, type and text parts.
        db { dao<ArticleToLangDao>().insertArticleToLangWithInnerStuff(saved) }

        // blockingFirst takes the first value the query emits for url "/scp-173" and language
        // "en".
        val read = dao<ArticleToLangDao>().getByUrlRelativeAndLangId("/scp-173", "en").blockingFirst()
        // Compared with equals against the object that was inserted.
        assertEquals(saved, read)
        assertEquals(listOf(ArticleImage(11, 1, "https://img.example/1.jpg")), db { dao<ImageDao>().getImagesByArticleToLangId(1) })
        // Only the titles are compared, for language "en".
        assertEquals(listOf("euclid"), db { dao<TagDao>().getTagDtosByArticleToLangIdAndLangId(1, "en") }.map { it.title })
        // Looked up by the article id 1001 from article(), not by the id 1; !! fails the test if
        // no type is linked.
        val type = db { dao<ArticleTypeToArticleDao>().getTypeDtoByArticleIdAndLangId(1001, "en") }!!
        assertEquals(ScpConstants.ArticleTypeEnum.EUCLID, type.enumValue)
        // "Euclid" is the title stored for "en", found through the type id linked to the article.
        assertEquals("Euclid", type.titleForLang)
        // Sorted by orderInText so the assert does not depend on the row order the query returns.
        val text = db { dao<TextPartDao>().getTextPartsByArticleToLangIdFull(1) }.sortedBy { it.orderInText }
        // Only the two top-level parts come back at this level. The child part 102 is nested, not
        // listed beside them.
        assertEquals(listOf(ScpConstants.TextType.SPOILER, ScpConstants.TextType.TEXT), text.map { it.type })
        // The child reaches the result through innerTextParts of the SPOILER part, id 101.
        assertEquals(listOf("data 102"), text[0].innerTextParts.map { it.data })
    }

    @Test
    fun readAndFavouriteMarksListTheArticleUntilUnmarkedAndSyncKeepsOneRow() {
        db { dao<ArticleToLangDao>().insertArticleToLangWithInnerStuff(article(1, "/scp-049")) }
        val readDao = dao<ReadArticleDao>()
        val favoriteDao = dao<FavoriteArticleDao>()

        // Each mark is written on the worker before any of the reads below.
        db { readDao.markArticleToLangAsRead(1, true) }
        db { favoriteDao.markArticleToLangAsFavorite(1, true) }
        assertEquals(1, db { readDao.isArticleRead(1) })
        assertEquals(listOf(1L), readDao.getAll("en").blockingFirst().map { it.id })
        assertEquals(listOf(1L), favoriteDao.getAll("en").blockingFirst().map { it.id })
        // A mark made on the device is unsynced until a server id is stored for it.
        assertEquals(listOf(1L), db { readDao.getAllUnSynced().blockingGet() }.map { it.articleToLangId })

        // The server's copy of the mark updates the local row instead of adding a second one.
        db { readDao.insert(listOf(ReadArticle(serverId = 77, articleToLangId = 1))) }
        // The id 77 from the server row is now on the local mark.
        assertEquals(77L, db { readDao.getServerIdByArticleToLangId(1) })
        // With a server id the mark no longer counts as unsynced.
        assertEquals(emptyList<ReadArticle>(), db { readDao.getAllUnSynced().blockingGet() })

        // Unmarking keeps the article row; only the marks change.
        db { readDao.markArticleToLangAsRead(1, false) }
        db { favoriteDao.markArticleToLangAsFavorite(1, false) }
        assertEquals(0, db { readDao.isArticleRead(1) })
        // Lists for "en" leave out articles whose mark was removed.
        assertEquals(emptyList<ArticleToLang>(), readDao.getAll("en").blockingFirst())
        assertEquals(emptyList<ArticleToLang>(), favoriteDao.getAll("en").blockingFirst())
        // The removed favourite mark is still listed as marked not favourite, so the change can
        // still be sent.
        assertEquals(listOf(1L), db { favoriteDao.getAllMarkedAsNotFavorite().blockingGet() }.map { it.articleToLangId })
    }

    @Test
    fun downloadLimitDeletesTheTextOfTheArticlesSavedFirst() {
        val textPartDao = dao<TextPartDao>()
        // Three articles, each with a BLOCKQUOTE part and one TEXT child. Article 2, for example,
        // gets parts 20 and 21.
        listOf(1L, 2L, 3L).forEach { id ->
            db { dao<ArticleToLangDao>().insertArticleToLangWithInnerStuff(article(id, "/scp-$id")) }
            val parts = listOf(textPart(id * 10, id, null, ScpConstants.TextType.BLOCKQUOTE, 0).apply {
                innerTextParts = listOf(textPart(id * 10 + 1, id, id * 10, ScpConstants.TextType.TEXT, 0))
            })
            // Saved one after another: article 1 first, article 3 last.
            db { textPartDao.insertTextParts(parts, Date(id * 1000)) }
        }
        // Counts articles, not parts: six parts over three articles give 3.
        assertEquals(3, db { textPartDao.countArticlesWithText() })

        // A limit of 2 with 3 downloaded makes room for one more: 3 - 2 + 1 articles lose their text.
        db { textPartDao.deleteOldestArticles(2) }

        // 3 - (3 - 2 + 1) = 1 article keeps its text.
        assertEquals(1, db { textPartDao.countArticlesWithText() })
        // Articles 1 and 2, saved at 1000 and 2000, lost their text; article 3, saved at 3000,
        // kept it.
        assertEquals(listOf(0, 0, 1), listOf(1L, 2L, 3L).map { db { textPartDao.isTextPartsSavedInDb(it) } })
        // Only the top-level part 30 is listed here; its child 31 is nested under it.
        assertEquals(listOf(30L), db { textPartDao.getTextPartsByArticleToLangIdFull(3) }.map { it.id })
    }

    @Test
    fun userScoreUpdateReachesTheStoredUserAndItsObservers() {
        val userDao = dao<UserDao>()
        // The equality check below needs this value to come back from storage unchanged.
        val premiumEnd = LocalDateTime(2031, 7, 4, 10, 15, 30)
        // insertOrUpdate with id 5 when no row exists yet, so this inserts.
        db { userDao.insertOrUpdate(User(5, "Name", null, 100, null, premiumEnd, false, true, 2, 300, 50)) }
        // Subscribed before the update and mapped to the score alone, so each emission is a single
        // number.
        val observer = userDao.getByIdWithUpdates(5).map { it.score }.test()
        // Waiting for the first value, 100, means the later change shows as a second emission, not
        // as the only one.
        observer.awaitCount(1)

        // Changes only the score column of user 5.
        db { userDao.setUserScore(5, 150) }

        assertEquals(150, db { userDao.getUserScoreById(5) })
        // All other fields, premiumEnd included, are as first inserted.
        assertEquals(User(5, "Name", null, 150, null, premiumEnd, false, true, 2, 300, 50), db { userDao.getByIdSync(5) })
        observer.awaitCount(2)
        // One value before the update and one after, in that order.
        assertEquals(listOf(100, 150), observer.values())
        observer.dispose()
        // A user id that was never inserted gives null rather than an exception.
        assertNull(db { userDao.getByIdSync(6) })
    }
}
