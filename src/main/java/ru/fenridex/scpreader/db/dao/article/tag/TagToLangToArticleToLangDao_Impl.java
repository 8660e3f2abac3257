/*
 * Writes the link rows in tag_to_langs__to__article_to_langs, each tying a tag-language row to an
 * article-language row. TagDao's join queries read them. Each insert or update runs in its own
 * transaction, and the insertOrUpdate variants wrap the parent class's logic in one. Nothing here
 * reads rows back.
 */
package ru.fenridex.scpreader.db.dao.article.tag;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLang;

@SuppressWarnings({"unchecked", "deprecation", "ObjectAllocationInLoop",
    "IfCanBeSwitch"})
public final class TagToLangToArticleToLangDao_Impl extends TagToLangToArticleToLangDao {
  // Every transaction in this class runs on this database.
  private final RoomDatabase __db;

  // Inserts link rows with OR IGNORE, so an existing id is kept and the insert reports -1.
  private final EntityInsertionAdapter<TagToLangToArticleToLang> __insertionAdapterOfTagToLangToArticleToLang;

  private final EntityDeletionOrUpdateAdapter<TagToLangToArticleToLang> __updateAdapterOfTagToLangToArticleToLang;

  public TagToLangToArticleToLangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagToLangToArticleToLang = new EntityInsertionAdapter<TagToLangToArticleToLang>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tag_to_langs__to__article_to_langs` (`id`,`tag_to_lang_id`,`article_to_lang_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TagToLangToArticleToLang value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTagToLangId());
        // All three values are plain longs, so no NULL handling is needed.
        statement.bindLong(3, value.getArticleToLangId());
      }
    };
    this.__updateAdapterOfTagToLangToArticleToLang = new EntityDeletionOrUpdateAdapter<TagToLangToArticleToLang>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites both foreign ids of the row matched by id. OR ABORT makes a constraint failure
        // throw, and the transaction rolls back.
        return "UPDATE OR ABORT `tag_to_langs__to__article_to_langs` SET `id` = ?,`tag_to_lang_id` = ?,`article_to_lang_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TagToLangToArticleToLang value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTagToLangId());
        statement.bindLong(3, value.getArticleToLangId());
        // Position 4 is the WHERE id, bound to the same value as the SET id, so the key never
        // changes.
        statement.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(final TagToLangToArticleToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 when the link id already existed.
      long _result = __insertionAdapterOfTagToLangToArticleToLang.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends TagToLangToArticleToLang> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per input link in input order. The whole list commits or rolls back together.
      List<Long> _result = __insertionAdapterOfTagToLangToArticleToLang.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TagToLangToArticleToLang data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // 0 when no link row has this id.
      int _total = __updateAdapterOfTagToLangToArticleToLang.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends TagToLangToArticleToLang> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sum of rows changed over the list.
      int _total = __updateAdapterOfTagToLangToArticleToLang.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final TagToLangToArticleToLang data) {
    __db.beginTransaction();
    try {
      // The parent logic runs inside this transaction, so its steps commit together or not at all.
      super.insertOrUpdate(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<List<Long>, Integer> insertOrUpdate(final List<? extends TagToLangToArticleToLang> data) {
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

  // Empty, since every column is a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
