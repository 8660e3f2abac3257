/*
 * Stores and reads rows of the articles__to__langs table, mapping each row to an ArticleToLang
 * with eight columns. Writes go through two statement adapters built in the constructor: an insert
 * that skips conflicting rows and an update keyed by id, each run inside its own database
 * transaction. The composite insert-or-update and batch operations run the parent class's logic
 * wrapped in a transaction here, so all their writes commit or roll back together. Lookups by id
 * run synchronously on the caller's thread, the count query is returned as a Single, and the
 * listing queries are Flowables that re-run whenever a table they read changes.
 */
package ru.fenridex.scpreader.db.dao.article;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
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

import kotlin.Pair;

import ru.fenridex.scpreader.db.converter.ScpDateConverter;
import ru.fenridex.scpreader.model.db.article.ArticleToLang;

/**
 * Each method either wraps a write in a transaction or binds query parameters, walks a cursor and
 * copies its columns into entities.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleToLangDao_Impl extends ArticleToLangDao {
  // Database that every adapter, transaction and query here runs against; it also provides the
  // table invalidation tracking that drives the Flowable queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it prepares its statement and binds
  // one entity per execution.
  private final EntityInsertionAdapter<ArticleToLang> __insertionAdapterOfArticleToLang;

  // One converter instance shared by both write adapters and all row readers, so dates are encoded
  // and decoded the same way on every path.
  private final ScpDateConverter __scpDateConverter = new ScpDateConverter();

  // Only ever used for updates keyed by id in this class, despite the deletion-or-update adapter
  // type.
  private final EntityDeletionOrUpdateAdapter<ArticleToLang> __updateAdapterOfArticleToLang;

  // The adapters only capture the database here; nothing touches the database until a method is
  // called.
  public ArticleToLangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleToLang = new EntityInsertionAdapter<ArticleToLang>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE means a row that conflicts on id or any other constrained column is left
        // untouched, and the insert reports -1 instead of throwing.
        return "INSERT OR IGNORE INTO `articles__to__langs` (`id`,`article_id`,`lang_id`,`title`,`url_relative`,`rating`,`created_on_site`,`has_iframe_tag`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleToLang value) {
        // Placeholders are bound in the same order as the column list above, from index 1 for id
        // to index 8 for has_iframe_tag.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
        // Nullable strings are bound with bindNull explicitly, because bindString cannot take a
        // Java null.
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
        if (value.getUrlRelative() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrlRelative());
        }
        // rating is a nullable Integer; a present value is widened to long for binding.
        if (value.getRating() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRating());
        }
        // The converter turns the Date into a nullable Long; a null result is stored as SQL NULL.
        final Long _tmp = __scpDateConverter.dateToTimestamp(value.getCreatedOnSite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // Booleans are stored as integers, true as 1 and false as 0, matching the nonzero-is-true
        // rule the readers below apply.
        final int _tmp_1 = value.getHasIframeTag() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__updateAdapterOfArticleToLang = new EntityDeletionOrUpdateAdapter<ArticleToLang>(__db) {
      @Override
      protected String createQuery() {
        // Every column is rewritten, id included, and the row is found by id in the WHERE clause;
        // OR ABORT makes a constraint conflict fail this statement with an exception instead of
        // skipping it.
        return "UPDATE OR ABORT `articles__to__langs` SET `id` = ?,`article_id` = ?,`lang_id` = ?,`title` = ?,`url_relative` = ?,`rating` = ?,`created_on_site` = ?,`has_iframe_tag` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleToLang value) {
        // Positions 1 to 8 mirror the insert binding exactly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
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
        if (value.getUrlRelative() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrlRelative());
        }
        if (value.getRating() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRating());
        }
        final Long _tmp = __scpDateConverter.dateToTimestamp(value.getCreatedOnSite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final int _tmp_1 = value.getHasIframeTag() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The ninth placeholder is the WHERE id, filled from the same getId(), so an entity with
        // id 7 binds 7 at positions 1 and 9 and its id cannot change through this path.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insert(final ArticleToLang data) {
    // Fails fast when called inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfArticleToLang.insertAndReturnId(data);
      // Marking success is what makes endTransaction commit; if the insert throws, this line is
      // skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ArticleToLang> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfArticleToLang.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ArticleToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfArticleToLang.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends ArticleToLang> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfArticleToLang.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final ArticleToLang data) {
    __db.beginTransaction();
    try {
      super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<List<Long>, Integer> insertOrUpdate(final List<? extends ArticleToLang> data) {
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
  public long insertArticleToLangWithInnerStuff(final ArticleToLang articleToLang) {
    __db.beginTransaction();
    try {
      long _result = super.insertArticleToLangWithInnerStuff(articleToLang);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<List<Long>, Integer> insertArticlesToLangWithInnerStuff(final List<ArticleToLang> articleToLangs,
      final boolean withText) {
    __db.beginTransaction();
    try {
      Pair<List<Long>, Integer> _result = super.insertArticlesToLangWithInnerStuff(articleToLangs, withText);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long getById(final long id) {
    final String _sql = "select id from articles__to__langs where id = ?";
    // acquire takes a statement from Room's shared pool sized for one argument; the release in the
    // finally block returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal (the null argument).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen on every path, including when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getByIds(final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select id from articles__to__langs where id in (");
    final int _inputSize = ids.size();
    // One placeholder per element, so three ids produce "where id in (?,?,?)" bound at argument
    // indices 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Duplicate ids in the input do not produce duplicate rows, because IN only tests membership.
    for (Long _item : ids) {
      // A null element binds NULL, which never equals any id under SQL comparison, so it simply
      // matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to exactly the number of rows the cursor returned.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Integer> getArticleToLangCountByUrlRelativeAndLangId(final String urlRelative,
      final String langId) {
    final String _sql = "\n"
            + "        select count(id) from articles__to__langs where url_relative = ? and lang_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and "= NULL" is never true in SQL, so a null urlRelative or
    // langId always counts 0.
    if (urlRelative == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlRelative);
    }
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // The Single runs the callable on each subscription; unlike the Flowables below it observes no
    // tables and emits one value.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count() yields one row holding 0 when nothing matches, so a real count of zero is
          // returned normally.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A null here is turned into EmptyResultSetException, since a Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is reused on every subscription, so it goes back to the pool only when
      // this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ArticleToLang> getByUrlRelativeAndLangId(final String urlRelative,
      final String langId) {
    final String _sql = "SELECT * FROM articles__to__langs WHERE url_relative = ? AND lang_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (urlRelative == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlRelative);
    }
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // false means the query is not wrapped in a transaction; the table array lists what triggers a
    // re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"articles__to__langs"}, new Callable<ArticleToLang>() {
      @Override
      public ArticleToLang call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow throws if a
          // column is absent, so the table schema and this mapping must stay in step.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "url_relative");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfCreatedOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_site");
          final int _cursorIndexOfHasIframeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_iframe_tag");
          final ArticleToLang _result;
          // Only the first matching row is read: when several rows share a URL and language the
          // rest are ignored, and no match yields null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpArticleId;
            _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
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
            final Date _tmpCreatedOnSite;
            // The converter receives the possibly null Long, so a NULL column reaches it as null
            // and it decides the resulting Date.
            _tmpCreatedOnSite = __scpDateConverter.fromTimestamp(_tmp);
            final boolean _tmpHasIframeTag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasIframeTag);
            // Any nonzero stored value reads back as true, so 1 becomes true and 0 false.
            _tmpHasIframeTag = _tmp_1 != 0;
            _result = new ArticleToLang(_tmpId,_tmpArticleId,_tmpLangId,_tmpTitle,_tmpUrlRelative,_tmpRating,_tmpCreatedOnSite,_tmpHasIframeTag);
          } else {
            _result = null;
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
  public Flowable<List<ArticleToLang>> getRatedArticlesToLang(final String langId) {
    // DISTINCT folds back the duplicates the outer joins create, since an article with three text
    // parts would otherwise appear three times. SQLite sorts NULL below every number, so ratings
    // 25, null and 10 come back as 25, 10, null.
    final String _sql = "\n"
            + "        SELECT distinct art.* FROM articles__to__langs art \n"
            + "        left outer join article_to_lang_text_parts atp on art.id = atp.article_to_lang_id \n"
            + "        left outer join read_articles_to_lang r on art.id = r.article_to_lang_id and r.is_read = 1 \n"
            + "        left outer join favorite_articles_to_lang f on art.id = f.article_to_lang_id and f.is_favorite = 1 \n"
            + "        WHERE art.lang_id = ? \n"
            + "        ORDER BY rating DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // All four joined tables are observed, so adding text parts or changing read or favorite rows
    // re-emits the whole list even though only art's columns are selected.
    return RxRoom.createFlowable(__db, false, new String[]{"articles__to__langs","article_to_lang_text_parts","read_articles_to_lang","favorite_articles_to_lang"}, new Callable<List<ArticleToLang>>() {
      @Override
      public List<ArticleToLang> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "url_relative");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfCreatedOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_site");
          final int _cursorIndexOfHasIframeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_iframe_tag");
          final List<ArticleToLang> _result = new ArrayList<ArticleToLang>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result gives an empty list rather
          // than null.
          while (_cursor.moveToNext()) {
            final ArticleToLang _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpArticleId;
            _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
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
            final Date _tmpCreatedOnSite;
            _tmpCreatedOnSite = __scpDateConverter.fromTimestamp(_tmp);
            final boolean _tmpHasIframeTag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasIframeTag);
            _tmpHasIframeTag = _tmp_1 != 0;
            _item = new ArticleToLang(_tmpId,_tmpArticleId,_tmpLangId,_tmpTitle,_tmpUrlRelative,_tmpRating,_tmpCreatedOnSite,_tmpHasIframeTag);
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
  public Flowable<List<ArticleToLang>> getRecentArticlesToLang(final String langId) {
    final String _sql = "\n"
            + "        SELECT distinct art.* FROM articles__to__langs art \n"
            + "        left outer join article_to_lang_text_parts atp on art.id = atp.article_to_lang_id \n"
            + "        left outer join read_articles_to_lang r on art.id = r.article_to_lang_id and r.is_read = 1 \n"
            + "        left outer join favorite_articles_to_lang f on art.id = f.article_to_lang_id and f.is_favorite = 1 \n"
            + "        WHERE art.lang_id = ? AND art.created_on_site IS NOT NULL \n"
            + "        ORDER BY created_on_site DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"articles__to__langs","article_to_lang_text_parts","read_articles_to_lang","favorite_articles_to_lang"}, new Callable<List<ArticleToLang>>() {
      @Override
      public List<ArticleToLang> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "url_relative");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfCreatedOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_site");
          final int _cursorIndexOfHasIframeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_iframe_tag");
          final List<ArticleToLang> _result = new ArrayList<ArticleToLang>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleToLang _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpArticleId;
            _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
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
            final Date _tmpCreatedOnSite;
            // Every row reaching this point has a non-null timestamp, because the WHERE clause
            // excludes NULL dates.
            _tmpCreatedOnSite = __scpDateConverter.fromTimestamp(_tmp);
            final boolean _tmpHasIframeTag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasIframeTag);
            _tmpHasIframeTag = _tmp_1 != 0;
            _item = new ArticleToLang(_tmpId,_tmpArticleId,_tmpLangId,_tmpTitle,_tmpUrlRelative,_tmpRating,_tmpCreatedOnSite,_tmpHasIframeTag);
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
  public Flowable<List<ArticleToLang>> getSavedArticlesToLang(final String langId) {
    // There is no ORDER BY, so list order is whatever SQLite produces and may differ between
    // emissions.
    final String _sql = "\n"
            + "        SELECT distinct art.* FROM articles__to__langs art \n"
            + "        join article_to_lang_text_parts tp on tp.article_to_lang_id = art.id \n"
            + "        left outer join read_articles_to_lang r on art.id = r.article_to_lang_id and r.is_read = 1 \n"
            + "        left outer join favorite_articles_to_lang f on art.id = f.article_to_lang_id and f.is_favorite = 1 \n"
            + "        WHERE art.lang_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"articles__to__langs","article_to_lang_text_parts","read_articles_to_lang","favorite_articles_to_lang"}, new Callable<List<ArticleToLang>>() {
      @Override
      public List<ArticleToLang> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "url_relative");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfCreatedOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_site");
          final int _cursorIndexOfHasIframeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_iframe_tag");
          final List<ArticleToLang> _result = new ArrayList<ArticleToLang>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleToLang _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpArticleId;
            _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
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
            final Date _tmpCreatedOnSite;
            _tmpCreatedOnSite = __scpDateConverter.fromTimestamp(_tmp);
            final boolean _tmpHasIframeTag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasIframeTag);
            _tmpHasIframeTag = _tmp_1 != 0;
            _item = new ArticleToLang(_tmpId,_tmpArticleId,_tmpLangId,_tmpTitle,_tmpUrlRelative,_tmpRating,_tmpCreatedOnSite,_tmpHasIframeTag);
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

  // Tells Room that no type converters need to be supplied from outside; ScpDateConverter is
  // instantiated directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
