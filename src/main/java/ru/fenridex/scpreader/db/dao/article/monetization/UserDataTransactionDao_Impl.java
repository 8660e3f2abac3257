/*
 * Stores and reads UserDataTransaction rows in the user_data_transactions table of a Room
 * database, translating the transaction type to a string column and the updated date to a numeric
 * timestamp through two converters. Every write runs inside its own database transaction, using
 * adapters and shared statements that the constructor builds once and each call reuses. Reads run
 * on the caller's thread, or are wrapped in an RxJava Flowable that re-runs whenever the table
 * changes, or in a Single that queries on subscription. Rows whose server_id is NULL are the ones
 * getAllUnsyncedByType returns; setServerIdAndScoreByLocalId fills in server_id, which takes the
 * row out of that query's results.
 */
package ru.fenridex.scpreader.db.dao.article.monetization;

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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ru.fenridex.scpreader.ScpConstants;
import ru.fenridex.scpreader.db.converter.ScpDateConverter;
import ru.fenridex.scpreader.db.converter.UserDataTransactionTypeConverter;
import ru.fenridex.scpreader.model.db.user.UserDataTransaction;

/**
 * Each method opens and closes its own Room transaction, except the two list or upsert methods,
 * which wrap the interface's default logic in one transaction.
 */
@SuppressWarnings( {"unchecked", "deprecation"}) public final class UserDataTransactionDao_Impl implements UserDataTransactionDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose local_id already exists replaces that row
  // instead of failing.
  private final EntityInsertionAdapter<UserDataTransaction> __insertionAdapterOfUserDataTransaction;

  // Deletes by local_id alone; the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<UserDataTransaction> __deletionAdapterOfUserDataTransaction;

  // Rewrites every column of the row whose local_id matches the entity's own local_id.
  private final EntityDeletionOrUpdateAdapter<UserDataTransaction> __updateAdapterOfUserDataTransaction;

  // Shared statements are compiled once and handed out by acquire and release, so each use must
  // release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfSetServerIdAndScore;

  // One converter instance serves both the write adapters and the read loops, keeping the string
  // form of the type identical in both directions.
  private final UserDataTransactionTypeConverter __userDataTransactionTypeConverter = new UserDataTransactionTypeConverter();

  private final ScpDateConverter __scpDateConverter = new ScpDateConverter();

  public UserDataTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDataTransaction = new EntityInsertionAdapter<UserDataTransaction>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below.
        return "INSERT OR REPLACE INTO `user_data_transactions` (`local_id`,`server_id`,`article_to_lang_id`,`transaction_type`,`transaction_data`,`score_amount`,`updated`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataTransaction value) {
        // Nullable Long fields are bound as NULL instead of being unboxed, which would throw a
        // NullPointerException.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getServerId());
        }
        if (value.getArticleToLangId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getArticleToLangId());
        }
        // The enum is stored as the converter's string; if the converter returns null the column
        // gets NULL.
        final String _tmp = __userDataTransactionTypeConverter.saveEnumToString(value.getTransactionType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTransactionData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransactionData());
        }
        // scoreAmount is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(6, value.getScoreAmount());
        // The Date is stored as the Long timestamp the converter yields; a null result stores
        // NULL.
        final Long _tmp_1 = __scpDateConverter.dateToTimestamp(value.getUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfUserDataTransaction = new EntityDeletionOrUpdateAdapter<UserDataTransaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_data_transactions` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataTransaction value) {
        // A null local_id makes the WHERE clause compare with NULL, which is never true in SQL, so
        // nothing is deleted.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfUserDataTransaction = new EntityDeletionOrUpdateAdapter<UserDataTransaction>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and throw, rather than
        // replace or skip rows.
        return "UPDATE OR ABORT `user_data_transactions` SET `local_id` = ?,`server_id` = ?,`article_to_lang_id` = ?,`transaction_type` = ?,`transaction_data` = ?,`score_amount` = ?,`updated` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataTransaction value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getServerId());
        }
        if (value.getArticleToLangId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getArticleToLangId());
        }
        final String _tmp = __userDataTransactionTypeConverter.saveEnumToString(value.getTransactionType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTransactionData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransactionData());
        }
        stmt.bindLong(6, value.getScoreAmount());
        final Long _tmp_1 = __scpDateConverter.dateToTimestamp(value.getUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // Index 8 is the WHERE key and gets the same value as index 1, so the row's local_id is
        // rewritten with its current value.
        if (value.getLocalId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLocalId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_data_transactions";
        return _query;
      }
    };
    this.__preparedStmtOfSetServerIdAndScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run in the order server_id, score_amount, local_id, which the bind indexes
        // in setServerIdAndScoreByLocalId must match.
        final String _query = "\n"
                + "        update user_data_transactions \n"
                + "        set server_id = ?, score_amount = ?\n"
                + "        where local_id = ? \n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UserDataTransaction data) {
    // Room throws here if the thread is inside a coroutine-based transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; when an existing row is replaced, that is
      // the id of the new row.
      final long _result = __insertionAdapterOfUserDataTransaction.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached because of an exception, ending the
      // transaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserDataTransaction data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reports how many rows it deleted, but this method discards the count.
      __deletionAdapterOfUserDataTransaction.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserDataTransaction data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count is 0 when no row has this local_id, so callers can detect a missing row.
      final int _total = __updateAdapterOfUserDataTransaction.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<UserDataTransaction> data) {
    // The default implementation calls back into this DAO; those calls start nested transactions
    // that join this one, so an exception in any of them rolls back the whole batch.
    __db.beginTransaction();
    try {
      UserDataTransactionDao.DefaultImpls.insert(this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final UserDataTransaction data) {
    __db.beginTransaction();
    try {
      // Whatever reads and writes the default implementation makes run inside this single
      // transaction, so a failure midway leaves the table unchanged.
      UserDataTransactionDao.DefaultImpls.insertOrUpdate(this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it goes back to the pool even if the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; the affected-row count it returns is ignored.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void setServerIdAndScoreByLocalId(final long localId, final long newServerId,
      final int newScore) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetServerIdAndScore.acquire();
    // Example: setServerIdAndScoreByLocalId(5, 120, 10) binds 120, 10 and 5, giving "set server_id
    // = 120, score_amount = 10 where local_id = 5".
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newServerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, newScore);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, localId);
    try {
      __db.beginTransaction();
      try {
        // If no row has that local_id, the update changes nothing and no error is raised.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetServerIdAndScore.release(_stmt);
    }
  }

  @Override
  public Long getLocalIdByServerId(final long serverId) {
    // If several rows share the server_id, only the first row the cursor yields is read, and the
    // query sets no order among them.
    final String _sql = "select t.local_id from user_data_transactions t where server_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // An empty result and a NULL local_id both produce null, so callers cannot tell them apart.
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
      _cursor.close();
      // Releasing returns the query object to Room's pool; it must come after the cursor is
      // closed.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<UserDataTransaction>> getAll() {
    // Newest first; SQLite sorts NULL below all values, so rows with a NULL updated come last in
    // descending order.
    final String _sql = "select t.* from user_data_transactions t order by t.updated desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches user_data_transactions and calls call() again after each change to the table,
    // emitting a fresh list each time.
    return RxRoom.createFlowable(__db, false, new String[]{"user_data_transactions"}, new Callable<List<UserDataTransaction>>() {
      @Override
      public List<UserDataTransaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, and a missing column throws before
          // any row is read.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfArticleToLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_to_lang_id");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_type");
          final int _cursorIndexOfTransactionData = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_data");
          final int _cursorIndexOfScoreAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "score_amount");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          // The list is pre-sized to the row count so that adding rows does not grow it.
          final List<UserDataTransaction> _result = new ArrayList<UserDataTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserDataTransaction _item;
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Long _tmpArticleToLangId;
            if (_cursor.isNull(_cursorIndexOfArticleToLangId)) {
              _tmpArticleToLangId = null;
            } else {
              _tmpArticleToLangId = _cursor.getLong(_cursorIndexOfArticleToLangId);
            }
            final ScpConstants.UserDataTransactionType _tmpTransactionType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTransactionType);
            }
            // A NULL column passes null to restoreEnum, and the converter decides what that
            // becomes.
            _tmpTransactionType = __userDataTransactionTypeConverter.restoreEnum(_tmp);
            final String _tmpTransactionData;
            if (_cursor.isNull(_cursorIndexOfTransactionData)) {
              _tmpTransactionData = null;
            } else {
              _tmpTransactionData = _cursor.getString(_cursorIndexOfTransactionData);
            }
            final int _tmpScoreAmount;
            _tmpScoreAmount = _cursor.getInt(_cursorIndexOfScoreAmount);
            final Date _tmpUpdated;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            // A NULL timestamp passes null to fromTimestamp, and the converter decides the
            // resulting Date.
            _tmpUpdated = __scpDateConverter.fromTimestamp(_tmp_1);
            _item = new UserDataTransaction(_tmpLocalId,_tmpServerId,_tmpArticleToLangId,_tmpTransactionType,_tmpTransactionData,_tmpScoreAmount,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query may run many times over the Flowable's life, so its statement is released only
      // when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UserDataTransaction>> getAllUnsyncedByType(
      final ScpConstants.UserDataTransactionType transactionType) {
    // "server_id is null" selects rows that have not yet received a server id.
    final String _sql = "\n"
            + "        select * from user_data_transactions \n"
            + "        where server_id is null and transaction_type = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __userDataTransactionTypeConverter.saveEnumToString(transactionType);
    // If the converter returns null, the query compares with NULL, which never matches, so the
    // result is an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The Single runs the query on each subscription, does not watch for later table changes, and
    // reuses the arguments bound above.
    return RxRoom.createSingle(new Callable<List<UserDataTransaction>>() {
      @Override
      public List<UserDataTransaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfArticleToLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_to_lang_id");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_type");
          final int _cursorIndexOfTransactionData = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_data");
          final int _cursorIndexOfScoreAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "score_amount");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final List<UserDataTransaction> _result = new ArrayList<UserDataTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserDataTransaction _item;
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Long _tmpArticleToLangId;
            if (_cursor.isNull(_cursorIndexOfArticleToLangId)) {
              _tmpArticleToLangId = null;
            } else {
              _tmpArticleToLangId = _cursor.getLong(_cursorIndexOfArticleToLangId);
            }
            final ScpConstants.UserDataTransactionType _tmpTransactionType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTransactionType);
            }
            _tmpTransactionType = __userDataTransactionTypeConverter.restoreEnum(_tmp);
            final String _tmpTransactionData;
            if (_cursor.isNull(_cursorIndexOfTransactionData)) {
              _tmpTransactionData = null;
            } else {
              _tmpTransactionData = _cursor.getString(_cursorIndexOfTransactionData);
            }
            final int _tmpScoreAmount;
            _tmpScoreAmount = _cursor.getInt(_cursorIndexOfScoreAmount);
            final Date _tmpUpdated;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            _tmpUpdated = __scpDateConverter.fromTimestamp(_tmp_1);
            _item = new UserDataTransaction(_tmpLocalId,_tmpServerId,_tmpArticleToLangId,_tmpTransactionType,_tmpTransactionData,_tmpScoreAmount,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is kept for every subscription and is released only when the callable
      // is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because both converters are created inside this class and none has to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
