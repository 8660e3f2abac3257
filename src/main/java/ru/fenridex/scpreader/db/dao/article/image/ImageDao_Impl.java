/*
 * Reads and writes rows of `articles_images` through Room. The constructor builds one insert
 * adapter and one update adapter, and each binds an ArticleImage's three fields to its statement.
 * Every write method runs its adapter call in a transaction that commits only if the call returns.
 * The three lookups acquire a pooled query, bind the ids, run it and pass the cursor to
 * readImages, which turns rows into ArticleImage objects by column name. insertOrUpdate runs the
 * ImageDao base logic inside one transaction, so every write that logic makes through this DAO
 * commits or rolls back together.
 */
package ru.fenridex.scpreader.db.dao.article.image;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import ru.fenridex.scpreader.model.db.article.image.ArticleImage;

/**
 * Room-backed access to `articles_images`, one row per image url of an article-language row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDao_Impl extends ImageDao {
  // Shared database handle; every transaction and query in this class goes through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleImage> __insertionAdapterOfArticleImage;

  private final EntityDeletionOrUpdateAdapter<ArticleImage> __updateAdapterOfArticleImage;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders follow the column list: 1 id, 2 article_to_lang_id, 3 url.
    this.__insertionAdapterOfArticleImage = new EntityInsertionAdapter<ArticleImage>(__db) {
      @Override
      protected String createQuery() {
        // An image whose id exists is skipped and reported as -1.
        return "INSERT OR IGNORE INTO `articles_images` (`id`,`article_to_lang_id`,`url`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleImage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleToLangId());
        // A null url is bound as SQL NULL and is not passed to bindString.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
      }
    };
    // The id is bound twice: at 1 as the new value and at 4 in the WHERE clause. The row is
    // therefore found by the entity's own id, and that id is rewritten unchanged.
    this.__updateAdapterOfArticleImage = new EntityDeletionOrUpdateAdapter<ArticleImage>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an exception, which rolls
        // back the caller's transaction.
        return "UPDATE OR ABORT `articles_images` SET `id` = ?,`article_to_lang_id` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleImage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleToLangId());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(final ArticleImage data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      long _result = __insertionAdapterOfArticleImage.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ArticleImage> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input item, in input order, with -1 for each ignored duplicate. Because
      // the whole list shares one transaction, an exception on the third of five items also undoes
      // the first two.
      List<Long> _result = __insertionAdapterOfArticleImage.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ArticleImage data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: 0 when no row has this id, otherwise 1.
      int _total = __updateAdapterOfArticleImage.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends ArticleImage> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds up the per-item counts. For example, three images of which one id is absent give 2.
      int _total = __updateAdapterOfArticleImage.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final ArticleImage data) {
    // Any writes the inherited insertOrUpdate makes through this DAO join this transaction.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<List<Long>, Integer> insertOrUpdate(final List<? extends ArticleImage> data) {
    __db.beginTransaction();
    try {
      Pair<List<Long>, Integer> _result = super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArticleImage getImageById(final long id) {
    final String _sql = "SELECT * FROM articles_images WHERE id = ?";
    // Takes a query object from Room's pool. The finally block releases it even when the query
    // throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArticleImage> _result = readImages(_cursor);
      // Null when no image has this id.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleImage> getImagesByArticleToLangId(final long articleToLangId) {
    final String _sql = "SELECT * FROM articles_images WHERE article_to_lang_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleToLangId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Empty list when no image belongs to this article-language row.
      return readImages(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleImage> getImagesByArticleToLangIdIn(final List<Long> articleToLangIds) {
    // Builds one placeholder per id, so [4, 9, 12] becomes `IN (?,?,?)`. An empty list gives `IN
    // ()`, which SQLite accepts and which matches nothing, so the result is empty.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM articles_images WHERE article_to_lang_id IN (");
    final int _inputSize = articleToLangIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Long _item : articleToLangIds) {
      // A null id is bound as NULL. `x IN (NULL)` is never true, so such an entry adds no rows.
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
      return readImages(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up each column index once, before the loop; getColumnIndexOrThrow throws if the result
  // lacks one of the three columns. Rows come back in SQLite's order, since none of the queries
  // has an ORDER BY.
  private List<ArticleImage> readImages(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfArticleToLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_to_lang_id");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    // The list is presized to the cursor's row count.
    final List<ArticleImage> _result = new ArrayList<ArticleImage>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final long _tmpArticleToLangId = _cursor.getLong(_cursorIndexOfArticleToLangId);
      final String _tmpUrl;
      if (_cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      }
      _result.add(new ArticleImage(_tmpId,_tmpArticleToLangId,_tmpUrl));
    }
    return _result;
  }

  // Returns an empty list: ArticleImage maps to plain long and String columns, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
