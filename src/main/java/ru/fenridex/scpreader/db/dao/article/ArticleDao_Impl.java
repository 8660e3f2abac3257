/*
 * Stores and looks up article ids in the Room `articles` table. Each single or list insert and
 * update runs its adapter inside its own transaction, so a failure rolls back the whole call. The
 * two insertOrUpdate overrides wrap the parent class's logic in one transaction, so every insert
 * and update it makes commits or rolls back together. The id lookup binds one argument, reads at
 * most the first row and returns null when nothing matches.
 */
package ru.fenridex.scpreader.db.dao.article;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import ru.fenridex.scpreader.model.db.article.Article;

public final class ArticleDao_Impl extends ArticleDao {
    private final RoomDatabase __db;

    /**
     * Writes only the `id` column, since that is the only value it binds from an Article.
     */
    private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

    private final EntityDeletionOrUpdateAdapter<Article> __updateAdapterOfArticle;

    public ArticleDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR IGNORE skips a row whose id already exists instead of throwing, so
                // re-inserting a known article is harmless.
                return "INSERT OR IGNORE INTO `articles` (`id`) VALUES (?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Article value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Setting id to its own value changes nothing, but the statement still counts the
                // row it matches: 1 if the article exists, 0 if not.
                return "UPDATE OR ABORT `articles` SET `id` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Article value) {
                // The same id fills both placeholders: the SET value and the WHERE key.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getId());
            }
        };
    }

    @Override
    public long insert(final Article data) {
        // Fails fast if called from inside a suspending transaction, where this blocking
        // transaction could deadlock.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfArticle.insertAndReturnId(data);
            // Marks the work for commit; without this, endTransaction in the finally block rolls
            // back, which is what happens when the insert throws.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(final List<? extends Article> data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one row id per input article, in input order, and commits or rolls back the
            // whole list together.
            final List<Long> _result = this.__insertionAdapterOfArticle.insertAndReturnIdsList(data);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(final Article data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final int _total = this.__updateAdapterOfArticle.handle(data);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(final List<? extends Article> data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Sums the matched-row counts, so a list of three articles of which two exist returns
            // 2.
            final int _total = this.__updateAdapterOfArticle.handleMultiple(data);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(final Article data) {
        this.__db.beginTransaction();
        try {
            // Any reads and writes the parent makes join this transaction, so a partial
            // insert-then-update is never left behind.
            super.insertOrUpdate(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Pair<List<Long>, Integer> insertOrUpdate(final List<? extends Article> data) {
        this.__db.beginTransaction();
        try {
            final Pair<List<Long>, Integer> _result = super.insertOrUpdate(data);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Long getById(final long id) {
        final String _sql = "select id from articles where id = ?";
        // Takes a query object from a shared pool; it must be released in the finally block so it
        // can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Long _result;
            // An empty result yields null. For example, with id 7 stored, getById(7) returns 7 and
            // getById(8) returns null.
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if(_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This DAO needs no type converters because it reads and writes only a long id.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
