/*
 * Stores tag rows in SQLite through Room and reads a tag's per-language titles for articles. Every
 * write opens a transaction on the shared RoomDatabase, runs one adapter statement or the parent
 * class's logic, marks the transaction successful and ends it in finally, so an exception rolls
 * the work back. The two read methods join tags_langs with tag_to_langs__to__article_to_langs, one
 * for a single article-language id and one for a list of them. They map each row by column
 * position into a TagToLangToArticleToLangDto. Each query borrows a pooled RoomSQLiteQuery, and
 * must close its cursor and release the statement when done.
 */
package ru.fenridex.scpreader.db.dao.article.tag;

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

import ru.fenridex.scpreader.model.db.article.ArticleToLang;
import ru.fenridex.scpreader.model.db.article.tag.Tag;
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLangDto;

@SuppressWarnings({"unchecked", "deprecation", "ObjectAllocationInLoop",
    "IfCanBeSwitch"})
public final class TagDao_Impl extends TagDao {
  // Every transaction and query in this class runs on this database. Android transactions nest, so
  // writes made inside an open transaction join it and commit only with the outermost one.
  private final RoomDatabase __db;

  // OR IGNORE skips a tag whose id already exists instead of throwing. For a skipped row, the id
  // reported back is -1.
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  // Matches the row by id, and id is also the only column it sets. So an update leaves the data
  // unchanged and returns 1 when the row exists, 0 when it does not.
  private final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tags` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Tag value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `tags` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Tag value) {
        statement.bindLong(1, value.getId());
        // The same id is bound to the SET and the WHERE placeholder, so this adapter never changes
        // a key.
        statement.bindLong(2, value.getId());
      }
    };
  }

  @Override
  public long insert(final Tag data) {
    // Room check that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTag.insertAndReturnId(data);
      // Reached only when the insert did not throw; without it, endTransaction in finally rolls
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Tag> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input tag, in input order, with -1 for each ignored duplicate. The
      // whole list commits together.
      List<Long> _result = __insertionAdapterOfTag.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Tag data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows changed, 0 when no tag has this id.
      int _total = __updateAdapterOfTag.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Tag> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the statement once per tag and adds up the counts. For example, three tags of which
      // two exist give 2.
      int _total = __updateAdapterOfTag.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final Tag data) {
    __db.beginTransaction();
    try {
      // Runs the parent class's logic inside this transaction, so its steps commit together or all
      // roll back if it throws.
      super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<List<Long>, Integer> insertOrUpdate(final List<? extends Tag> data) {
    __db.beginTransaction();
    try {
      // The parent's result is returned only after the transaction is marked successful.
      Pair<List<Long>, Integer> _result = super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTags(final List<? extends Pair<ArticleToLang, ? extends List<TagToLangToArticleToLangDto>>> tags) {
    __db.beginTransaction();
    try {
      // The whole list goes through the parent logic in one transaction, so a failure partway
      // through leaves none of it written.
      super.insertTags(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Tag getById(final long id) {
    final String _sql = "SELECT * FROM tags where id = ?";
    // Takes a pooled query object with one argument slot; the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so the index is looked up by name; this throws if
      // the column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Tag _result;
      // Only the first row is read, and id is the key. No matching row yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new Tag(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, where it may be reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TagToLangToArticleToLangDto> getTagDtosByArticleToLangIdAndLangId(final long articleToLangId,
      final String langId) {
    // The SELECT order fixes positions 0 to 4, which are read below. The article filter sits in
    // the JOIN's ON clause and the language filter in WHERE, so the placeholders are bound article
    // first, then language.
    final String _sql = "\n        SELECT \n        tl.tag_id as tagId, \n        tl.id as tagToLangId, \n        tal.id as tagToLangToArticleToLangId, \n        tal.article_to_lang_id as articleToLangId, \n        tl.title \n        FROM tags_langs tl\n        JOIN tag_to_langs__to__article_to_langs tal\n        ON tal.tag_to_lang_id = tl.id AND tal.article_to_lang_id = ?\n        WHERE tl.lang_id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleToLangId);
    _argIndex = 2;
    // A null langId binds SQL NULL. Since lang_id = NULL is never true, null returns an empty
    // list.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count, so the list does not grow while it is filled.
      final List<TagToLangToArticleToLangDto> _result = new ArrayList<TagToLangToArticleToLangDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagToLangToArticleToLangDto _item;
        final long _tmpTagId;
        // Columns are read by position, so reordering the SELECT breaks this mapping. Title is the
        // only column checked for NULL.
        _tmpTagId = _cursor.getLong(0);
        final long _tmpTagToLangId;
        _tmpTagToLangId = _cursor.getLong(1);
        final long _tmpTagToLangToArticleToLangId;
        _tmpTagToLangToArticleToLangId = _cursor.getLong(2);
        final long _tmpArticleToLangId;
        _tmpArticleToLangId = _cursor.getLong(3);
        final String _tmpTitle;
        if (_cursor.isNull(4)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(4);
        }
        _item = new TagToLangToArticleToLangDto(_tmpTagId,_tmpTagToLangId,_tmpTagToLangToArticleToLangId,_tmpArticleToLangId,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TagToLangToArticleToLangDto> getTagDtosByArticleToLangIdAndLangIdIn(
      final List<Long> articleToLangIds, final String langId) {
    // The text is built at call time because the number of IN placeholders depends on the input
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        tl.tag_id as tagId, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        tl.id as tagToLangId, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        tal.id as tagToLangToArticleToLangId, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        tal.article_to_lang_id as articleToLangId, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        tl.title ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM tags_langs tl");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN tag_to_langs__to__article_to_langs tal");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ON tal.tag_to_lang_id = tl.id AND tal.article_to_lang_id IN (");
    final int _inputSize = articleToLangIds.size();
    // With ids [5, 8, 13] this writes "IN (?,?,?)". The argument count becomes 4: ids at positions
    // 1 to 3 and langId at 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE tl.lang_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : articleToLangIds) {
      // A null element binds NULL, which matches no row under IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // langId takes the slot after all the id placeholders, matching the WHERE that follows the IN
    // list.
    _argIndex = 1 + _inputSize;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each row carries its articleToLangId, so callers can tell which requested article it
      // belongs to.
      final List<TagToLangToArticleToLangDto> _result = new ArrayList<TagToLangToArticleToLangDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagToLangToArticleToLangDto _item_1;
        final long _tmpTagId;
        _tmpTagId = _cursor.getLong(0);
        final long _tmpTagToLangId;
        _tmpTagToLangId = _cursor.getLong(1);
        final long _tmpTagToLangToArticleToLangId;
        _tmpTagToLangToArticleToLangId = _cursor.getLong(2);
        final long _tmpArticleToLangId;
        _tmpArticleToLangId = _cursor.getLong(3);
        final String _tmpTitle;
        if (_cursor.isNull(4)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(4);
        }
        _item_1 = new TagToLangToArticleToLangDto(_tmpTagId,_tmpTagToLangId,_tmpTagToLangToArticleToLangId,_tmpArticleToLangId,_tmpTitle);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, since every column here maps to a long or a String, which Room binds directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
