/*
 * Reads rows of site_base_urls__to__langs into SiteBaseUrlToLang objects in two ways.
 * getAllByLangId queries synchronously on the caller's thread for one language, in id order.
 * getAll returns a Single over the whole table. Both map a cursor row the same way: id as a long,
 * and the two text columns with null checks. They differ in statement lifetime: the synchronous
 * query releases its statement as soon as it finishes, while the Single keeps its statement until
 * its Callable is garbage collected, so it can run again on each subscription.
 */
package ru.fenridex.scpreader.db.dao.language;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.fenridex.scpreader.model.db.language.SiteBaseUrlToLang;

@SuppressWarnings("unchecked")
public final class SiteBaseUrlToLangDao_Impl implements SiteBaseUrlToLangDao {
  private final RoomDatabase __db;

  public SiteBaseUrlToLangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<SiteBaseUrlToLang> getAllByLangId(final String langId) {
    final String _sql = "select * from site_base_urls__to__langs where lang_id = ? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null langId binds SQL NULL, which matches no row, so the caller gets an empty list rather
    // than an error.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // Room throws here if a suspending transaction is active, because this blocking query is not
    // allowed inside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
      final int _cursorIndexOfSiteBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "site_base_url");
      // The list is sized to the cursor's row count up front. With zero rows, the loop never runs
      // and an empty list is returned.
      final List<SiteBaseUrlToLang> _result = new ArrayList<SiteBaseUrlToLang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SiteBaseUrlToLang _item;
        final long _tmpId;
        // The id is read straight into a primitive long with no null check, unlike the two text
        // columns below, which keep SQL NULL as Java null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLangId;
        if (_cursor.isNull(_cursorIndexOfLangId)) {
          _tmpLangId = null;
        } else {
          _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
        }
        final String _tmpSiteBaseUrl;
        if (_cursor.isNull(_cursorIndexOfSiteBaseUrl)) {
          _tmpSiteBaseUrl = null;
        } else {
          _tmpSiteBaseUrl = _cursor.getString(_cursorIndexOfSiteBaseUrl);
        }
        _item = new SiteBaseUrlToLang(_tmpId,_tmpLangId,_tmpSiteBaseUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping a
      // row throws. After this, the statement cannot be used again, so each call acquires a fresh
      // one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<SiteBaseUrlToLang>> getAll() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns, unlike the
    // id-ordered getAllByLangId.
    final String _sql = "select * from site_base_urls__to__langs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SiteBaseUrlToLang>>() {
      @Override
      public List<SiteBaseUrlToLang> call() throws Exception {
        // No assertNotSuspendingTransaction check is made here; the query runs only when the
        // returned Single is subscribed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
          final int _cursorIndexOfSiteBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "site_base_url");
          final List<SiteBaseUrlToLang> _result = new ArrayList<SiteBaseUrlToLang>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SiteBaseUrlToLang _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            final String _tmpSiteBaseUrl;
            if (_cursor.isNull(_cursorIndexOfSiteBaseUrl)) {
              _tmpSiteBaseUrl = null;
            } else {
              _tmpSiteBaseUrl = _cursor.getString(_cursorIndexOfSiteBaseUrl);
            }
            _item = new SiteBaseUrlToLang(_tmpId,_tmpLangId,_tmpSiteBaseUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing only in finalize keeps the statement usable for repeated subscriptions of the
        // returned Single.
        _statement.release();
      }
    });
  }
}
