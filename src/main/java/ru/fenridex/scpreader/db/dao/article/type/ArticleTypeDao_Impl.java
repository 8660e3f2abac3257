/*
 * Persists and reads rows of the article_types table, each holding an id, a nullable image URL and
 * a type enum stored as text. Writes go through two statement adapters built once in the
 * constructor: inserts skip rows whose id already exists, and updates match on id. Every write
 * method runs inside its own database transaction, which commits only if its work returns without
 * throwing. One converter turns the enum into a string when binding and back into the enum when a
 * row is read by id.
 */
package ru.fenridex.scpreader.db.dao.article.type;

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

import ru.fenridex.scpreader.ScpConstants;
import ru.fenridex.scpreader.db.converter.ArticleTypeConverter;
import ru.fenridex.scpreader.model.db.article.type.ArticleType;

/**
 * Room implementation of {@link ArticleTypeDao}.
 * <br>
 * See: {@link ArticleType}
 */
public final class ArticleTypeDao_Impl extends ArticleTypeDao {

    /**
     * Database that every query and transaction in this DAO runs against; it is also handed to
     * both adapters so they compile their statements on it.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter whose statement uses OR IGNORE, so a row whose id is already present is left
     * untouched instead of raising a conflict.
     */
    private final EntityInsertionAdapter<ArticleType> __insertionAdapterOfArticleType;
    /**
     * Update adapter; it binds the entity id twice, once as the new value and once in the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter<ArticleType> __updateAdapterOfArticleType;
    /**
     * One converter instance shared by both adapters and the read query, so enum-to-text and
     * text-to-enum use the same mapping.
     */
    private final ArticleTypeConverter __articleTypeConverter = new ArticleTypeConverter();

    public ArticleTypeDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfArticleType = new EntityInsertionAdapter<ArticleType>(__db) {

            @Override
            protected String createQuery() {
                // The placeholder order id, image_url, enum_value must match bind indexes 1 to 3
                // below.
                return "INSERT OR IGNORE INTO `article_types` (`id`,`image_url`,`enum_value`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final ArticleType entity) {
                statement.bindLong(1, entity.getId());
                // A null image URL is stored as SQL NULL, and the read path maps NULL back to
                // null.
                if (entity.getImageUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getImageUrl());
                }
                // The enum is saved as text through the converter; a null result from the
                // converter becomes SQL NULL in column 3.
                final String __tmp = __articleTypeConverter.saveEnumToString(entity.getEnumValue());
                if (__tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, __tmp);
                }
            }
        };
        this.__updateAdapterOfArticleType = new EntityDeletionOrUpdateAdapter<ArticleType>(__db) {

            @Override
            protected String createQuery() {
                // Index 4 is the WHERE id and receives the same id as index 1, so the key itself
                // never changes. A constraint conflict aborts the statement and throws.
                return "UPDATE OR ABORT `article_types` SET `id` = ?,`image_url` = ?,`enum_value` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final ArticleType entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getImageUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getImageUrl());
                }
                final String __tmp = __articleTypeConverter.saveEnumToString(entity.getEnumValue());
                if (__tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, __tmp);
                }
                // The fourth placeholder selects the row to update by the entity's current id.
                statement.bindLong(4, entity.getId());
            }
        };
    }

    @Override
    public long insert(ArticleType data) {
        // Room rejects this blocking call when it is made from inside a suspending (coroutine)
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Under OR IGNORE a skipped insert reports -1 instead of a row id, so callers can tell
            // a new row from an existing one.
            long _result = __insertionAdapterOfArticleType.insertAndReturnId(data);
            // Marking success before endTransaction makes it commit; if the adapter throws, this
            // is skipped and the finally block rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(List<? extends ArticleType> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one id per input element in input order, with -1 for each ignored element;
            // the whole batch commits or rolls back together.
            List<Long> _result = __insertionAdapterOfArticleType.insertAndReturnIdsList(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(ArticleType data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The result is the number of rows changed, which is 0 when no row has the entity's
            // id.
            int _total_count = __updateAdapterOfArticleType.handle(data);
            __db.setTransactionSuccessful();
            return _total_count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(List<? extends ArticleType> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Sum of the rows changed across all elements, applied in one transaction.
            int _total_count = __updateAdapterOfArticleType.handleMultiple(data);
            __db.setTransactionSuccessful();
            return _total_count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(ArticleType data) {
        __db.beginTransaction();
        try {
            // The parent's logic runs inside this transaction; inserts and updates it makes
            // through this DAO open nested transactions that commit only with this outer one.
            super.insertOrUpdate(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Pair<List<Long>, Integer> insertOrUpdate(List<? extends ArticleType> data) {
        __db.beginTransaction();
        try {
            // The pair comes straight from the parent implementation; this override only adds the
            // transaction around it.
            Pair<List<Long>, Integer> _result = super.insertOrUpdate(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArticleType getArticleTypeById(long id) {
        // Lookup by primary key, so at most one row is expected.
        final String _sql = "select * from article_types where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal and without copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are resolved by name, so the select-star column order does not matter, but a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfEnumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "enum_value");
            final ArticleType _result;
            // Only the first row is read; an empty result yields null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfEnumValue)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEnumValue);
                }
                final ScpConstants.ArticleTypeEnum _tmpEnumValue;
                // The converter decides what a NULL or unrecognised stored string maps to.
                _tmpEnumValue = __articleTypeConverter.restoreEnum(_tmp);
                _result = new ArticleType(_tmpId, _tmpImageUrl, _tmpEnumValue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when reading throws;
            // once released, the statement goes back to a shared pool and must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Declares that no converters must be supplied by the database; the converter used here is
     * created as a field instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
