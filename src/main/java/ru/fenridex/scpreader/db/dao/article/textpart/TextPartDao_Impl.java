/*
 * Reads, writes and deletes rows of article_to_lang_text_parts through one RoomDatabase. Single
 * inserts go through an insertion adapter that binds the seven columns in a fixed order, and the
 * fixed deletes reuse shared statements that are acquired, bound, run inside a transaction and
 * then released. Reads build a RoomSQLiteQuery and run it through DBUtil.query, and the SELECT *
 * ones map each row to a TextPart in queryTextParts. One ScpDateConverter turns `created` into a
 * Long timestamp and back. Bulk insert, full load and single load run the default bodies kept in
 * TextPartDao.DefaultImpls, passing this instance, so they call back into the queries here.
 */
package ru.fenridex.scpreader.db.dao.article.textpart;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.fenridex.scpreader.ScpConstants;
import ru.fenridex.scpreader.db.converter.ScpDateConverter;
import ru.fenridex.scpreader.model.db.article.text.TextPart;

/**
 * Room-backed access to `article_to_lang_text_parts`. Parts form a tree through parent_id; every
 * part, nested or not, carries its article_to_lang_id, so the per-article queries reach all of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TextPartDao_Impl implements TextPartDao {
  // Every statement and query here runs against this database, and it also opens and ends each
  // transaction.
  private final RoomDatabase __db;

  // insertTextPart is the only method here that uses this adapter.
  private final EntityInsertionAdapter<TextPart> __insertionAdapterOfTextPart;

  // Both directions use this one converter: Date to Long when binding `created`, Long to Date when
  // reading it.
  private final ScpDateConverter __scpDateConverter = new ScpDateConverter();

  // Shared statements are compiled once and handed out by acquire(). Each user must give the
  // statement back with release(), which the delete methods do in an outer finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByArticleToLangId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestArticles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TextPartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextPart = new EntityInsertionAdapter<TextPart>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: an existing id throws, so callers delete an article's old parts first.
        return "INSERT OR ABORT INTO `article_to_lang_text_parts` (`id`,`article_to_lang_id`,`parent_id`,`type`,`data`,`order_in_text`,`created`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TextPart value) {
        // Binding indexes must match the placeholders of createQuery: 1 id, 2 article_to_lang_id,
        // 3 parent_id, 4 type, 5 data, 6 order_in_text, 7 created.
        stmt.bindLong(1, value.getId());
        // Nullable Long fields bind SQL NULL explicitly, because passing a null Long to bindLong
        // would throw on unboxing.
        if (value.getArticleToLangId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getArticleToLangId());
        }
        // A NULL parent_id marks a top-level part, which
        // getTextPartsByArticleToLangIdAndNoParentId selects.
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentId());
        }
        // The type is stored as its enum name, as the server sends it.
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType().name());
        }
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData());
        }
        // order_in_text is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(6, value.getOrderInText());
        // The converter may return null, and the next lines then store NULL in `created`.
        final Long _tmp = __scpDateConverter.dateToTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByArticleToLangId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM article_to_lang_text_parts WHERE article_to_lang_id = ?";
      }
    };
    // Worked example with LIMIT 2: article A has parts created at 10 and 30, B at 20, and C at 5.
    // Ordered by their earliest part that gives C (5), A (10), B (20), so C and A are picked and
    // every part of theirs goes, including A's part at 30. Articles with no parts never match the
    // inner JOIN, so they are never picked.
    this.__preparedStmtOfDeleteOldestArticles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The schema keeps no download flags on articles, so the articles whose text was saved
        // first (the earliest `created` of their parts) lose their text first.
        return "\n"
                + "        DELETE FROM article_to_lang_text_parts\n"
                + "        WHERE article_to_lang_id IN (\n"
                + "            SELECT atl.id\n"
                + "            FROM articles__to__langs AS atl\n"
                + "            \n"
                + "                JOIN article_to_lang_text_parts AS tp\n"
                + "                    ON tp.article_to_lang_id = atl.id\n"
                + "            \n"
                + "            GROUP BY atl.id\n"
                + "            \n"
                + "            ORDER BY MIN(tp.created) ASC\n"
                + "                LIMIT ?\n"
                + "        )\n"
                + "    ";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM article_to_lang_text_parts";
      }
    };
  }

  // Runs the insert in its own transaction and returns the new row id. If the insert throws,
  // setTransactionSuccessful is skipped, so endTransaction rolls the insert back.
  @Override
  public long insertTextPart(final TextPart textParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTextPart.insertAndReturnId(textParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The three methods below only forward to the interface's default bodies, which in turn use the
  // queries and inserts of this instance.
  @Override
  public void insertTextParts(final List<TextPart> textParts, final Date createdDate) {
    TextPartDao.DefaultImpls.insertTextParts(TextPartDao_Impl.this, textParts, createdDate);
  }

  @Override
  public List<TextPart> getTextPartsByArticleToLangIdFull(final long articleToLangId) {
    return TextPartDao.DefaultImpls.getTextPartsByArticleToLangIdFull(TextPartDao_Impl.this, articleToLangId);
  }

  @Override
  public TextPart loadTextPart(final TextPart textPart, final long articleToLangId) {
    return TextPartDao.DefaultImpls.loadTextPart(TextPartDao_Impl.this, textPart, articleToLangId);
  }

  // Returns 1 when the article has at least one text part and 0 otherwise. COUNT(tp.id) skips the
  // NULLs that the LEFT JOIN yields for an article without parts. An aggregate without GROUP BY
  // still yields one row when no article matches, so an unknown id also gives 0.
  @Override
  public int isTextPartsSavedInDb(final long articleToLangId) {
    final String _sql = "\n"
            + "        SELECT (COUNT(tp.id) > 0)\n"
            + "        FROM articles__to__langs AS atl\n"
            + "        \n"
            + "            LEFT JOIN article_to_lang_text_parts AS tp\n"
            + "                ON atl.id = tp.article_to_lang_id\n"
            + "                \n"
            + "        WHERE atl.id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, articleToLangId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The boolean comparison comes back from SQLite as the integer 1 or 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row for each requested id that exists in articles__to__langs, with its part count.
  // Example: for ids [5, 6, 7], where 5 has 12 parts, 6 has none and 7 has no article row, the
  // result is (5, 12) and (6, 0). Id 7 is simply absent, unlike the single-id query. GROUP BY also
  // collapses a repeated id into one row.
  @Override
  public List<TextPartsExists> isTextPartsSavedInDb(final List<Long> articleToLangIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT atl.id AS articleToLangId, COUNT(tp.id) AS textPartsCount\n");
    _stringBuilder.append("        FROM articles__to__langs AS atl\n");
    _stringBuilder.append("        \n");
    _stringBuilder.append("            LEFT JOIN article_to_lang_text_parts AS tp\n");
    _stringBuilder.append("                ON atl.id = tp.article_to_lang_id\n");
    _stringBuilder.append("                \n");
    _stringBuilder.append("        WHERE atl.id IN (");
    final int _inputSize = articleToLangIds.size();
    // Appends one "?" per list element, separated by commas. An empty list yields "IN ()", which
    // SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")\n");
    _stringBuilder.append("        \n");
    _stringBuilder.append("        GROUP BY atl.id\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders just appended.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binding starts at index 1. A null element binds NULL, which no IN comparison matches.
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
      // Columns are read by position: 0 articleToLangId, 1 textPartsCount.
      final List<TextPartsExists> _result = new ArrayList<TextPartsExists>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new TextPartsExists(_cursor.getLong(0), _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TextPart> getTextPartsByArticleToLangIdAndNoParentId(final long articleToLangId) {
    // The query uses IS NULL because "= NULL" never matches any row in SQL.
    final String _sql = "SELECT * FROM article_to_lang_text_parts WHERE article_to_lang_id = ? AND article_to_lang_text_parts.parent_id IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, articleToLangId);
    return queryTextParts(_statement);
  }

  @Override
  public List<TextPart> getTextPartsByArticleToLangIdAndParentId(final long articleToLangId,
      final long parentId) {
    // Selects the direct children of one part within one article. Deeper levels need another call
    // with each child's id.
    final String _sql = "SELECT * FROM article_to_lang_text_parts WHERE article_to_lang_id = ? AND article_to_lang_text_parts.parent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, articleToLangId);
    _statement.bindLong(2, parentId);
    return queryTextParts(_statement);
  }

  // Returns the number of deleted rows, which is 0 for an id that has no parts.
  @Override
  public int deleteByArticleToLangId(final long articleToLangId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and its release sits in the outer
    // finally so it goes back even if beginTransaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByArticleToLangId.acquire();
    _stmt.bindLong(1, articleToLangId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByArticleToLangId.release(_stmt);
    }
  }

  // countToDelete feeds the LIMIT of the subquery. 0 deletes nothing, and a negative value means
  // no limit in SQLite, so the text of every article with parts is deleted.
  @Override
  public int deleteOldestArticles(final int countToDelete) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestArticles.acquire();
    _stmt.bindLong(1, countToDelete);
    try {
      __db.beginTransaction();
      try {
        // The count is of deleted text part rows, not of articles.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOldestArticles.release(_stmt);
    }
  }

  // This statement is compiled anew on each call because its placeholder count follows the list
  // size, so it cannot be a shared statement.
  @Override
  public int deleteByArticleToLangId(final List<Long> articleToLangIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM article_to_lang_text_parts WHERE article_to_lang_id IN (");
    final int _inputSize = articleToLangIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : articleToLangIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were removed.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // COUNT(DISTINCT) ignores NULL, so parts without an article_to_lang_id are not counted.
  @Override
  public int countArticlesWithText() {
    final String _sql = "SELECT COUNT(DISTINCT(article_to_lang_id)) FROM article_to_lang_text_parts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the rows of any SELECT * on this table. Columns are found by name, so their order in the
  // table does not matter, and a missing column throws. The cursor is closed and the query
  // released in every case, so callers must not touch the statement afterwards.
  private List<TextPart> queryTextParts(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleToLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_to_lang_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOrderInText = CursorUtil.getColumnIndexOrThrow(_cursor, "order_in_text");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // The list is sized from the row count so it does not grow while it fills.
      final List<TextPart> _result = new ArrayList<TextPart>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpArticleToLangId;
        if (_cursor.isNull(_cursorIndexOfArticleToLangId)) {
          _tmpArticleToLangId = null;
        } else {
          _tmpArticleToLangId = _cursor.getLong(_cursorIndexOfArticleToLangId);
        }
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        // The type column must hold the name of a TextType constant: valueOf throws for any other
        // name and also for NULL.
        final ScpConstants.TextType _tmpType = ScpConstants.TextType.valueOf(_cursor.getString(_cursorIndexOfType));
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpOrderInText = _cursor.getInt(_cursorIndexOfOrderInText);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreated);
        }
        // A NULL `created` reaches the converter as a null Long.
        final Date _tmpCreated = __scpDateConverter.fromTimestamp(_tmp);
        _result.add(new TextPart(_tmpId,_tmpArticleToLangId,_tmpParentId,_tmpType,_tmpData,_tmpOrderInText,_tmpCreated));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The date converter is created directly in this class, so none is supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
