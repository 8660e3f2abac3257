/*
 * Implements the article category DAO on Room. Inserts, deletes and updates go through three
 * statement adapters built once in the constructor, and each write runs in its own transaction.
 * Reads bind a pooled RoomSQLiteQuery and map cursor rows into ArticleCategory objects from the id
 * and default_title columns. getById runs at once on the caller's thread, while the
 * Single-returning reads only query when subscribed, through RxRoom.createSingle. Every query and
 * write uses the one RoomDatabase held in __db.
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

import ru.fenridex.scpreader.model.db.article.category.ArticleCategory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleCategoryDao_Impl implements ArticleCategoryDao {
  // Database that every adapter and query is bound to; its begin/setSuccessful/end calls frame
  // each write below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleCategory> __insertionAdapterOfArticleCategory;

  private final EntityDeletionOrUpdateAdapter<ArticleCategory> __deletionAdapterOfArticleCategory;

  private final EntityDeletionOrUpdateAdapter<ArticleCategory> __updateAdapterOfArticleCategory;

  public ArticleCategoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds id at index 1 and the title at index 2, matching the column order of the INSERT.
    this.__insertionAdapterOfArticleCategory = new EntityInsertionAdapter<ArticleCategory>(__db) {
      @Override
      protected String createQuery() {
        // On an id conflict, IGNORE keeps the existing row and skips this one. The returned value
        // is the rowid of the new row, or -1 when the insert was skipped.
        return "INSERT OR IGNORE INTO `article_category` (`id`,`default_title`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArticleCategory value) {
        stmt.bindLong(1, value.getId());
        // A null title is bound as SQL NULL, so the column stores NULL rather than any string.
        if (value.getDefaultTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultTitle());
        }
      }
    };
    // Rows are matched by id alone; the title of the passed object plays no part in which row is
    // deleted.
    this.__deletionAdapterOfArticleCategory = new EntityDeletionOrUpdateAdapter<ArticleCategory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `article_category` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArticleCategory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfArticleCategory = new EntityDeletionOrUpdateAdapter<ArticleCategory>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound at both 1 and 3, so it is set to itself and only the title changes. For
        // example, an object with id 5 and title "Safe" rewrites row 5's title, and if no row 5
        // exists nothing changes. OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `article_category` SET `id` = ?,`default_title` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArticleCategory value) {
        stmt.bindLong(1, value.getId());
        if (value.getDefaultTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultTitle());
        }
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(final ArticleCategory obj) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfArticleCategory.insertAndReturnId(obj);
      // Marked successful only after the adapter returns; if it throws, endTransaction in the
      // finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<ArticleCategory> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so one failing row undoes them all. Ids come back
      // in list order, with -1 wherever a row was ignored, as when the second element repeats the
      // first one's id.
      List<Long> _result = __insertionAdapterOfArticleCategory.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ArticleCategory obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows deleted, which is 0 when no row has that id.
      int _result = __deletionAdapterOfArticleCategory.handle(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ArticleCategory obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows changed, 0 when the id is not in the table.
      int _total = __updateAdapterOfArticleCategory.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ArticleCategory>> getAll() {
    final String _sql = "SELECT * FROM article_category";
    // The statement is released only in the callable's finalize, so it stays usable for every
    // subscription of the Single rather than just the first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ArticleCategory>>() {
      @Override
      public List<ArticleCategory> call() throws Exception {
        // Runs when the Single is subscribed, not when getAll is called; false skips copying the
        // cursor and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run and throw if the table lacks the
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "default_title");
          // Sized from the row count; an empty table yields an empty list and a normal success.
          final List<ArticleCategory> _result = new ArrayList<ArticleCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleCategory _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDefaultTitle;
            // A NULL title stays null instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfDefaultTitle)) {
              _tmpDefaultTitle = null;
            } else {
              _tmpDefaultTitle = _cursor.getString(_cursorIndexOfDefaultTitle);
            }
            _item = new ArticleCategory(_tmpId,_tmpDefaultTitle);
            _result.add(_item);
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

  @Override
  public Single<ArticleCategory> getByIdOrErrorOnce(final long id) {
    final String _sql = "SELECT * FROM article_category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, so later subscriptions always query the id given at call time.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<ArticleCategory>() {
      @Override
      public ArticleCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "default_title");
          final ArticleCategory _result;
          // Only the first row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDefaultTitle;
            if (_cursor.isNull(_cursorIndexOfDefaultTitle)) {
              _tmpDefaultTitle = null;
            } else {
              _tmpDefaultTitle = _cursor.getString(_cursorIndexOfDefaultTitle);
            }
            _result = new ArticleCategory(_tmpId,_tmpDefaultTitle);
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, which the Single delivers as an error
          // rather than a value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public ArticleCategory getById(final long id) {
    final String _sql = "SELECT * FROM article_category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Unlike the Single reads, this query runs right away on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "default_title");
      final ArticleCategory _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDefaultTitle;
        if (_cursor.isNull(_cursorIndexOfDefaultTitle)) {
          _tmpDefaultTitle = null;
        } else {
          _tmpDefaultTitle = _cursor.getString(_cursorIndexOfDefaultTitle);
        }
        _result = new ArticleCategory(_tmpId,_tmpDefaultTitle);
      } else {
        _result = null;
      }
      // Returns null when no row has the id, instead of throwing.
      return _result;
    } finally {
      _cursor.close();
      // The statement serves only this one call, so it goes back to the pool at once.
      _statement.release();
    }
  }

  @Override
  public Single<ArticleCategory> getByDefaultTitleOrErrorOnce(final String defaultTitle) {
    // LIKE treats % and _ in the argument as wildcards and, by SQLite default, ignores ASCII case,
    // so "safe" finds a row titled "Safe" and "S%" any title starting with S.
    final String _sql = "SELECT * FROM article_category WHERE default_title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, default_title LIKE NULL is never true, so a null title always ends in
    // EmptyResultSetException, even for rows with a NULL title.
    if (defaultTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, defaultTitle);
    }
    return RxRoom.createSingle(new Callable<ArticleCategory>() {
      @Override
      public ArticleCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "default_title");
          final ArticleCategory _result;
          // LIKE can match several rows; with no ORDER BY, which one comes first is not fixed by
          // the query.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDefaultTitle;
            if (_cursor.isNull(_cursorIndexOfDefaultTitle)) {
              _tmpDefaultTitle = null;
            } else {
              _tmpDefaultTitle = _cursor.getString(_cursorIndexOfDefaultTitle);
            }
            _result = new ArticleCategory(_tmpId,_tmpDefaultTitle);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // The mapped columns need no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
