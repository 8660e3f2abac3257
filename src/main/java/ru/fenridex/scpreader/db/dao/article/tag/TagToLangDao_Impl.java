/*
 * Persists and reads per-language tag rows in tags_langs: an id, the tag id, a language id and a
 * title. Writes follow the same pattern as the tag DAO: each opens a transaction, runs an adapter
 * statement or the parent class's logic, and commits only if nothing threw. Language id and title
 * may be null; they are written and read back as SQL NULL. getById looks up columns by name and
 * returns null when the id is missing.
 */
package ru.fenridex.scpreader.db.dao.article.tag;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import ru.fenridex.scpreader.model.db.article.tag.TagToLang;

@SuppressWarnings({"unchecked", "deprecation", "ObjectAllocationInLoop",
    "IfCanBeSwitch"})
public final class TagToLangDao_Impl extends TagToLangDao {
  // Every transaction and query in this class runs on this database.
  private final RoomDatabase __db;

  // OR IGNORE leaves an existing row with the same id untouched, and the insert reports -1 for it.
  private final EntityInsertionAdapter<TagToLang> __insertionAdapterOfTagToLang;

  private final EntityDeletionOrUpdateAdapter<TagToLang> __updateAdapterOfTagToLang;

  public TagToLangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagToLang = new EntityInsertionAdapter<TagToLang>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tags_langs` (`id`,`tag_id`,`lang_id`,`title`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TagToLang value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTagId());
        // bindString rejects null, so a missing language id is bound as NULL explicitly; title
        // below is handled the same way.
        if (value.getLangId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLangId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
      }
    };
    this.__updateAdapterOfTagToLang = new EntityDeletionOrUpdateAdapter<TagToLang>(__db) {
      @Override
      protected String createQuery() {
        // Overwrites every column of the row matched by id. OR ABORT turns a constraint failure
        // into an exception, and the enclosing transaction then rolls back.
        return "UPDATE OR ABORT `tags_langs` SET `id` = ?,`tag_id` = ?,`lang_id` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TagToLang value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTagId());
        if (value.getLangId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLangId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        // Placeholder 5 is the WHERE id, separate from the SET id at position 1. Both get the same
        // value, so the key stays fixed.
        statement.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(final TagToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 when the row was ignored as a duplicate.
      long _result = __insertionAdapterOfTagToLang.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends TagToLang> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per input row in input order, all committed in one transaction.
      List<Long> _result = __insertionAdapterOfTagToLang.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TagToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // 0 when no row has this id.
      int _total = __updateAdapterOfTagToLang.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends TagToLang> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sum of rows changed across the list.
      int _total = __updateAdapterOfTagToLang.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final TagToLang data) {
    __db.beginTransaction();
    try {
      // The parent logic runs inside this transaction, so its steps commit or roll back together.
      super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<List<Long>, Integer> insertOrUpdate(final List<? extends TagToLang> data) {
    __db.beginTransaction();
    try {
      // Returned only after the transaction is marked successful.
      Pair<List<Long>, Integer> _result = super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TagToLang getById(final long id) {
    final String _sql = "SELECT * FROM tags_langs where id = ?";
    // Takes a pooled one-argument query, released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups, because SELECT * fixes no column order; each throws if its column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final TagToLang _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTagId;
        _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
        final String _tmpLangId;
        // Mirrors the write side: NULL in the column becomes a null field, not an empty string.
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
        _result = new TagToLang(_tmpId,_tmpTagId,_tmpLangId,_tmpTitle);
      } else {
        // No row with this id gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, since all columns are long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
