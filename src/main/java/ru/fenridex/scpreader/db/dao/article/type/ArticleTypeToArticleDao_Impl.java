/*
 * Stores and queries links between articles and article types in article_types__to__articles, and
 * reads per-language type titles from article_types__to__langs. Each link row carries its own id
 * plus an article type id and an article id. Inserts skip existing ids and updates match on the
 * link id, with each write wrapped in its own transaction. The composite operations defer to the
 * parent class but run inside one transaction here, so their nested writes commit or roll back
 * together. List queries expand an IN clause with one placeholder per id and bind the language id
 * after them, and the joined query maps rows to a DTO through the enum converter.
 */
package ru.fenridex.scpreader.db.dao.article.type;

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

import ru.fenridex.scpreader.ScpConstants;
import ru.fenridex.scpreader.db.converter.ArticleTypeConverter;
import ru.fenridex.scpreader.model.db.article.type.ArticleTypeToArticle;
import ru.fenridex.scpreader.model.db.article.type.ArticleTypeToLang;
import ru.fenridex.scpreader.model.view.ArticleTypeToLangToArticleDto;

/**
 * Room implementation of {@link ArticleTypeToArticleDao}.
 * <br>
 * See: {@link ArticleTypeToArticle}
 */
public final class ArticleTypeToArticleDao_Impl extends ArticleTypeToArticleDao {

    /**
     * Database used for the queries, the transactions and both adapters.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter using OR IGNORE, so a link with an existing id is skipped and reported as -1.
     */
    private final EntityInsertionAdapter<ArticleTypeToArticle> __insertionAdapterOfArticleTypeToArticle;
    /**
     * Update adapter that rewrites all three columns of the link whose id matches.
     */
    private final EntityDeletionOrUpdateAdapter<ArticleTypeToArticle> __updateAdapterOfArticleTypeToArticle;
    /**
     * Converter used only when the joined query reads the enum_value text of an article type.
     */
    private final ArticleTypeConverter __articleTypeConverter = new ArticleTypeConverter();

    public ArticleTypeToArticleDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfArticleTypeToArticle = new EntityInsertionAdapter<ArticleTypeToArticle>(__db) {

            @Override
            protected String createQuery() {
                // The placeholders bind id, article_type_id and article_id at indexes 1 to 3, in
                // that order.
                return "INSERT OR IGNORE INTO `article_types__to__articles` (`id`,`article_type_id`,`article_id`) VALUES"
                        + " (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final ArticleTypeToArticle entity) {
                // All three values are primitives, so no null checks are needed when binding.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getArticleTypeId());
                statement.bindLong(3, entity.getArticleId());
            }
        };
        this.__updateAdapterOfArticleTypeToArticle = new EntityDeletionOrUpdateAdapter<ArticleTypeToArticle>(__db) {

            @Override
            protected String createQuery() {
                // Index 4 is the WHERE id and receives the same value as index 1, so a link keeps
                // its key. A constraint conflict aborts the statement and throws.
                return "UPDATE OR ABORT `article_types__to__articles` SET `id` = ?,`article_type_id` = ?,"
                        + "`article_id` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final ArticleTypeToArticle entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getArticleTypeId());
                statement.bindLong(3, entity.getArticleId());
                statement.bindLong(4, entity.getId());
            }
        };
    }

    @Override
    public long insert(ArticleTypeToArticle data) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row.
            long _result = __insertionAdapterOfArticleTypeToArticle.insertAndReturnId(data);
            // Without this flag endTransaction rolls the insert back; an exception skips this
            // line.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(List<? extends ArticleTypeToArticle> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one id per element in input order, with -1 for each skipped link; the whole
            // batch commits as one unit.
            List<Long> _result = __insertionAdapterOfArticleTypeToArticle.insertAndReturnIdsList(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(ArticleTypeToArticle data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Number of rows changed, which is 0 if no link has this id.
            int _total_count = __updateAdapterOfArticleTypeToArticle.handle(data);
            __db.setTransactionSuccessful();
            return _total_count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(List<? extends ArticleTypeToArticle> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Total rows changed across the batch, all in one transaction.
            int _total_count = __updateAdapterOfArticleTypeToArticle.handleMultiple(data);
            __db.setTransactionSuccessful();
            return _total_count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(ArticleTypeToArticle data) {
        __db.beginTransaction();
        try {
            // Runs the parent logic; any writes it makes through this DAO nest inside this
            // transaction.
            super.insertOrUpdate(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Pair<List<Long>, Integer> insertOrUpdate(List<? extends ArticleTypeToArticle> data) {
        __db.beginTransaction();
        try {
            // The pair is returned unchanged from the parent; this override only adds the
            // transaction.
            Pair<List<Long>, Integer> _result = super.insertOrUpdate(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArticleTypeToLangToArticleDto getTypeDtoByArticleIdAndLangId(long articleId, String langId) {
        // Wrapping the parent's reads in one transaction lets them see a single database state.
        __db.beginTransaction();
        try {
            ArticleTypeToLangToArticleDto _result = super.getTypeDtoByArticleIdAndLangId(articleId, langId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateArticleToType(ArticleTypeToLangToArticleDto articleTypeToArticleDto) {
        // The parent's writes for this DTO commit or roll back as one unit.
        __db.beginTransaction();
        try {
            super.insertOrUpdateArticleToType(articleTypeToArticleDto);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArticleTypeToArticle getArticleToTypeById(long id) {
        // Looks up one link by its own id, not by article id.
        final String _sql = "SELECT * FROM article_types__to__articles WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_type_id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            final ArticleTypeToArticle _result;
            // Returns null when no link has this id.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpArticleTypeId;
                _tmpArticleTypeId = _cursor.getLong(_cursorIndexOfArticleTypeId);
                final long _tmpArticleId;
                _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
                _result = new ArticleTypeToArticle(_tmpId, _tmpArticleTypeId, _tmpArticleId);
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
    public List<ArticleTypeToArticle> getArticleTypeByArticleId(long articleId) {
        // An article may have any number of links, and each row becomes one list element.
        final String _sql = "SELECT * FROM article_types__to__articles WHERE article_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, articleId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_type_id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            // The cursor count presizes the list; an article with no links gives an empty list.
            final List<ArticleTypeToArticle> _result = new ArrayList<ArticleTypeToArticle>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once,
            // including the first.
            while (_cursor.moveToNext()) {
                final ArticleTypeToArticle _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpArticleTypeId;
                _tmpArticleTypeId = _cursor.getLong(_cursorIndexOfArticleTypeId);
                final long _tmpArticleId;
                _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
                _item = new ArticleTypeToArticle(_tmpId, _tmpArticleTypeId, _tmpArticleId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ArticleTypeToArticle> getArticleTypeByArticleIdsIn(List<Long> articleIds) {
        // The query text is built at call time because the IN list needs one placeholder per id.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM article_types__to__articles WHERE article_id IN (");
        final int _inputSize = articleIds.size();
        // For three ids this appends "?,?,?". An empty list gives "IN ()", which SQLite accepts
        // and which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed arguments come before the list, so the argument count is just the list size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes start at 1 and follow the list order.
        int _argIndex = 1;
        for (Long _item : articleIds) {
            // A null element binds NULL, which never equals any article_id under SQL comparison,
            // so it adds no rows.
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
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_type_id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            final List<ArticleTypeToArticle> _result = new ArrayList<ArticleTypeToArticle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArticleTypeToArticle _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpArticleTypeId;
                _tmpArticleTypeId = _cursor.getLong(_cursorIndexOfArticleTypeId);
                final long _tmpArticleId;
                _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
                _item_1 = new ArticleTypeToArticle(_tmpId, _tmpArticleTypeId, _tmpArticleId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArticleTypeToLang getArticleTypeToLangByArticleIdAndLangId(long articleId, String langId) {
        // Finds the article's type through the link table, then that type's title row for the
        // given language.
        final String _sql = "\n"
                + "        SELECT tl.* FROM article_types__to__langs tl \n"
                + "        WHERE tl.article_type_id = (SELECT at.article_type_id FROM article_types__to__articles at WHERE at.article_id = ?)\n"
                + "        AND tl.lang_id = ?\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Index 1 is the article id inside the subquery, and index 2 is the language id.
        _statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        // A null langId binds NULL; tl.lang_id = NULL is never true, so the method then returns
        // null.
        if (langId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, langId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are resolved by name from the language rows selected with tl.*.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_type_id");
            final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final ArticleTypeToLang _result;
            // Only the first matching row is read; no match yields null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpArticleTypeId;
                _tmpArticleTypeId = _cursor.getLong(_cursorIndexOfArticleTypeId);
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
                _result = new ArticleTypeToLang(_tmpId, _tmpArticleTypeId, _tmpLangId, _tmpTitle);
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
    public List<ArticleTypeToLang> getArticleTypeToLangByArticleIdAndLangId(List<Long> articleIds, String langId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT tl.* FROM article_types__to__langs tl ");
        _stringBuilder.append("\n");
        // The article ids go inside the subquery's IN list.
        _stringBuilder.append("        WHERE tl.article_type_id = (SELECT at.article_type_id FROM article_types__to__articles at WHERE at.article_id IN (");
        final int _inputSize = articleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Closes both the IN list and the subquery.
        _stringBuilder.append("))");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND tl.lang_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // For three ids this is 4: placeholders 1 to 3 are the ids and placeholder 4 is langId.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : articleIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Sets the index explicitly so langId lands right after the last list placeholder, at 1
        // plus the list size.
        _argIndex = 1 + _inputSize;
        if (langId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, langId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_type_id");
            final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // One ArticleTypeToLang per returned row; no match gives an empty list.
            final List<ArticleTypeToLang> _result = new ArrayList<ArticleTypeToLang>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArticleTypeToLang _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpArticleTypeId;
                _tmpArticleTypeId = _cursor.getLong(_cursorIndexOfArticleTypeId);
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
                _item_1 = new ArticleTypeToLang(_tmpId, _tmpArticleTypeId, _tmpLangId, _tmpTitle);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ArticleTypeToLangToArticleDto> getByArticleIdInAndLangId(List<Long> articleIds, String langId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        // The aliases name the DTO fields. The cursor is read by position below, so the order of
        // this select list must match the getLong and getString indexes.
        _stringBuilder.append("            select");
        _stringBuilder.append("\n");
        _stringBuilder.append("                   aat.id              as articleTypeToArticleId,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                   attl.title          as titleForLang,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                   aat.article_id      as articleId,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                   aat.article_type_id as articleTypeId,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                   at.enum_value       as enumValue,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                   at.image_url        as typeImageUrl");
        _stringBuilder.append("\n");
        _stringBuilder.append("            from article_types__to__articles aat");
        _stringBuilder.append("\n");
        // Inner joins drop links whose type has no article_types row or no title row in the
        // requested language.
        _stringBuilder.append("                     join article_types at on at.id = aat.article_type_id");
        _stringBuilder.append("\n");
        _stringBuilder.append("                     join article_types__to__langs attl on at.id = attl.article_type_id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            where aat.article_id in (");
        final int _inputSize = articleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("              and attl.lang_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        // Rows come grouped by article id, and an article linked to several types yields several
        // adjacent rows.
        _stringBuilder.append("            order by aat.article_id");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // langId goes after the id placeholders; with three ids it binds at index 4.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : articleIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        if (langId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, langId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The cursor count presizes the list; an empty id list or no matches gives an empty
            // list.
            final List<ArticleTypeToLangToArticleDto> _result = new ArrayList<ArticleTypeToLangToArticleDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArticleTypeToLangToArticleDto _item_1;
                final long _tmpArticleTypeToArticleId;
                // Position 0 is articleTypeToArticleId, the first alias in the select list.
                _tmpArticleTypeToArticleId = _cursor.getLong(0);
                final String _tmpTitleForLang;
                if (_cursor.isNull(1)) {
                    _tmpTitleForLang = null;
                } else {
                    _tmpTitleForLang = _cursor.getString(1);
                }
                final long _tmpArticleId;
                _tmpArticleId = _cursor.getLong(2);
                final long _tmpArticleTypeId;
                _tmpArticleTypeId = _cursor.getLong(3);
                final ScpConstants.ArticleTypeEnum _tmpEnumValue;
                final String _tmp;
                // enum_value may be NULL, in which case the converter receives null.
                if (_cursor.isNull(4)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(4);
                }
                // Turns the stored text back into the enum with the same converter class that
                // ArticleTypeDao_Impl uses when writing article_types.
                _tmpEnumValue = __articleTypeConverter.restoreEnum(_tmp);
                final String _tmpTypeImageUrl;
                if (_cursor.isNull(5)) {
                    _tmpTypeImageUrl = null;
                } else {
                    _tmpTypeImageUrl = _cursor.getString(5);
                }
                // Constructor arguments follow the select list: link id, title, article id, type
                // id, enum, image URL.
                _item_1 = new ArticleTypeToLangToArticleDto(_tmpArticleTypeToArticleId, _tmpTitleForLang, _tmpArticleId, _tmpArticleTypeId, _tmpEnumValue, _tmpTypeImageUrl);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Declares that no converters must be supplied by the database; this class builds its own
     * converter field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
