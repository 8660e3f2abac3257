/*
 * Reads and writes rows that pair an article category with a language, each carrying a title and a
 * site url. Writes go through three adapters built in the constructor, and each write runs in its
 * own transaction. The insert and update adapters share bindCategoryToLang for their column
 * placeholders. Reads take a pooled RoomSQLiteQuery, bind arguments through bindStringOrNull, and
 * pass it to one of three runners: queryOne gives a blocking result, while createOneSingle and
 * createListSingle give an RxJava Single. All three runners turn cursor rows into objects with
 * readCategoriesToLangs. Blocking single-row lookups return null when nothing matches, while
 * Single single-row lookups fail with EmptyResultSetException.
 */
package ru.fenridex.scpreader.db.dao.article.category;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang;

/**
 * Room-backed access to `article_categories__to__langs`, one title and site url per category and
 * language. The category's url is the `site_url` column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleCategoryToLangDao_Impl implements ArticleCategoryToLangDao {
  // The database that every adapter and query runs against; its beginTransaction and
  // endTransaction calls wrap each write method below.
  private final RoomDatabase __db;

  // Holds one compiled INSERT that is reused across calls instead of being prepared again for each
  // row.
  private final EntityInsertionAdapter<ArticleCategoryToLang> __insertionAdapterOfArticleCategoryToLang;

  private final EntityDeletionOrUpdateAdapter<ArticleCategoryToLang> __deletionAdapterOfArticleCategoryToLang;

  private final EntityDeletionOrUpdateAdapter<ArticleCategoryToLang> __updateAdapterOfArticleCategoryToLang;

  // The three adapters are only built here; each compiles its SQL the first time it is used.
  public ArticleCategoryToLangDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleCategoryToLang = new EntityInsertionAdapter<ArticleCategoryToLang>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes on id or on (article_category_id, lang_id) is skipped and gets -1.
        return "INSERT OR IGNORE INTO `article_categories__to__langs` (`id`,`article_category_id`,`lang_id`,`title`,`site_url`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArticleCategoryToLang value) {
        // Shares bindCategoryToLang with the update adapter, so both bind the same five
        // placeholders in the same order.
        bindCategoryToLang(stmt, value);
      }
    };
    this.__deletionAdapterOfArticleCategoryToLang = new EntityDeletionOrUpdateAdapter<ArticleCategoryToLang>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `article_categories__to__langs` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArticleCategoryToLang value) {
        // Only the key is bound and the other fields of value are ignored, so an object with stale
        // fields still deletes the row with its id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfArticleCategoryToLang = new EntityDeletionOrUpdateAdapter<ArticleCategoryToLang>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE: an update that would break a constraint is skipped and counts 0.
        return "UPDATE OR IGNORE `article_categories__to__langs` SET `id` = ?,`article_category_id` = ?,`lang_id` = ?,`title` = ?,`site_url` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArticleCategoryToLang value) {
        bindCategoryToLang(stmt, value);
        // Placeholder 6 is the WHERE key. SET id also takes getId, so an update never changes a
        // row's id.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  // Binds placeholders 1 to 5 in table column order. Each string field binds NULL when it is
  // absent; the two ids are primitives and are always bound.
  private static void bindCategoryToLang(final SupportSQLiteStatement stmt, final ArticleCategoryToLang value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getArticleCategoryId());
    if (value.getLangId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getLangId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTitle());
    }
    if (value.getSiteUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getSiteUrl());
    }
  }

  @Override
  public List<Long> insert(final List<ArticleCategoryToLang> data) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // whole batch back, so no partial list is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives one entry per input, in input order. For example, three rows where the second
      // clashes give three entries with -1 in the middle.
      List<Long> _result = __insertionAdapterOfArticleCategoryToLang.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ArticleCategoryToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when the row was ignored.
      long _result = __insertionAdapterOfArticleCategoryToLang.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ArticleCategoryToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has this id.
      int _total = __updateAdapterOfArticleCategoryToLang.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ArticleCategoryToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts the rows removed by id; this is 0 when none matched.
      int _total = __deletionAdapterOfArticleCategoryToLang.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ArticleCategoryToLang>> getAll() {
    final String _sql = "SELECT * FROM article_categories__to__langs";
    // The query has no arguments. The query object comes from a shared pool and goes back to it
    // through createListSingle.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createListSingle(_statement);
  }

  @Override
  public Single<ArticleCategoryToLang> getByUrlRelative(final String urlRelative, final String langId) {
    // LIKE matches both columns without regard to ASCII case, and a % or _ inside the arguments
    // acts as a wildcard. LIMIT 1 keeps the first match when several rows fit.
    final String _sql = "SELECT * FROM article_categories__to__langs WHERE site_url LIKE ? AND lang_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds NULL, and LIKE NULL matches no row, so the Single then fails with
    // EmptyResultSetException.
    bindStringOrNull(_statement, 1, urlRelative);
    bindStringOrNull(_statement, 2, langId);
    return createOneSingle(_statement);
  }

  @Override
  public Single<ArticleCategoryToLang> getByIdOrErrorOnce(final long id) {
    final String _sql = "SELECT * FROM article_categories__to__langs WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The Single errors instead of emitting when the id is absent. getById below runs the same
    // query as a blocking call that returns null.
    return createOneSingle(_statement);
  }

  @Override
  public ArticleCategoryToLang getById(final long id) {
    final String _sql = "SELECT * FROM article_categories__to__langs WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Runs at once on the calling thread; queryOne releases the statement itself.
    return queryOne(_statement);
  }

  @Override
  public Single<List<ArticleCategoryToLang>> getAllByLangId(final String langId) {
    // Unlike the other language filters, this one uses =, so the match is exact and
    // case-sensitive. A null langId returns an empty list.
    final String _sql = "SELECT * FROM article_categories__to__langs WHERE lang_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindStringOrNull(_statement, 1, langId);
    return createListSingle(_statement);
  }

  @Override
  public Single<ArticleCategoryToLang> getCategoryToLangByCategoryIdAndLang(final long categoryId,
      final String langId) {
    // Same SQL as getByCategoryIdAndLangId, but wrapped in a Single instead of run at once.
    final String _sql = "SELECT * FROM article_categories__to__langs ctl WHERE ctl.article_category_id = ? AND ctl.lang_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, categoryId);
    bindStringOrNull(_statement, 2, langId);
    return createOneSingle(_statement);
  }

  @Override
  public ArticleCategoryToLang getByCategoryIdAndLangId(final long categoryId, final String langId) {
    final String _sql = "SELECT * FROM article_categories__to__langs ctl WHERE ctl.article_category_id = ? AND ctl.lang_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, categoryId);
    bindStringOrNull(_statement, 2, langId);
    // Blocking form of the lookup above; it returns null when nothing matches.
    return queryOne(_statement);
  }

  @Override
  public Single<ArticleCategoryToLang> getByArticleCategoryIdAndLangIdOrErrorOnce(
      final long articleCategoryId, final String langId) {
    // The table has no counter column to order by; the unique (article_category_id, lang_id)
    // index allows one row per category and language anyway.
    final String _sql = "SELECT * FROM article_categories__to__langs WHERE article_category_id = ? AND lang_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, articleCategoryId);
    bindStringOrNull(_statement, 2, langId);
    return createOneSingle(_statement);
  }

  // Keeps a null argument as SQL NULL instead of passing null to bindString.
  private static void bindStringOrNull(final RoomSQLiteQuery _statement, final int _argIndex,
      final String value) {
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  private ArticleCategoryToLang queryOne(final RoomSQLiteQuery _statement) {
    // Runs the query immediately on the caller's thread. The finally returns the query object to
    // the pool after the cursor closes, so the statement must not be used after this returns.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArticleCategoryToLang> _result = readCategoriesToLangs(_cursor);
      // Null when no row matches.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The query runs on every subscription; the statement goes back to the pool when the callable
  // is finalized.
  private Single<List<ArticleCategoryToLang>> createListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<ArticleCategoryToLang>>() {
      @Override
      public List<ArticleCategoryToLang> call() throws Exception {
        // The cursor closes even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readCategoriesToLangs(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Has the same statement lifecycle as createListSingle but yields only the first row.
  private Single<ArticleCategoryToLang> createOneSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<ArticleCategoryToLang>() {
      @Override
      public ArticleCategoryToLang call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticleCategoryToLang> _result = readCategoriesToLangs(_cursor);
          // A Single cannot emit null, so no row is an EmptyResultSetException error.
          if (_result.isEmpty()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<ArticleCategoryToLang> readCategoriesToLangs(final Cursor _cursor) {
    // Columns are looked up by name, so their order in SELECT * does not matter; a missing column
    // throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfArticleCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_category_id");
    final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "site_url");
    // getCount sizes the list in advance. An empty cursor gives an empty list, not null.
    final List<ArticleCategoryToLang> _result = new ArrayList<ArticleCategoryToLang>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final long _tmpArticleCategoryId = _cursor.getLong(_cursorIndexOfArticleCategoryId);
      final String _tmpLangId;
      if (_cursor.isNull(_cursorIndexOfLangId)) {
        _tmpLangId = null;
      } else {
        _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
      }
      final String _tmpTitle;
      if (_cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      }
      final String _tmpSiteUrl;
      if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
        _tmpSiteUrl = null;
      } else {
        _tmpSiteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
      }
      _result.add(new ArticleCategoryToLang(_tmpId,_tmpArticleCategoryId,_tmpLangId,_tmpTitle,_tmpSiteUrl));
    }
    return _result;
  }

  // Returns no converter classes, since every column read or bound here is a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
