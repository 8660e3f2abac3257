/*
 * Reads and writes the users table for UserDao over one RoomDatabase. Writes go through three
 * statements set up in the constructor: an INSERT OR IGNORE adapter, an UPDATE keyed by id and a
 * shared score UPDATE. bindUser fills the same eleven placeholders for both entity statements, and
 * readUser turns a cursor row back into a User for both the one-off and the observed query. Every
 * write runs in a database transaction; insertOrUpdate wraps BaseDao's insert-then-update in an
 * outer one, so the inner transactions nest and commit together. Both date columns go through the
 * single converter instance held here.
 */
package ru.fenridex.scpreader.db.dao;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.joda.time.LocalDateTime;

import ru.fenridex.scpreader.db.converter.ScpLocalDateTimeConverter;
import ru.fenridex.scpreader.model.db.user.User;

/**
 * Room-backed access to the `users` table. The two end dates go through ScpLocalDateTimeConverter
 * and are stored as INTEGER.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // The database that runs every statement and query here and owns the transactions begun in this
  // class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // One instance serves both bindUser and readUser; it holds no per-call state, so sharing it
  // across calls is enough.
  private final ScpLocalDateTimeConverter __scpLocalDateTimeConverter = new ScpLocalDateTimeConverter();

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement out through
  // acquire(); a call that comes while it is still in use gets a separate statement instead.
  private final SharedSQLiteStatement __preparedStmtOfSetUserScore;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used by both insert overloads; the statement text and column order must match bindUser's
    // placeholder numbering.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // An existing id is skipped and reported as -1, so insertOrUpdate updates it instead.
        return "INSERT OR IGNORE INTO `users` (`id`,`name`,`avatar`,`score`,`ads_disabled_end_date`,`offline_limit_disabled_end_date`,`ads_disabled`,`offline_limit_disabled`,`level_num`,`score_to_next_level`,`cur_level_score`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
      }
    };
    // OR ABORT makes a constraint conflict throw, so setTransactionSuccessful in update() is
    // skipped and that transaction rolls back.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `users` SET `id` = ?,`name` = ?,`avatar` = ?,`score` = ?,`ads_disabled_end_date` = ?,`offline_limit_disabled_end_date` = ?,`ads_disabled` = ?,`offline_limit_disabled` = ?,`level_num` = ?,`score_to_next_level` = ?,`cur_level_score` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
        // The twelfth placeholder is the WHERE key, the same id as placeholder 1.
        stmt.bindLong(12, value.getId());
      }
    };
    // Changes only the score column and leaves the rest of the row as it is.
    this.__preparedStmtOfSetUserScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE users SET score = ? WHERE id = ?";
      }
    };
  }

  // Placeholders 1 to 11 follow the column order of both statements above.
  private void bindUser(SupportSQLiteStatement stmt, User value) {
    stmt.bindLong(1, value.getId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getAvatar() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAvatar());
    }
    stmt.bindLong(4, value.getScore());
    // A null end date is bound as SQL NULL; otherwise it is stored as UTC wall-time millis, e.g.
    // 2021-07-04T00:00 becomes 1625356800000.
    final Long _tmp = __scpLocalDateTimeConverter.dateToTimestamp(value.getAdsDisabledEndDate());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp);
    }
    final Long _tmp_1 = __scpLocalDateTimeConverter.dateToTimestamp(value.getOfflineLimitDisabledEndDate());
    if (_tmp_1 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, _tmp_1);
    }
    // Booleans are stored as 1 or 0; readUser reads any non-zero value as true.
    stmt.bindLong(7, value.getAdsDisabled() ? 1 : 0);
    stmt.bindLong(8, value.getOfflineLimitDisabled() ? 1 : 0);
    stmt.bindLong(9, value.getLevelNum());
    stmt.bindLong(10, value.getScoreToNextLevel());
    stmt.bindLong(11, value.getCurLevelScore());
  }

  @Override
  public long insert(final User data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new rowid, or -1 when OR IGNORE skipped an existing id;
      // BaseDao.insertOrUpdate tests for exactly that -1.
      long _result = __insertionAdapterOfUser.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends User> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One result per element, in input order, with -1 for skipped rows; BaseDao's list
      // insertOrUpdate matches them to the input by index.
      List<Long> _result = __insertionAdapterOfUser.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final User data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: 0 when no row has this user's id.
      int _total = __updateAdapterOfUser.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends User> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total is the sum of rows changed over all elements of data.
      int _total = __updateAdapterOfUser.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final User data) {
    // The outer transaction makes the insert and the possible update one unit; the begin and end
    // calls inside insert() and update() nest in it, so a throwing update also rolls back the
    // insert.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<List<Long>, Integer> insertOrUpdate(final List<? extends User> data) {
    __db.beginTransaction();
    try {
      // E.g. three users where only id 2 exists: insert gives [r1, -1, r3], update receives [user
      // 2] and returns 1, and the result is ([r1, r3], 1).
      Pair<List<Long>, Integer> _result = super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setUserScore(final long id, final int score) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserScore.acquire();
    // Score binds first and id second, matching the SET placeholder before the WHERE one.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, score);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // No row with this id changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in finally so the shared statement goes back even when the update throws.
      __preparedStmtOfSetUserScore.release(_stmt);
    }
  }

  @Override
  public Integer getUserScoreById(final long id) {
    final String _sql = "SELECT score FROM users WHERE id = ?";
    // A pooled query with one argument, released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // Both a missing row and a NULL score give null, which the Integer return type allows.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User getByIdSync(final long id) {
    final String _sql = "SELECT * FROM users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; id is the key the update statement matches on, so at most one
      // row can match.
      return _cursor.moveToFirst() ? readUser(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<User> getByIdWithUpdates(final long id) {
    final String _sql = "SELECT * FROM users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Re-runs whenever `users` changes. A null result (no such row) is not emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readUser(_cursor) : null;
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

  private User readUser(final Cursor _cursor) {
    // Column indexes are looked up by name on each call, so the mapping does not depend on the
    // column order of SELECT *; a missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
    final int _cursorIndexOfAdsDisabledEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ads_disabled_end_date");
    final int _cursorIndexOfOfflineLimitDisabledEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_limit_disabled_end_date");
    final int _cursorIndexOfAdsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ads_disabled");
    final int _cursorIndexOfOfflineLimitDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_limit_disabled");
    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
    final int _cursorIndexOfScoreToNextLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "score_to_next_level");
    final int _cursorIndexOfCurLevelScore = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_level_score");
    final long _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpName;
    if (_cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final String _tmpAvatar;
    if (_cursor.isNull(_cursorIndexOfAvatar)) {
      _tmpAvatar = null;
    } else {
      _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
    }
    final int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
    final Long _tmp;
    if (_cursor.isNull(_cursorIndexOfAdsDisabledEndDate)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getLong(_cursorIndexOfAdsDisabledEndDate);
    }
    // The inverse of bindUser: NULL stays null, and 1625356800000 becomes 2021-07-04T00:00.
    final LocalDateTime _tmpAdsDisabledEndDate = __scpLocalDateTimeConverter.fromTimestamp(_tmp);
    final Long _tmp_1;
    if (_cursor.isNull(_cursorIndexOfOfflineLimitDisabledEndDate)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getLong(_cursorIndexOfOfflineLimitDisabledEndDate);
    }
    final LocalDateTime _tmpOfflineLimitDisabledEndDate = __scpLocalDateTimeConverter.fromTimestamp(_tmp_1);
    // Any non-zero stored value counts as true, matching the 1 or 0 that bindUser writes.
    final boolean _tmpAdsDisabled = _cursor.getInt(_cursorIndexOfAdsDisabled) != 0;
    final boolean _tmpOfflineLimitDisabled = _cursor.getInt(_cursorIndexOfOfflineLimitDisabled) != 0;
    final int _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
    final int _tmpScoreToNextLevel = _cursor.getInt(_cursorIndexOfScoreToNextLevel);
    final int _tmpCurLevelScore = _cursor.getInt(_cursorIndexOfCurLevelScore);
    return new User(_tmpId,_tmpName,_tmpAvatar,_tmpScore,_tmpAdsDisabledEndDate,_tmpOfflineLimitDisabledEndDate,_tmpAdsDisabled,_tmpOfflineLimitDisabled,_tmpLevelNum,_tmpScoreToNextLevel,_tmpCurLevelScore);
  }

  // The date converter is created directly in this class, so none is supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
