/*
 * Looks up one row of the langs table by id and maps it to a Lang, returning it as an RxJava
 * Single backed by the given RoomDatabase. The id is bound to the statement once, when getById is
 * called. The query itself runs each time the Single is subscribed. A missing row ends the Single
 * with an error instead of a null value.
 */
package ru.fenridex.scpreader.db.dao.language;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.fenridex.scpreader.model.db.language.Lang;

@SuppressWarnings("unchecked")
public final class LanguageDao_Impl implements LanguageDao {
  private final RoomDatabase __db;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns an empty list because both columns of a Lang are read as plain strings, so no type
   * converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<Lang> getById(final String id) {
    final String _sql = "select * from langs where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and since "id = NULL" is never true in SQL, the query then
    // finds no row and the Single fails.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<Lang>() {
      @Override
      public Lang call() throws Exception {
        // This Callable runs once per subscription, so each subscriber reads the table afresh
        // through the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final Lang _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            _result = new Lang(_tmpId,_tmpLangCode);
          } else {
            _result = null;
          }
          // With no row, _result stays null and is turned into EmptyResultSetException, which the
          // Single delivers as an error; subscribers never receive null.
          if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room only when this Callable is garbage collected, not after
        // a query, so subscribing to the same Single again still works.
        _statement.release();
      }
    });
  }
}
