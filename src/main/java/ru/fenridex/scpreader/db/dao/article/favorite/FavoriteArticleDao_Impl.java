/*
 * Keeps favourite marks for article-language rows, together with their sync state against a
 * server. Local writes go either through entity adapters keyed by local_id or through shared
 * statements keyed by article_to_lang_id, and each write runs in its own transaction.
 * markArticleToLangAsFavorite upserts a mark, setServerId records a server id, and
 * deleteSyncedExceptArticleToLangIds removes synced marks whose article_to_lang_id is not in a
 * given list. Reads of unsynced or unfavourited marks come back as Singles, and the favourite
 * article list comes back as a Flowable that queries again when its tables change. Single-value
 * lookups run at once on the caller's thread. ScpDateConverter turns the dates into long
 * timestamps and back.
 */
package ru.fenridex.scpreader.db.dao.article.favorite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ru.fenridex.scpreader.db.converter.ScpDateConverter;
import ru.fenridex.scpreader.model.db.article.ArticleToLang;
import ru.fenridex.scpreader.model.db.article.favorite.FavoriteArticle;

/**
 * Room-backed access to `favorite_articles_to_lang`, at most one favourite mark per article-language row
 * (unique article_to_lang_id). local_id is the key; server_id stays NULL until synced.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteArticleDao_Impl implements FavoriteArticleDao {
  // Shared by every adapter, statement and query below; the write methods open and close their
  // transactions on it.
  private final RoomDatabase __db;

  // Reuses one compiled INSERT for every insert call.
  private final EntityInsertionAdapter<FavoriteArticle> __insertionAdapterOfFavoriteArticle;

  // Converts in both directions: Date to long when binding updated and the mark time, and long
  // back to Date when reading updated and created_on_site.
  private final ScpDateConverter __scpDateConverter = new ScpDateConverter();

  private final EntityDeletionOrUpdateAdapter<FavoriteArticle> __deletionAdapterOfFavoriteArticle;

  private final EntityDeletionOrUpdateAdapter<FavoriteArticle> __updateAdapterOfFavoriteArticle;

  // Each SharedSQLiteStatement keeps one compiled statement that is reused between calls. Every
  // acquire below is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByArticleToLangId;

  private final SharedSQLiteStatement __preparedStmtOfSetServerId;

  private final SharedSQLiteStatement __preparedStmtOfMarkArticleToLangAsFavorite;

  public FavoriteArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteArticle = new EntityInsertionAdapter<FavoriteArticle>(__db) {
      @Override
      protected String createQuery() {
        // A second row for the same article_to_lang_id violates the unique index and throws;
        // insertOrUpdate avoids that by updating the existing row.
        return "INSERT OR ABORT INTO `favorite_articles_to_lang` (`local_id`,`server_id`,`article_to_lang_id`,`is_favorite`,`updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FavoriteArticle value) {
        bindFavoriteArticle(stmt, value);
      }
    };
    this.__deletionAdapterOfFavoriteArticle = new EntityDeletionOrUpdateAdapter<FavoriteArticle>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `favorite_articles_to_lang` WHERE `local_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FavoriteArticle value) {
        // local_id is nullable. An unsaved object binds NULL, and the DELETE then matches no row,
        // because = NULL is never true.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfFavoriteArticle = new EntityDeletionOrUpdateAdapter<FavoriteArticle>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a change that breaks a constraint throws and is rolled back. One example
        // is moving the row onto an article_to_lang_id that already has a mark.
        return "UPDATE OR ABORT `favorite_articles_to_lang` SET `local_id` = ?,`server_id` = ?,`article_to_lang_id` = ?,`is_favorite` = ?,`updated` = ? WHERE `local_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FavoriteArticle value) {
        bindFavoriteArticle(stmt, value);
        // Placeholder 6 is the WHERE key. A null local_id matches nothing, and update then returns
        // 0.
        if (value.getLocalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLocalId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every mark, whether or not it has been synced.
        return "DELETE FROM favorite_articles_to_lang";
      }
    };
    this.__preparedStmtOfDeleteByArticleToLangId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorite_articles_to_lang WHERE article_to_lang_id = ?";
      }
    };
    this.__preparedStmtOfSetServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by article_to_lang_id, not local_id. If no mark exists for that id, nothing is
        // written and no error is raised.
        return "UPDATE favorite_articles_to_lang SET server_id = ? WHERE article_to_lang_id = ?";
      }
    };
    // The ON CONFLICT(article_to_lang_id) target only compiles because that column carries a
    // unique index or constraint.
    this.__preparedStmtOfMarkArticleToLangAsFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updated is NOT NULL without a default, so a new row gets the time of the call. An
        // existing row keeps its local_id, server_id and updated; only is_favorite changes.
        return "INSERT INTO favorite_articles_to_lang(article_to_lang_id, is_favorite, updated) VALUES(?, ?, ?) ON CONFLICT(article_to_lang_id) DO UPDATE SET is_favorite = excluded.is_favorite";
      }
    };
  }

  // Placeholders 1 to 5 follow the column order of the insert and update statements.
  private void bindFavoriteArticle(SupportSQLiteStatement stmt, FavoriteArticle value) {
    if (value.getLocalId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getLocalId());
    }
    if (value.getServerId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getServerId());
    }
    stmt.bindLong(3, value.getArticleToLangId());
    // is_favorite is stored as 1 or 0.
    stmt.bindLong(4, value.isFavorite() ? 1 : 0);
    final Long _tmp = __scpDateConverter.dateToTimestamp(value.getUpdated());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp);
    }
  }

  @Override
  public long insert(final FavoriteArticle data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. Because of OR ABORT, a constraint clash throws instead
      // of returning -1.
      long _result = __insertionAdapterOfFavoriteArticle.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FavoriteArticle data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has this local_id.
      int _total = __updateAdapterOfFavoriteArticle.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteArticle data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a mark that does not exist does
      // nothing and reports nothing.
      __deletionAdapterOfFavoriteArticle.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<FavoriteArticle> data) {
    __db.beginTransaction();
    try {
      // Every item goes through insertOrUpdate inside this one transaction.
      FavoriteArticleDao.DefaultImpls.insert(this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final FavoriteArticle data) {
    __db.beginTransaction();
    try {
      // The transaction makes the lookups and writes of the interface's default body one atomic
      // step.
      FavoriteArticleDao.DefaultImpls.insertOrUpdate(this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire comes before the transaction and release runs in the outer finally, so the statement
    // is returned even if beginTransaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByArticleToLangId(final long articleToLangId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByArticleToLangId.acquire();
    // Removes the mark whatever its sync state, so a mark that has a server_id is removed too.
    _stmt.bindLong(1, articleToLangId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByArticleToLangId.release(_stmt);
    }
  }

  @Override
  public void deleteSyncedExceptArticleToLangIds(final List<Long> articleToLangIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only rows with a server_id are candidates, so unsynced marks always survive this delete.
    _stringBuilder.append("DELETE FROM favorite_articles_to_lang WHERE server_id IS NOT NULL AND article_to_lang_id NOT IN (");
    final int _inputSize = articleToLangIds.size();
    // Adds one placeholder per id. With ids [4, 9] the clause becomes NOT IN (?,?). With an empty
    // list it becomes NOT IN (), which SQLite treats as true, so every synced mark is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled afresh on each call, because the number of placeholders varies with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : articleToLangIds) {
      // A null item makes NOT IN evaluate to NULL for every id outside the list, so in that case
      // no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setServerId(final long articleToLangId, final long serverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetServerId.acquire();
    // serverId is placeholder 1 (the SET) and articleToLangId is placeholder 2 (the WHERE), the
    // reverse of the parameter order.
    _stmt.bindLong(1, serverId);
    _stmt.bindLong(2, articleToLangId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetServerId.release(_stmt);
    }
  }

  @Override
  public void markArticleToLangAsFavorite(final long articleToLangId, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkArticleToLangAsFavorite.acquire();
    // Placeholders follow the VALUES list: article_to_lang_id, then is_favorite, then updated.
    _stmt.bindLong(1, articleToLangId);
    _stmt.bindLong(2, isFavorite ? 1 : 0);
    _stmt.bindLong(3, __scpDateConverter.dateToTimestamp(new Date()));
    try {
      __db.beginTransaction();
      try {
        // executeInsert returns a rowid, which is not used here.
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkArticleToLangAsFavorite.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ArticleToLang>> getAll(final String langId) {
    // Only the article-language columns are selected: `articles` also has an `id` column, which
    // SELECT * would return twice.
    final String _sql = "\n"
            + "\t\tSELECT a2l.* FROM articles a\n"
            + "\t\tJOIN articles__to__langs a2l ON a.id = a2l.article_id\n"
            + "\t\tJOIN favorite_articles_to_lang b ON a2l.id = b.article_to_lang_id\n"
            + "\t\tWHERE is_favorite = 1 AND lang_id = ?\n"
            + "\t";
    // The join to articles only requires a matching article row; none of its columns are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (langId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, langId);
    }
    // Re-runs, in a transaction, whenever one of the joined tables changes.
    return RxRoom.createFlowable(__db, true, new String[]{"articles","articles__to__langs","favorite_articles_to_lang"}, new Callable<List<ArticleToLang>>() {
      @Override
      public List<ArticleToLang> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is read before the transaction ends, so each emitted list reflects one
          // state of the three tables.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<ArticleToLang> _result = readArticlesToLangs(_cursor);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<FavoriteArticle>> getAllUnSynced() {
    // A mark counts as unsynced while its server_id is NULL, that is, until setServerId has
    // written one.
    final String _sql = "SELECT * FROM favorite_articles_to_lang WHERE server_id is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createFavoriteArticlesSingle(_statement);
  }

  @Override
  public Single<List<FavoriteArticle>> getAllMarkedAsNotFavorite() {
    // Finds marks that are kept with is_favorite = 0 instead of being deleted.
    final String _sql = "SELECT * FROM favorite_articles_to_lang WHERE is_favorite = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createFavoriteArticlesSingle(_statement);
  }

  @Override
  public Long getLocalIdByArticleToLangId(final long articleToLangId) {
    final String _sql = "SELECT local_id FROM favorite_articles_to_lang WHERE article_to_lang_id = ?";
    // Goes through queryLongOrNull, which reads the single selected column.
    return queryLongOrNull(_sql, articleToLangId);
  }

  @Override
  public Long getServerIdByArticleToLangId(final long articleToLangId) {
    final String _sql = "SELECT server_id FROM favorite_articles_to_lang WHERE article_to_lang_id = ?";
    return queryLongOrNull(_sql, articleToLangId);
  }

  @Override
  public int isArticleFavorite(final long articleToLangId) {
    final String _sql = "SELECT is_favorite FROM favorite_articles_to_lang WHERE article_to_lang_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, articleToLangId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // 0 when the article has no favourite mark at all.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleFavorite> isArticlesFavorite(final List<Long> articleToLangIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT article_to_lang_id, is_favorite FROM favorite_articles_to_lang WHERE article_to_lang_id IN (");
    // An id without a mark is left out of the result rather than returned with 0. Rows come in the
    // order SQLite returns them, not in input order.
    final int _inputSize = articleToLangIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, so the query object is sized for exactly these
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Long _item : articleToLangIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position: 0 article_to_lang_id, 1 is_favorite.
      final List<ArticleFavorite> _result = new ArrayList<ArticleFavorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new ArticleFavorite(_cursor.getLong(0), _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by the two id lookups. The SQL must select exactly one integer column, which is read at
  // index 0.
  private Long queryLongOrNull(final String _sql, final long articleToLangId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, articleToLangId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null both when no row matches and when the column is NULL.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getLong(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the five columns of favorite_articles_to_lang by name, so every query passed in must
  // return all of them.
  private Single<List<FavoriteArticle>> createFavoriteArticlesSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<FavoriteArticle>>() {
      @Override
      public List<FavoriteArticle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfArticleToLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_to_lang_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final List<FavoriteArticle> _result = new ArrayList<FavoriteArticle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final long _tmpArticleToLangId = _cursor.getLong(_cursorIndexOfArticleToLangId);
            // Any non-zero is_favorite reads as true.
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated);
            }
            // A NULL updated is passed to the converter as null, and the converter decides which
            // Date, if any, comes back.
            final Date _tmpUpdated = __scpDateConverter.fromTimestamp(_tmp);
            _result.add(new FavoriteArticle(_tmpLocalId,_tmpServerId,_tmpArticleToLangId,_tmpIsFavorite,_tmpUpdated));
          }
          return _result;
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

  // Expects the a2l.* column set of getAll. Each column index is looked up once, before the loop.
  private List<ArticleToLang> readArticlesToLangs(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
    final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "url_relative");
    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
    final int _cursorIndexOfCreatedOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_site");
    final int _cursorIndexOfHasIframeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_iframe_tag");
    final List<ArticleToLang> _result = new ArrayList<ArticleToLang>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final long _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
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
      final String _tmpUrlRelative;
      if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
        _tmpUrlRelative = null;
      } else {
        _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
      }
      final Integer _tmpRating;
      if (_cursor.isNull(_cursorIndexOfRating)) {
        _tmpRating = null;
      } else {
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
      }
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfCreatedOnSite)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfCreatedOnSite);
      }
      final Date _tmpCreatedOnSite = __scpDateConverter.fromTimestamp(_tmp);
      // has_iframe_tag is an integer flag; any non-zero value reads as true.
      final boolean _tmpHasIframeTag = _cursor.getInt(_cursorIndexOfHasIframeTag) != 0;
      _result.add(new ArticleToLang(_tmpId,_tmpArticleId,_tmpLangId,_tmpTitle,_tmpUrlRelative,_tmpRating,_tmpCreatedOnSite,_tmpHasIframeTag));
    }
    return _result;
  }

  // The date converter is created directly in this class, so none is supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
