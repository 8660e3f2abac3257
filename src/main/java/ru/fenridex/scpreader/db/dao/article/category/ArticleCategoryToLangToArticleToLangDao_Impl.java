/*
 * Stores and reads the link rows that place a language-specific article into a language-specific
 * category at a given position. Each write runs inside its own transaction on the shared
 * RoomDatabase, using insert, delete and update adapters or a shared delete statement. The read
 * returns an RxJava Flowable that reruns a join query whenever any of the six tables it watches
 * changes. insertCategoriesArticles hands its logic to the interface's DefaultImpls and passes
 * this instance in, so that code can call back into the other methods inside one outer
 * transaction.
 */
package ru.fenridex.scpreader.db.dao.article.category;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ru.fenridex.scpreader.db.converter.ScpDateConverter;
import ru.fenridex.scpreader.model.db.article.ArticleToLang;
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLangToArticleToLang;

public final class ArticleCategoryToLangToArticleToLangDao_Impl implements ArticleCategoryToLangToArticleToLangDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleCategoryToLangToArticleToLang> __insertionAdapterOfArticleCategoryToLangToArticleToLang;

  /**
   * Turns the stored created_on_site value back into a Date when rows are read in
   * getArticlesByCategoryAndLang.
   */
  private final ScpDateConverter __scpDateConverter = new ScpDateConverter();

  private final EntityDeletionOrUpdateAdapter<ArticleCategoryToLangToArticleToLang> __deletionAdapterOfArticleCategoryToLangToArticleToLang;

  private final EntityDeletionOrUpdateAdapter<ArticleCategoryToLangToArticleToLang> __updateAdapterOfArticleCategoryToLangToArticleToLang;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryToLangId;

  public ArticleCategoryToLangToArticleToLangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose id already exists is deleted and inserted again instead
    // of failing, so inserting the same link twice leaves one row.
    this.__insertionAdapterOfArticleCategoryToLangToArticleToLang = new EntityInsertionAdapter<ArticleCategoryToLangToArticleToLang>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `article_category_to_langs__to__article_to_langs` (`id`,`article_category_to_lang_id`,`article_to_lang_id`,`order_in_category`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleCategoryToLangToArticleToLang value) {
        // getId is nullable, so a row that has not been saved yet binds NULL here instead of
        // failing while unboxing the value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getArticleCategoryToLangId());
        stmt.bindLong(3, value.getArticleToLangId());
        stmt.bindLong(4, value.getOrderInCategory());
      }
    };
    // Matches by primary key only; a null id binds NULL, and `id = NULL` matches no row, so handle
    // returns 0.
    this.__deletionAdapterOfArticleCategoryToLangToArticleToLang = new EntityDeletionOrUpdateAdapter<ArticleCategoryToLangToArticleToLang>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `article_category_to_langs__to__article_to_langs` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleCategoryToLangToArticleToLang value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT throws on a constraint conflict instead of replacing. The id is bound twice,
    // at index 1 for SET and index 5 for WHERE, so the row keeps its own key.
    this.__updateAdapterOfArticleCategoryToLangToArticleToLang = new EntityDeletionOrUpdateAdapter<ArticleCategoryToLangToArticleToLang>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `article_category_to_langs__to__article_to_langs` SET `id` = ?,`article_category_to_lang_id` = ?,`article_to_lang_id` = ?,`order_in_category` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleCategoryToLangToArticleToLang value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getArticleCategoryToLangId());
        stmt.bindLong(3, value.getArticleToLangId());
        stmt.bindLong(4, value.getOrderInCategory());
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    // The shared statement is compiled once and reused across calls, so each acquire must be
    // paired with a release, as deleteByCategoryToLangId does.
    this.__preparedStmtOfDeleteByCategoryToLangId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM article_category_to_langs__to__article_to_langs \n"
                + "        WHERE article_category_to_lang_id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final List<ArticleCategoryToLangToArticleToLang> data) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns one id per input element, in input order. An empty list gives an empty result, and
      // the transaction commits with nothing written.
      final List<Long> _result = __insertionAdapterOfArticleCategoryToLangToArticleToLang.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ArticleCategoryToLangToArticleToLang data) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // handle returns the number of rows affected, so the result is 0 when no row has that id and
      // 1 when one does.
      _total +=__deletionAdapterOfArticleCategoryToLangToArticleToLang.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ArticleCategoryToLangToArticleToLang data) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Returns 0 when no row has the given id, and nothing is written.
      _total +=__updateAdapterOfArticleCategoryToLangToArticleToLang.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCategoriesArticles(final List<ArticleToLang> data,
      final int offset, final long categoryToLangId) {
    // Every insert made by the default implementation shares this one transaction, so either all
    // link rows are committed or, if it throws, none are.
    __db.beginTransaction();
    try {
      // The outer instance is passed so that the default code can call this DAO's own methods,
      // which join the outer transaction.
      ArticleCategoryToLangToArticleToLangDao.DefaultImpls.insertCategoriesArticles(ArticleCategoryToLangToArticleToLangDao_Impl.this, data, offset, categoryToLangId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByCategoryToLangId(final long categoryToLangId) {
    this.__db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts. The outer finally releases the
    // statement even if the delete throws, so later callers can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategoryToLangId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, categoryToLangId);
    try {
      __db.beginTransaction();
      try {
        // Returns how many links were removed, for example 0 when the category-language id has no
        // articles.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByCategoryToLangId.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ArticleToLang>> getArticlesByCategoryAndLang(final long categoryId,
      final String langId) {
    // The left outer joins to text parts, read and favorite tables remove no articles and can only
    // repeat them, which distinct collapses. The subquery picks the category-language id. If it
    // finds none, the comparison is with NULL and the list is empty; if it finds several, SQLite
    // uses the first.
    final String _sql = "\n"
        + "            select distinct art.* from article_category_to_langs__to__article_to_langs art_cat\n"
        + "            join articles__to__langs art on art.id = art_cat.article_to_lang_id \n"
        + "            left outer join article_to_lang_text_parts atp on art.id = atp.article_to_lang_id \n"
        + "            left outer join read_articles_to_lang r on art.id = r.article_to_lang_id and r.is_read = 1 \n"
        + "            left outer join favorite_articles_to_lang f on art.id = f.article_to_lang_id and f.is_favorite = 1 \n"
        + "            where art_cat.article_category_to_lang_id = \n"
        + "                        (select id from article_categories__to__langs cat_lang \n"
        + "                        where cat_lang.article_category_id = ? and lang_id = ?) \n"
        + "            order by art_cat.order_in_category\n"
        + "    ";
    // The pooled query is not released after each run, because the Flowable reruns call() on every
    // change. It is released in finalize instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    // A null langId binds NULL, and `lang_id = NULL` never matches, so the emitted list is empty.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // Any write to one of these tables triggers a fresh query and a new list. This includes a
    // change to read or favorite flags, even though those tables add no columns to the result.
    return RxRoom.createFlowable(__db, false, new String[] {"article_category_to_langs__to__article_to_langs",
        "articles__to__langs","article_to_lang_text_parts","read_articles_to_lang","favorite_articles_to_lang","article_categories__to__langs"}, new Callable<List<ArticleToLang>>() {
      @Override
      public List<ArticleToLang> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the selected article columns lack any of these names, so the column list
          // must match the articles__to__langs table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "url_relative");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfCreatedOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_site");
          final int _cursorIndexOfHasIframeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_iframe_tag");
          // Sized to the row count so the list does not grow while filling.
          final List<ArticleToLang> _result = new ArrayList<ArticleToLang>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            // Rating and creation time are boxed so that NULL columns stay null instead of
            // becoming 0.
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final Long _tmpCreatedOnSite;
            if (_cursor.isNull(_cursorIndexOfCreatedOnSite)) {
              _tmpCreatedOnSite = null;
            } else {
              _tmpCreatedOnSite = _cursor.getLong(_cursorIndexOfCreatedOnSite);
            }
            final Date _tmp = __scpDateConverter.fromTimestamp(_tmpCreatedOnSite);
            final boolean _tmpHasIframeTag;
            // The flag is stored as an integer; 0 reads as false and any other value, such as 1,
            // reads as true.
            _tmpHasIframeTag = _cursor.getInt(_cursorIndexOfHasIframeTag) != 0;
            final ArticleToLang _item;
            _item = new ArticleToLang(_tmpId,_tmpArticleId,_tmpLangId,_tmpTitle,_tmpUrlRelative,_tmpRating,_tmp,_tmpHasIframeTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that an exception while mapping a row does not leave the cursor
          // open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the Flowable's callable is collected, not after each
        // emission.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so this DAO needs no converters from the database. The date converter
   * is created directly in a field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
