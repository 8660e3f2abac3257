/*
 * Defines the app's SQLite schema for Room and opens, checks and clears it. On a new file it
 * creates nineteen data tables with their indexes and cascading foreign keys. On an existing file
 * it checks every table against the same expected shape. Opening runs through createOpenHelper,
 * whose RoomOpenHelper delegate creates the tables, drops them on a destructive migration, turns
 * on foreign-key enforcement at each open and validates each table. The invalidation tracker and
 * clearAllTables use the same nineteen table names. Each DAO getter builds its implementation
 * once, passing this instance as its database, and caches it in a volatile field.
 */
package ru.fenridex.scpreader.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenridex.scpreader.db.dao.UserDao;
import ru.fenridex.scpreader.db.dao.UserDao_Impl;
import ru.fenridex.scpreader.db.dao.article.ArticleDao;
import ru.fenridex.scpreader.db.dao.article.ArticleDao_Impl;
import ru.fenridex.scpreader.db.dao.article.ArticleToLangDao;
import ru.fenridex.scpreader.db.dao.article.ArticleToLangDao_Impl;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryDao;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryDao_Impl;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao_Impl;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangToArticleToLangDao;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangToArticleToLangDao_Impl;
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao;
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao_Impl;
import ru.fenridex.scpreader.db.dao.article.image.ImageDao;
import ru.fenridex.scpreader.db.dao.article.image.ImageDao_Impl;
import ru.fenridex.scpreader.db.dao.article.monetization.UserDataTransactionDao;
import ru.fenridex.scpreader.db.dao.article.monetization.UserDataTransactionDao_Impl;
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao;
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao_Impl;
import ru.fenridex.scpreader.db.dao.article.tag.TagDao;
import ru.fenridex.scpreader.db.dao.article.tag.TagDao_Impl;
import ru.fenridex.scpreader.db.dao.article.tag.TagToLangDao;
import ru.fenridex.scpreader.db.dao.article.tag.TagToLangDao_Impl;
import ru.fenridex.scpreader.db.dao.article.tag.TagToLangToArticleToLangDao;
import ru.fenridex.scpreader.db.dao.article.tag.TagToLangToArticleToLangDao_Impl;
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao;
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao_Impl;
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeDao;
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeDao_Impl;
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao;
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao_Impl;
import ru.fenridex.scpreader.db.dao.language.LanguageDao;
import ru.fenridex.scpreader.db.dao.language.LanguageDao_Impl;
import ru.fenridex.scpreader.db.dao.language.SiteBaseUrlToLangDao;
import ru.fenridex.scpreader.db.dao.language.SiteBaseUrlToLangDao_Impl;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, which calls several Room
 * helpers and raw generic collections. Any new member added here also falls under both
 * suppressions, so real warnings in such code go unreported.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter is first called and is then reused for the life of
  // this database object. The fields are volatile so the unlocked first read in each getter sees a
  // fully built instance published by another thread inside the synchronized block.
  private volatile UserDao _userDao;

  private volatile LanguageDao _languageDao;

  private volatile SiteBaseUrlToLangDao _siteBaseUrlToLangDao;

  private volatile ArticleToLangDao _articleToLangDao;

  private volatile ArticleDao _articleDao;

  private volatile ArticleCategoryDao _articleCategoryDao;

  private volatile ArticleCategoryToLangDao _articleCategoryToLangDao;

  private volatile ArticleCategoryToLangToArticleToLangDao _articleCategoryToLangToArticleToLangDao;

  private volatile TagDao _tagDao;

  private volatile TagToLangDao _tagToLangDao;

  private volatile TagToLangToArticleToLangDao _tagToLangToArticleToLangDao;

  private volatile ImageDao _imageDao;

  private volatile TextPartDao _textPartDao;

  private volatile ArticleTypeDao _articleTypeDao;

  private volatile ArticleTypeToArticleDao _articleTypeToArticleDao;

  private volatile ReadArticleDao _readArticleDao;

  private volatile FavoriteArticleDao _favoriteArticleDao;

  private volatile UserDataTransactionDao _userDataTransactionDao;

  // Builds the helper that Room opens the file through. The RoomOpenHelper callback below is what
  // runs create, migrate, validate and open steps, and the factory from the configuration decides
  // the concrete helper class.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate declares schema version 2, which RoomOpenHelper compares with the version
    // stored in the file to choose between onCreate, an upgrade or a downgrade. If the entity
    // classes change, the version, the DDL below and the validation block must all change
    // together, or opening fails validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs on an empty file, before onCreate callbacks, and must produce exactly the tables,
      // columns, indexes and keys that onValidateSchema later expects. IF NOT EXISTS lets it run
      // without error against tables that already exist, but it then leaves their existing shape
      // untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Language rows use a TEXT primary key, so every lang_id column elsewhere is TEXT too; a
        // type mismatch would fail validation of those tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `langs` (`id` TEXT NOT NULL, `lang_code` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // lang_code is unique, so inserting a second language with the same code raises a
        // constraint error unless the DAO uses a conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_langs_lang_code` ON `langs` (`lang_code`)");
        // Deleting a language row removes its base URLs through ON DELETE CASCADE, but only while
        // foreign keys are enabled, which onOpen does for each connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_base_urls__to__langs` (`id` INTEGER NOT NULL, `lang_id` TEXT NOT NULL, `site_base_url` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`lang_id`) REFERENCES `langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A base URL can map to only one language row because of this unique index, while one
        // language may have many URLs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_site_base_urls__to__langs_site_base_url` ON `site_base_urls__to__langs` (`site_base_url`)");
        // Plain index on the foreign-key column so cascading deletes and joins from langs do not
        // scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_site_base_urls__to__langs_lang_id` ON `site_base_urls__to__langs` (`lang_id`)");
        // Users have no foreign keys. avatar and both end-date columns are the only nullable ones,
        // so a user object with null in any other field cannot be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `score` INTEGER NOT NULL, `ads_disabled_end_date` INTEGER, `offline_limit_disabled_end_date` INTEGER, `ads_disabled` INTEGER NOT NULL, `offline_limit_disabled` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `score_to_next_level` INTEGER NOT NULL, `cur_level_score` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Articles hold only an id; titles, URLs and ratings live per language in
        // articles__to__langs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each article-language row depends on both a language and an article, and deleting either
        // parent cascades here and then onward to every table that references articles__to__langs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `articles__to__langs` (`id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, `lang_id` TEXT NOT NULL, `title` TEXT NOT NULL, `url_relative` TEXT NOT NULL, `rating` INTEGER, `created_on_site` INTEGER, `has_iframe_tag` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`lang_id`) REFERENCES `langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique key is the triple (article_id, lang_id, url_relative). One article may
        // therefore have several rows in the same language if their relative URLs differ, for
        // example (7, "en", "/a") and (7, "en", "/b").
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_articles__to__langs_article_id_lang_id_url_relative` ON `articles__to__langs` (`article_id`, `lang_id`, `url_relative`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_articles__to__langs_article_id` ON `articles__to__langs` (`article_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_articles__to__langs_lang_id` ON `articles__to__langs` (`lang_id`)");
        // Categories keep a language-independent default_title, which the next index makes unique
        // across all categories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_category` (`id` INTEGER NOT NULL, `default_title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_category_default_title` ON `article_category` (`default_title`)");
        // Per-language category data: removing either the category or the language deletes the row
        // by cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_categories__to__langs` (`id` INTEGER NOT NULL, `article_category_id` INTEGER NOT NULL, `lang_id` TEXT NOT NULL, `title` TEXT NOT NULL, `site_url` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`article_category_id`) REFERENCES `article_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`lang_id`) REFERENCES `langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Allows at most one translation of a category per language, for example only one row for
        // (3, "en").
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_categories__to__langs_article_category_id_lang_id` ON `article_categories__to__langs` (`article_category_id`, `lang_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_categories__to__langs_article_category_id` ON `article_categories__to__langs` (`article_category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_categories__to__langs_lang_id` ON `article_categories__to__langs` (`lang_id`)");
        // The id here is nullable, so an insert that passes null lets SQLite assign the next row
        // id, since a single INTEGER primary key aliases the row id. Both parent keys cascade, so
        // the link vanishes when either the category translation or the article translation is
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_category_to_langs__to__article_to_langs` (`id` INTEGER, `article_category_to_lang_id` INTEGER NOT NULL, `article_to_lang_id` INTEGER NOT NULL, `order_in_category` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`article_category_to_lang_id`) REFERENCES `article_categories__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_to_lang_id`) REFERENCES `articles__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Uniqueness covers the full triple, so the same article may appear twice in one category
        // translation if order_in_category differs, for example (4, 9, 0) and (4, 9, 1).
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_category_to_langs__to__article_to_langs_article_category_to_lang_id_article_to_lang_id_order_in_category` ON `article_category_to_langs__to__article_to_langs` (`article_category_to_lang_id`, `article_to_lang_id`, `order_in_category`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_category_to_langs__to__article_to_langs_article_category_to_lang_id` ON `article_category_to_langs__to__article_to_langs` (`article_category_to_lang_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_category_to_langs__to__article_to_langs_article_to_lang_id` ON `article_category_to_langs__to__article_to_langs` (`article_to_lang_id`)");
        // Image URLs belong to one article translation and go away with it through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `articles_images` (`id` INTEGER NOT NULL, `article_to_lang_id` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`article_to_lang_id`) REFERENCES `articles__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_articles_images_article_to_lang_id` ON `articles_images` (`article_to_lang_id`)");
        // article_types has no foreign keys; its enum_value text is unique, so it can be used as a
        // lookup key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_types` (`id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `enum_value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_types_enum_value` ON `article_types` (`enum_value`)");
        // Type titles per language cascade from both the type and the language row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_types__to__langs` (`id` INTEGER NOT NULL, `article_type_id` INTEGER NOT NULL, `lang_id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`lang_id`) REFERENCES `langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_type_id`) REFERENCES `article_types`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_types__to__langs_article_type_id` ON `article_types__to__langs` (`article_type_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_types__to__langs_lang_id` ON `article_types__to__langs` (`lang_id`)");
        // Links types to whole articles rather than to article translations, so a type applies to
        // every language of that article.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_types__to__articles` (`id` INTEGER NOT NULL, `article_type_id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`article_type_id`) REFERENCES `article_types`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_id`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A type can be attached to a given article only once, for example (2, 7) cannot be
        // inserted twice.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_types__to__articles_article_type_id_article_id` ON `article_types__to__articles` (`article_type_id`, `article_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_types__to__articles_article_type_id` ON `article_types__to__articles` (`article_type_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_types__to__articles_article_id` ON `article_types__to__articles` (`article_id`)");
        // Text parts form a tree through the self-referencing parent_id key, so deleting one part
        // cascades down to all its descendants, and deleting the article translation cascades to
        // parts that point at it. Both article_to_lang_id and parent_id are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_to_lang_text_parts` (`id` INTEGER NOT NULL, `article_to_lang_id` INTEGER, `parent_id` INTEGER, `type` TEXT NOT NULL, `data` TEXT, `order_in_text` INTEGER NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parent_id`) REFERENCES `article_to_lang_text_parts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_to_lang_id`) REFERENCES `articles__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite treats NULLs as distinct in unique indexes, so two parts with a null parent_id
        // and the same article and order, such as (5, NULL, 0) twice, do not conflict. Uniqueness
        // is only enforced among children of the same non-null parent.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_to_lang_text_parts_article_to_lang_id_parent_id_order_in_text` ON `article_to_lang_text_parts` (`article_to_lang_id`, `parent_id`, `order_in_text`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_to_lang_text_parts_parent_id` ON `article_to_lang_text_parts` (`parent_id`)");
        // local_id is a nullable INTEGER primary key, so inserts with null get a SQLite-assigned
        // id; server_id is a separate nullable column with no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_articles_to_lang` (`local_id` INTEGER, `server_id` INTEGER, `article_to_lang_id` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`local_id`), FOREIGN KEY(`article_to_lang_id`) REFERENCES `articles__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One read-state row per article translation; a second insert for the same
        // article_to_lang_id violates this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_read_articles_to_lang_article_to_lang_id` ON `read_articles_to_lang` (`article_to_lang_id`)");
        // Same layout as read_articles_to_lang but with is_favorite; it also cascades from
        // articles__to__langs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_articles_to_lang` (`local_id` INTEGER, `server_id` INTEGER, `article_to_lang_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`local_id`), FOREIGN KEY(`article_to_lang_id`) REFERENCES `articles__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // At most one favorite row per article translation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_articles_to_lang_article_to_lang_id` ON `favorite_articles_to_lang` (`article_to_lang_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Tag titles per language; unlike categories, no unique index limits a tag to one title
        // per language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tags_langs` (`id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, `lang_id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`lang_id`) REFERENCES `langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_langs_tag_id` ON `tags_langs` (`tag_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_langs_lang_id` ON `tags_langs` (`lang_id`)");
        // Connects a tag translation to an article translation and cascades from both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag_to_langs__to__article_to_langs` (`id` INTEGER NOT NULL, `tag_to_lang_id` INTEGER NOT NULL, `article_to_lang_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`tag_to_lang_id`) REFERENCES `tags_langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_to_lang_id`) REFERENCES `articles__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The same tag translation can be linked to a given article translation only once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_to_langs__to__article_to_langs_tag_to_lang_id_article_to_lang_id` ON `tag_to_langs__to__article_to_langs` (`tag_to_lang_id`, `article_to_lang_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_to_langs__to__article_to_langs_tag_to_lang_id` ON `tag_to_langs__to__article_to_langs` (`tag_to_lang_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_to_langs__to__article_to_langs_article_to_lang_id` ON `tag_to_langs__to__article_to_langs` (`article_to_lang_id`)");
        // article_to_lang_id is nullable, and SQLite checks a foreign key only when the child
        // column is non-null, so transactions without an article are allowed. When it is set,
        // deleting that article translation deletes the transaction row too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_data_transactions` (`local_id` INTEGER, `server_id` INTEGER, `article_to_lang_id` INTEGER, `transaction_type` TEXT NOT NULL, `transaction_data` TEXT NOT NULL, `score_amount` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`local_id`), FOREIGN KEY(`article_to_lang_id`) REFERENCES `articles__to__langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // server_id is unique, but because NULLs are distinct in a unique index, any number of
        // rows with a null server_id may coexist, while two rows with server_id 100 cannot.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_data_transactions_server_id` ON `user_data_transactions` (`server_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_data_transactions_article_to_lang_id` ON `user_data_transactions` (`article_to_lang_id`)");
        // Room's own bookkeeping table, which holds the schema identity checked on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper compares with the hash it was given; it
        // must equal the first string passed to the constructor below, or opening an existing file
        // fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82471f10aa96c87946e4337a641ea516')");
      }

      // Called when the open helper falls back to destructive migration. Every data table is
      // dropped first, and only after that are the registered callbacks told, so a callback sees
      // an empty file.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `langs`");
        _db.execSQL("DROP TABLE IF EXISTS `site_base_urls__to__langs`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `articles`");
        _db.execSQL("DROP TABLE IF EXISTS `articles__to__langs`");
        _db.execSQL("DROP TABLE IF EXISTS `article_category`");
        _db.execSQL("DROP TABLE IF EXISTS `article_categories__to__langs`");
        _db.execSQL("DROP TABLE IF EXISTS `article_category_to_langs__to__article_to_langs`");
        _db.execSQL("DROP TABLE IF EXISTS `articles_images`");
        _db.execSQL("DROP TABLE IF EXISTS `article_types`");
        _db.execSQL("DROP TABLE IF EXISTS `article_types__to__langs`");
        _db.execSQL("DROP TABLE IF EXISTS `article_types__to__articles`");
        _db.execSQL("DROP TABLE IF EXISTS `article_to_lang_text_parts`");
        _db.execSQL("DROP TABLE IF EXISTS `read_articles_to_lang`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_articles_to_lang`");
        _db.execSQL("DROP TABLE IF EXISTS `tags`");
        _db.execSQL("DROP TABLE IF EXISTS `tags_langs`");
        _db.execSQL("DROP TABLE IF EXISTS `tag_to_langs__to__article_to_langs`");
        _db.execSQL("DROP TABLE IF EXISTS `user_data_transactions`");
        // mCallbacks can be null when no callbacks were registered on the builder, hence the
        // guard; the index loop calls each in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Reached after createAllTables has run on a new file, so callbacks here can insert seed
      // rows into existing tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to every registered callback, in order; nothing runs when the list is
        // null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle on the RoomDatabase so later queries and transactions use this
        // connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking before user callbacks run, so any writes those callbacks make
        // already notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration; removes the FTS sync triggers Room may have installed so
      // migrations can alter tables freely.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migrations; validation runs separately through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds, table by table, the expected columns, foreign keys and indexes, reads the real
      // ones with TableInfo.read and returns at the first difference. A false result carries a
      // message naming the table and its entity class with both shapes, and RoomOpenHelper turns
      // it into an error that stops the open. The true result at the end is reached only when all
      // nineteen tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key, default
        // value and origin. So ("id", "TEXT", true, 1, null, ...) means a non-null TEXT column
        // that is the first and only primary-key column, while 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsLangs = new HashMap<String, TableInfo.Column>(2);
        _columnsLangs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLangs.put("lang_code", new TableInfo.Column("lang_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected on langs; an empty set must match an empty set read from
        // the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLangs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLangs = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and sort orders; this must match
        // index_langs_lang_code exactly, including its name.
        _indicesLangs.add(new TableInfo.Index("index_langs_lang_code", true, Arrays.asList("lang_code"), Arrays.asList("ASC")));
        final TableInfo _infoLangs = new TableInfo("langs", _columnsLangs, _foreignKeysLangs, _indicesLangs);
        // Reads the shape actually present in the opened file for comparison.
        final TableInfo _existingLangs = TableInfo.read(_db, "langs");
        // TableInfo equality covers columns, keys and indexes, so a renamed index or a changed
        // null flag is enough to fail.
        if (!_infoLangs.equals(_existingLangs)) {
          // The message shows expected and found shapes one after the other to make the mismatch
          // visible in the thrown error.
          return new RoomOpenHelper.ValidationResult(false, "langs(ru.fenridex.scpreader.model.db.language.Lang).\n"
                  + " Expected:\n" + _infoLangs + "\n"
                  + " Found:\n" + _existingLangs);
        }
        // Expected shape of site_base_urls__to__langs: three non-null columns with id as the key.
        final HashMap<String, TableInfo.Column> _columnsSiteBaseUrlsToLangs = new HashMap<String, TableInfo.Column>(3);
        _columnsSiteBaseUrlsToLangs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteBaseUrlsToLangs.put("lang_id", new TableInfo.Column("lang_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteBaseUrlsToLangs.put("site_base_url", new TableInfo.Column("site_base_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteBaseUrlsToLangs = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns, so "CASCADE" here matches ON DELETE CASCADE in the DDL.
        _foreignKeysSiteBaseUrlsToLangs.add(new TableInfo.ForeignKey("langs", "CASCADE", "NO ACTION", Arrays.asList("lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSiteBaseUrlsToLangs = new HashSet<TableInfo.Index>(2);
        // The true flag marks the site_base_url index unique, matching CREATE UNIQUE INDEX; the
        // lang_id index below is non-unique.
        _indicesSiteBaseUrlsToLangs.add(new TableInfo.Index("index_site_base_urls__to__langs_site_base_url", true, Arrays.asList("site_base_url"), Arrays.asList("ASC")));
        _indicesSiteBaseUrlsToLangs.add(new TableInfo.Index("index_site_base_urls__to__langs_lang_id", false, Arrays.asList("lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoSiteBaseUrlsToLangs = new TableInfo("site_base_urls__to__langs", _columnsSiteBaseUrlsToLangs, _foreignKeysSiteBaseUrlsToLangs, _indicesSiteBaseUrlsToLangs);
        final TableInfo _existingSiteBaseUrlsToLangs = TableInfo.read(_db, "site_base_urls__to__langs");
        if (!_infoSiteBaseUrlsToLangs.equals(_existingSiteBaseUrlsToLangs)) {
          return new RoomOpenHelper.ValidationResult(false, "site_base_urls__to__langs(ru.fenridex.scpreader.model.db.language.SiteBaseUrlToLang).\n"
                  + " Expected:\n" + _infoSiteBaseUrlsToLangs + "\n"
                  + " Found:\n" + _existingSiteBaseUrlsToLangs);
        }
        // Eleven user columns; the false flags on avatar and the two end dates must stay in step
        // with their nullable declarations in the DDL.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(11);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("ads_disabled_end_date", new TableInfo.Column("ads_disabled_end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("offline_limit_disabled_end_date", new TableInfo.Column("offline_limit_disabled_end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("ads_disabled", new TableInfo.Column("ads_disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("offline_limit_disabled", new TableInfo.Column("offline_limit_disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("level_num", new TableInfo.Column("level_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("score_to_next_level", new TableInfo.Column("score_to_next_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("cur_level_score", new TableInfo.Column("cur_level_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // A users table read from the file with any extra or missing column fails here even though
        // nothing else references it.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(ru.fenridex.scpreader.model.db.user.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // articles is expected to have only its integer key, with no keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsArticles = new HashMap<String, TableInfo.Column>(1);
        _columnsArticles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticles = new TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
        final TableInfo _existingArticles = TableInfo.read(_db, "articles");
        if (!_infoArticles.equals(_existingArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "articles(ru.fenridex.scpreader.model.db.article.Article).\n"
                  + " Expected:\n" + _infoArticles + "\n"
                  + " Found:\n" + _existingArticles);
        }
        // Eight columns for an article translation; rating and created_on_site are the nullable
        // ones.
        final HashMap<String, TableInfo.Column> _columnsArticlesToLangs = new HashMap<String, TableInfo.Column>(8);
        _columnsArticlesToLangs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesToLangs.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesToLangs.put("lang_id", new TableInfo.Column("lang_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesToLangs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesToLangs.put("url_relative", new TableInfo.Column("url_relative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesToLangs.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesToLangs.put("created_on_site", new TableInfo.Column("created_on_site", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesToLangs.put("has_iframe_tag", new TableInfo.Column("has_iframe_tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two cascading keys, to langs and to articles, must both be present in the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlesToLangs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArticlesToLangs.add(new TableInfo.ForeignKey("langs", "CASCADE", "NO ACTION", Arrays.asList("lang_id"), Arrays.asList("id")));
        _foreignKeysArticlesToLangs.add(new TableInfo.ForeignKey("articles", "CASCADE", "NO ACTION", Arrays.asList("article_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticlesToLangs = new HashSet<TableInfo.Index>(3);
        // The composite unique index lists its three columns in the same order as the DDL; a
        // different column order counts as a mismatch.
        _indicesArticlesToLangs.add(new TableInfo.Index("index_articles__to__langs_article_id_lang_id_url_relative", true, Arrays.asList("article_id", "lang_id", "url_relative"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesArticlesToLangs.add(new TableInfo.Index("index_articles__to__langs_article_id", false, Arrays.asList("article_id"), Arrays.asList("ASC")));
        _indicesArticlesToLangs.add(new TableInfo.Index("index_articles__to__langs_lang_id", false, Arrays.asList("lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticlesToLangs = new TableInfo("articles__to__langs", _columnsArticlesToLangs, _foreignKeysArticlesToLangs, _indicesArticlesToLangs);
        final TableInfo _existingArticlesToLangs = TableInfo.read(_db, "articles__to__langs");
        if (!_infoArticlesToLangs.equals(_existingArticlesToLangs)) {
          return new RoomOpenHelper.ValidationResult(false, "articles__to__langs(ru.fenridex.scpreader.model.db.article.ArticleToLang).\n"
                  + " Expected:\n" + _infoArticlesToLangs + "\n"
                  + " Found:\n" + _existingArticlesToLangs);
        }
        // Category table with a unique default_title index.
        final HashMap<String, TableInfo.Column> _columnsArticleCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsArticleCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategory.put("default_title", new TableInfo.Column("default_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleCategory = new HashSet<TableInfo.Index>(1);
        _indicesArticleCategory.add(new TableInfo.Index("index_article_category_default_title", true, Arrays.asList("default_title"), Arrays.asList("ASC")));
        final TableInfo _infoArticleCategory = new TableInfo("article_category", _columnsArticleCategory, _foreignKeysArticleCategory, _indicesArticleCategory);
        final TableInfo _existingArticleCategory = TableInfo.read(_db, "article_category");
        if (!_infoArticleCategory.equals(_existingArticleCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "article_category(ru.fenridex.scpreader.model.db.article.category.ArticleCategory).\n"
                  + " Expected:\n" + _infoArticleCategory + "\n"
                  + " Found:\n" + _existingArticleCategory);
        }
        // Category translations: five non-null columns and two cascading keys.
        final HashMap<String, TableInfo.Column> _columnsArticleCategoriesToLangs = new HashMap<String, TableInfo.Column>(5);
        _columnsArticleCategoriesToLangs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategoriesToLangs.put("article_category_id", new TableInfo.Column("article_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategoriesToLangs.put("lang_id", new TableInfo.Column("lang_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategoriesToLangs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategoriesToLangs.put("site_url", new TableInfo.Column("site_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleCategoriesToLangs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArticleCategoriesToLangs.add(new TableInfo.ForeignKey("article_category", "CASCADE", "NO ACTION", Arrays.asList("article_category_id"), Arrays.asList("id")));
        _foreignKeysArticleCategoriesToLangs.add(new TableInfo.ForeignKey("langs", "CASCADE", "NO ACTION", Arrays.asList("lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticleCategoriesToLangs = new HashSet<TableInfo.Index>(3);
        // Unique pair index on category and language, plus one non-unique index per key column.
        _indicesArticleCategoriesToLangs.add(new TableInfo.Index("index_article_categories__to__langs_article_category_id_lang_id", true, Arrays.asList("article_category_id", "lang_id"), Arrays.asList("ASC", "ASC")));
        _indicesArticleCategoriesToLangs.add(new TableInfo.Index("index_article_categories__to__langs_article_category_id", false, Arrays.asList("article_category_id"), Arrays.asList("ASC")));
        _indicesArticleCategoriesToLangs.add(new TableInfo.Index("index_article_categories__to__langs_lang_id", false, Arrays.asList("lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticleCategoriesToLangs = new TableInfo("article_categories__to__langs", _columnsArticleCategoriesToLangs, _foreignKeysArticleCategoriesToLangs, _indicesArticleCategoriesToLangs);
        final TableInfo _existingArticleCategoriesToLangs = TableInfo.read(_db, "article_categories__to__langs");
        if (!_infoArticleCategoriesToLangs.equals(_existingArticleCategoriesToLangs)) {
          return new RoomOpenHelper.ValidationResult(false, "article_categories__to__langs(ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang).\n"
                  + " Expected:\n" + _infoArticleCategoriesToLangs + "\n"
                  + " Found:\n" + _existingArticleCategoriesToLangs);
        }
        // Category-to-article links; note id has a false not-null flag, matching the nullable id
        // in the DDL, while still being primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsArticleCategoryToLangsToArticleToLangs = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleCategoryToLangsToArticleToLangs.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategoryToLangsToArticleToLangs.put("article_category_to_lang_id", new TableInfo.Column("article_category_to_lang_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategoryToLangsToArticleToLangs.put("article_to_lang_id", new TableInfo.Column("article_to_lang_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategoryToLangsToArticleToLangs.put("order_in_category", new TableInfo.Column("order_in_category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleCategoryToLangsToArticleToLangs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArticleCategoryToLangsToArticleToLangs.add(new TableInfo.ForeignKey("article_categories__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_category_to_lang_id"), Arrays.asList("id")));
        _foreignKeysArticleCategoryToLangsToArticleToLangs.add(new TableInfo.ForeignKey("articles__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_to_lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticleCategoryToLangsToArticleToLangs = new HashSet<TableInfo.Index>(3);
        // The unique triple index includes order_in_category, matching the DDL.
        _indicesArticleCategoryToLangsToArticleToLangs.add(new TableInfo.Index("index_article_category_to_langs__to__article_to_langs_article_category_to_lang_id_article_to_lang_id_order_in_category", true, Arrays.asList("article_category_to_lang_id", "article_to_lang_id", "order_in_category"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesArticleCategoryToLangsToArticleToLangs.add(new TableInfo.Index("index_article_category_to_langs__to__article_to_langs_article_category_to_lang_id", false, Arrays.asList("article_category_to_lang_id"), Arrays.asList("ASC")));
        _indicesArticleCategoryToLangsToArticleToLangs.add(new TableInfo.Index("index_article_category_to_langs__to__article_to_langs_article_to_lang_id", false, Arrays.asList("article_to_lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticleCategoryToLangsToArticleToLangs = new TableInfo("article_category_to_langs__to__article_to_langs", _columnsArticleCategoryToLangsToArticleToLangs, _foreignKeysArticleCategoryToLangsToArticleToLangs, _indicesArticleCategoryToLangsToArticleToLangs);
        final TableInfo _existingArticleCategoryToLangsToArticleToLangs = TableInfo.read(_db, "article_category_to_langs__to__article_to_langs");
        if (!_infoArticleCategoryToLangsToArticleToLangs.equals(_existingArticleCategoryToLangsToArticleToLangs)) {
          return new RoomOpenHelper.ValidationResult(false, "article_category_to_langs__to__article_to_langs(ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLangToArticleToLang).\n"
                  + " Expected:\n" + _infoArticleCategoryToLangsToArticleToLangs + "\n"
                  + " Found:\n" + _existingArticleCategoryToLangsToArticleToLangs);
        }
        // Images with a single cascading key to the article translation.
        final HashMap<String, TableInfo.Column> _columnsArticlesImages = new HashMap<String, TableInfo.Column>(3);
        _columnsArticlesImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesImages.put("article_to_lang_id", new TableInfo.Column("article_to_lang_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesImages.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlesImages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysArticlesImages.add(new TableInfo.ForeignKey("articles__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_to_lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticlesImages = new HashSet<TableInfo.Index>(1);
        _indicesArticlesImages.add(new TableInfo.Index("index_articles_images_article_to_lang_id", false, Arrays.asList("article_to_lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticlesImages = new TableInfo("articles_images", _columnsArticlesImages, _foreignKeysArticlesImages, _indicesArticlesImages);
        final TableInfo _existingArticlesImages = TableInfo.read(_db, "articles_images");
        if (!_infoArticlesImages.equals(_existingArticlesImages)) {
          return new RoomOpenHelper.ValidationResult(false, "articles_images(ru.fenridex.scpreader.model.db.article.image.ArticleImage).\n"
                  + " Expected:\n" + _infoArticlesImages + "\n"
                  + " Found:\n" + _existingArticlesImages);
        }
        // Types with image_url and a unique enum_value.
        final HashMap<String, TableInfo.Column> _columnsArticleTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsArticleTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleTypes.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleTypes.put("enum_value", new TableInfo.Column("enum_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleTypes = new HashSet<TableInfo.Index>(1);
        _indicesArticleTypes.add(new TableInfo.Index("index_article_types_enum_value", true, Arrays.asList("enum_value"), Arrays.asList("ASC")));
        final TableInfo _infoArticleTypes = new TableInfo("article_types", _columnsArticleTypes, _foreignKeysArticleTypes, _indicesArticleTypes);
        final TableInfo _existingArticleTypes = TableInfo.read(_db, "article_types");
        if (!_infoArticleTypes.equals(_existingArticleTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "article_types(ru.fenridex.scpreader.model.db.article.type.ArticleType).\n"
                  + " Expected:\n" + _infoArticleTypes + "\n"
                  + " Found:\n" + _existingArticleTypes);
        }
        // Type titles per language with two cascading keys and no unique index.
        final HashMap<String, TableInfo.Column> _columnsArticleTypesToLangs = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleTypesToLangs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleTypesToLangs.put("article_type_id", new TableInfo.Column("article_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleTypesToLangs.put("lang_id", new TableInfo.Column("lang_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleTypesToLangs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleTypesToLangs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArticleTypesToLangs.add(new TableInfo.ForeignKey("langs", "CASCADE", "NO ACTION", Arrays.asList("lang_id"), Arrays.asList("id")));
        _foreignKeysArticleTypesToLangs.add(new TableInfo.ForeignKey("article_types", "CASCADE", "NO ACTION", Arrays.asList("article_type_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticleTypesToLangs = new HashSet<TableInfo.Index>(2);
        _indicesArticleTypesToLangs.add(new TableInfo.Index("index_article_types__to__langs_article_type_id", false, Arrays.asList("article_type_id"), Arrays.asList("ASC")));
        _indicesArticleTypesToLangs.add(new TableInfo.Index("index_article_types__to__langs_lang_id", false, Arrays.asList("lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticleTypesToLangs = new TableInfo("article_types__to__langs", _columnsArticleTypesToLangs, _foreignKeysArticleTypesToLangs, _indicesArticleTypesToLangs);
        final TableInfo _existingArticleTypesToLangs = TableInfo.read(_db, "article_types__to__langs");
        if (!_infoArticleTypesToLangs.equals(_existingArticleTypesToLangs)) {
          return new RoomOpenHelper.ValidationResult(false, "article_types__to__langs(ru.fenridex.scpreader.model.db.article.type.ArticleTypeToLang).\n"
                  + " Expected:\n" + _infoArticleTypesToLangs + "\n"
                  + " Found:\n" + _existingArticleTypesToLangs);
        }
        // Type-to-article links with a unique pair index.
        final HashMap<String, TableInfo.Column> _columnsArticleTypesToArticles = new HashMap<String, TableInfo.Column>(3);
        _columnsArticleTypesToArticles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleTypesToArticles.put("article_type_id", new TableInfo.Column("article_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleTypesToArticles.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleTypesToArticles = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArticleTypesToArticles.add(new TableInfo.ForeignKey("article_types", "CASCADE", "NO ACTION", Arrays.asList("article_type_id"), Arrays.asList("id")));
        _foreignKeysArticleTypesToArticles.add(new TableInfo.ForeignKey("articles", "CASCADE", "NO ACTION", Arrays.asList("article_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticleTypesToArticles = new HashSet<TableInfo.Index>(3);
        _indicesArticleTypesToArticles.add(new TableInfo.Index("index_article_types__to__articles_article_type_id_article_id", true, Arrays.asList("article_type_id", "article_id"), Arrays.asList("ASC", "ASC")));
        _indicesArticleTypesToArticles.add(new TableInfo.Index("index_article_types__to__articles_article_type_id", false, Arrays.asList("article_type_id"), Arrays.asList("ASC")));
        _indicesArticleTypesToArticles.add(new TableInfo.Index("index_article_types__to__articles_article_id", false, Arrays.asList("article_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticleTypesToArticles = new TableInfo("article_types__to__articles", _columnsArticleTypesToArticles, _foreignKeysArticleTypesToArticles, _indicesArticleTypesToArticles);
        final TableInfo _existingArticleTypesToArticles = TableInfo.read(_db, "article_types__to__articles");
        if (!_infoArticleTypesToArticles.equals(_existingArticleTypesToArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "article_types__to__articles(ru.fenridex.scpreader.model.db.article.type.ArticleTypeToArticle).\n"
                  + " Expected:\n" + _infoArticleTypesToArticles + "\n"
                  + " Found:\n" + _existingArticleTypesToArticles);
        }
        // Text parts with seven columns; article_to_lang_id, parent_id and data are the nullable
        // ones.
        final HashMap<String, TableInfo.Column> _columnsArticleToLangTextParts = new HashMap<String, TableInfo.Column>(7);
        _columnsArticleToLangTextParts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleToLangTextParts.put("article_to_lang_id", new TableInfo.Column("article_to_lang_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleToLangTextParts.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleToLangTextParts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleToLangTextParts.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleToLangTextParts.put("order_in_text", new TableInfo.Column("order_in_text", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleToLangTextParts.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleToLangTextParts = new HashSet<TableInfo.ForeignKey>(2);
        // The self-reference lists this same table as the referenced table, which is how the
        // parent-child cascade is expressed.
        _foreignKeysArticleToLangTextParts.add(new TableInfo.ForeignKey("article_to_lang_text_parts", "CASCADE", "NO ACTION", Arrays.asList("parent_id"), Arrays.asList("id")));
        _foreignKeysArticleToLangTextParts.add(new TableInfo.ForeignKey("articles__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_to_lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticleToLangTextParts = new HashSet<TableInfo.Index>(2);
        // The three-column unique index and the separate parent_id index are the only two; there
        // is no single-column index on article_to_lang_id here.
        _indicesArticleToLangTextParts.add(new TableInfo.Index("index_article_to_lang_text_parts_article_to_lang_id_parent_id_order_in_text", true, Arrays.asList("article_to_lang_id", "parent_id", "order_in_text"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesArticleToLangTextParts.add(new TableInfo.Index("index_article_to_lang_text_parts_parent_id", false, Arrays.asList("parent_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticleToLangTextParts = new TableInfo("article_to_lang_text_parts", _columnsArticleToLangTextParts, _foreignKeysArticleToLangTextParts, _indicesArticleToLangTextParts);
        final TableInfo _existingArticleToLangTextParts = TableInfo.read(_db, "article_to_lang_text_parts");
        if (!_infoArticleToLangTextParts.equals(_existingArticleToLangTextParts)) {
          return new RoomOpenHelper.ValidationResult(false, "article_to_lang_text_parts(ru.fenridex.scpreader.model.db.article.text.TextPart).\n"
                  + " Expected:\n" + _infoArticleToLangTextParts + "\n"
                  + " Found:\n" + _existingArticleToLangTextParts);
        }
        // Read state keyed by nullable local_id, with a non-null article_to_lang_id.
        final HashMap<String, TableInfo.Column> _columnsReadArticlesToLang = new HashMap<String, TableInfo.Column>(5);
        _columnsReadArticlesToLang.put("local_id", new TableInfo.Column("local_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadArticlesToLang.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadArticlesToLang.put("article_to_lang_id", new TableInfo.Column("article_to_lang_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadArticlesToLang.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadArticlesToLang.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadArticlesToLang = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReadArticlesToLang.add(new TableInfo.ForeignKey("articles__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_to_lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReadArticlesToLang = new HashSet<TableInfo.Index>(1);
        // Unique index on article_to_lang_id, one row per article translation.
        _indicesReadArticlesToLang.add(new TableInfo.Index("index_read_articles_to_lang_article_to_lang_id", true, Arrays.asList("article_to_lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoReadArticlesToLang = new TableInfo("read_articles_to_lang", _columnsReadArticlesToLang, _foreignKeysReadArticlesToLang, _indicesReadArticlesToLang);
        final TableInfo _existingReadArticlesToLang = TableInfo.read(_db, "read_articles_to_lang");
        if (!_infoReadArticlesToLang.equals(_existingReadArticlesToLang)) {
          return new RoomOpenHelper.ValidationResult(false, "read_articles_to_lang(ru.fenridex.scpreader.model.db.article.read.ReadArticle).\n"
                  + " Expected:\n" + _infoReadArticlesToLang + "\n"
                  + " Found:\n" + _existingReadArticlesToLang);
        }
        // Favorite state mirrors the read-state layout column for column.
        final HashMap<String, TableInfo.Column> _columnsFavoriteArticlesToLang = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoriteArticlesToLang.put("local_id", new TableInfo.Column("local_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteArticlesToLang.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteArticlesToLang.put("article_to_lang_id", new TableInfo.Column("article_to_lang_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteArticlesToLang.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteArticlesToLang.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteArticlesToLang = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFavoriteArticlesToLang.add(new TableInfo.ForeignKey("articles__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_to_lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFavoriteArticlesToLang = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteArticlesToLang.add(new TableInfo.Index("index_favorite_articles_to_lang_article_to_lang_id", true, Arrays.asList("article_to_lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoFavoriteArticlesToLang = new TableInfo("favorite_articles_to_lang", _columnsFavoriteArticlesToLang, _foreignKeysFavoriteArticlesToLang, _indicesFavoriteArticlesToLang);
        final TableInfo _existingFavoriteArticlesToLang = TableInfo.read(_db, "favorite_articles_to_lang");
        if (!_infoFavoriteArticlesToLang.equals(_existingFavoriteArticlesToLang)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_articles_to_lang(ru.fenridex.scpreader.model.db.article.favorite.FavoriteArticle).\n"
                  + " Expected:\n" + _infoFavoriteArticlesToLang + "\n"
                  + " Found:\n" + _existingFavoriteArticlesToLang);
        }
        // tags expects only the integer key.
        final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(1);
        _columnsTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(_db, "tags");
        if (!_infoTags.equals(_existingTags)) {
          return new RoomOpenHelper.ValidationResult(false, "tags(ru.fenridex.scpreader.model.db.article.tag.Tag).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        // Tag titles per language with cascading keys to tags and langs.
        final HashMap<String, TableInfo.Column> _columnsTagsLangs = new HashMap<String, TableInfo.Column>(4);
        _columnsTagsLangs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagsLangs.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagsLangs.put("lang_id", new TableInfo.Column("lang_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagsLangs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagsLangs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTagsLangs.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION", Arrays.asList("tag_id"), Arrays.asList("id")));
        _foreignKeysTagsLangs.add(new TableInfo.ForeignKey("langs", "CASCADE", "NO ACTION", Arrays.asList("lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTagsLangs = new HashSet<TableInfo.Index>(2);
        _indicesTagsLangs.add(new TableInfo.Index("index_tags_langs_tag_id", false, Arrays.asList("tag_id"), Arrays.asList("ASC")));
        _indicesTagsLangs.add(new TableInfo.Index("index_tags_langs_lang_id", false, Arrays.asList("lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoTagsLangs = new TableInfo("tags_langs", _columnsTagsLangs, _foreignKeysTagsLangs, _indicesTagsLangs);
        final TableInfo _existingTagsLangs = TableInfo.read(_db, "tags_langs");
        if (!_infoTagsLangs.equals(_existingTagsLangs)) {
          return new RoomOpenHelper.ValidationResult(false, "tags_langs(ru.fenridex.scpreader.model.db.article.tag.TagToLang).\n"
                  + " Expected:\n" + _infoTagsLangs + "\n"
                  + " Found:\n" + _existingTagsLangs);
        }
        // Tag-to-article links with a unique pair index.
        final HashMap<String, TableInfo.Column> _columnsTagToLangsToArticleToLangs = new HashMap<String, TableInfo.Column>(3);
        _columnsTagToLangsToArticleToLangs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagToLangsToArticleToLangs.put("tag_to_lang_id", new TableInfo.Column("tag_to_lang_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagToLangsToArticleToLangs.put("article_to_lang_id", new TableInfo.Column("article_to_lang_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagToLangsToArticleToLangs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTagToLangsToArticleToLangs.add(new TableInfo.ForeignKey("tags_langs", "CASCADE", "NO ACTION", Arrays.asList("tag_to_lang_id"), Arrays.asList("id")));
        _foreignKeysTagToLangsToArticleToLangs.add(new TableInfo.ForeignKey("articles__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_to_lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTagToLangsToArticleToLangs = new HashSet<TableInfo.Index>(3);
        _indicesTagToLangsToArticleToLangs.add(new TableInfo.Index("index_tag_to_langs__to__article_to_langs_tag_to_lang_id_article_to_lang_id", true, Arrays.asList("tag_to_lang_id", "article_to_lang_id"), Arrays.asList("ASC", "ASC")));
        _indicesTagToLangsToArticleToLangs.add(new TableInfo.Index("index_tag_to_langs__to__article_to_langs_tag_to_lang_id", false, Arrays.asList("tag_to_lang_id"), Arrays.asList("ASC")));
        _indicesTagToLangsToArticleToLangs.add(new TableInfo.Index("index_tag_to_langs__to__article_to_langs_article_to_lang_id", false, Arrays.asList("article_to_lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoTagToLangsToArticleToLangs = new TableInfo("tag_to_langs__to__article_to_langs", _columnsTagToLangsToArticleToLangs, _foreignKeysTagToLangsToArticleToLangs, _indicesTagToLangsToArticleToLangs);
        final TableInfo _existingTagToLangsToArticleToLangs = TableInfo.read(_db, "tag_to_langs__to__article_to_langs");
        if (!_infoTagToLangsToArticleToLangs.equals(_existingTagToLangsToArticleToLangs)) {
          return new RoomOpenHelper.ValidationResult(false, "tag_to_langs__to__article_to_langs(ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLang).\n"
                  + " Expected:\n" + _infoTagToLangsToArticleToLangs + "\n"
                  + " Found:\n" + _existingTagToLangsToArticleToLangs);
        }
        // Transactions: local_id, server_id and article_to_lang_id are nullable; type, data,
        // score_amount and updated are not.
        final HashMap<String, TableInfo.Column> _columnsUserDataTransactions = new HashMap<String, TableInfo.Column>(7);
        _columnsUserDataTransactions.put("local_id", new TableInfo.Column("local_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDataTransactions.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDataTransactions.put("article_to_lang_id", new TableInfo.Column("article_to_lang_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDataTransactions.put("transaction_type", new TableInfo.Column("transaction_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDataTransactions.put("transaction_data", new TableInfo.Column("transaction_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDataTransactions.put("score_amount", new TableInfo.Column("score_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDataTransactions.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDataTransactions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserDataTransactions.add(new TableInfo.ForeignKey("articles__to__langs", "CASCADE", "NO ACTION", Arrays.asList("article_to_lang_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserDataTransactions = new HashSet<TableInfo.Index>(2);
        // server_id carries the unique index and article_to_lang_id a plain one.
        _indicesUserDataTransactions.add(new TableInfo.Index("index_user_data_transactions_server_id", true, Arrays.asList("server_id"), Arrays.asList("ASC")));
        _indicesUserDataTransactions.add(new TableInfo.Index("index_user_data_transactions_article_to_lang_id", false, Arrays.asList("article_to_lang_id"), Arrays.asList("ASC")));
        final TableInfo _infoUserDataTransactions = new TableInfo("user_data_transactions", _columnsUserDataTransactions, _foreignKeysUserDataTransactions, _indicesUserDataTransactions);
        final TableInfo _existingUserDataTransactions = TableInfo.read(_db, "user_data_transactions");
        if (!_infoUserDataTransactions.equals(_existingUserDataTransactions)) {
          return new RoomOpenHelper.ValidationResult(false, "user_data_transactions(ru.fenridex.scpreader.model.db.user.UserDataTransaction).\n"
                  + " Expected:\n" + _infoUserDataTransactions + "\n"
                  + " Found:\n" + _existingUserDataTransactions);
        }
        // Reached only when every table above matched, so opening can continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "82471f10aa96c87946e4337a641ea516", "d2b6cc2b1339ee148ab274fbed206044");
    // The second hash passed to RoomOpenHelper is the legacy identity value it also accepts when
    // checking an existing file. The file name and callback come from the configuration, and a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory builds the real helper; this method only wires the callback into it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every data table so observers and live queries on them are told about writes. The empty
  // maps mean no table is treated as a shadow table and no view depends on these tables; a new
  // table must be added to this list or writes to it notify no one.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "langs","site_base_urls__to__langs","users","articles","articles__to__langs","article_category","article_categories__to__langs","article_category_to_langs__to__article_to_langs","articles_images","article_types","article_types__to__langs","article_types__to__articles","article_to_lang_text_parts","read_articles_to_lang","favorite_articles_to_lang","tags","tags_langs","tag_to_langs__to__article_to_langs","user_data_transactions");
  }

  // Deletes all rows from every data table but keeps the schema and Room's bookkeeping table.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed on
    // the builder.
    super.assertNotMainThread();
    // Uses the writable handle because every statement below modifies data.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part way leaves every table as it was.
      super.beginTransaction();
      // Defers foreign-key checks until commit, so deleting a parent before its children in the
      // list below cannot fail midway; by commit every referencing row is gone.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The order of these deletes matches the table list; cascades from earlier deletes may
      // already have emptied later tables, in which case those statements remove nothing.
      _db.execSQL("DELETE FROM `langs`");
      _db.execSQL("DELETE FROM `site_base_urls__to__langs`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `articles`");
      _db.execSQL("DELETE FROM `articles__to__langs`");
      _db.execSQL("DELETE FROM `article_category`");
      _db.execSQL("DELETE FROM `article_categories__to__langs`");
      _db.execSQL("DELETE FROM `article_category_to_langs__to__article_to_langs`");
      _db.execSQL("DELETE FROM `articles_images`");
      _db.execSQL("DELETE FROM `article_types`");
      _db.execSQL("DELETE FROM `article_types__to__langs`");
      _db.execSQL("DELETE FROM `article_types__to__articles`");
      _db.execSQL("DELETE FROM `article_to_lang_text_parts`");
      _db.execSQL("DELETE FROM `read_articles_to_lang`");
      _db.execSQL("DELETE FROM `favorite_articles_to_lang`");
      _db.execSQL("DELETE FROM `tags`");
      _db.execSQL("DELETE FROM `tags_langs`");
      _db.execSQL("DELETE FROM `tag_to_langs__to__article_to_langs`");
      _db.execSQL("DELETE FROM `user_data_transactions`");
      // Marks success only after every delete ran; if any threw, endTransaction rolls all of them
      // back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded, before the cleanup steps that
      // need no open transaction.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions move into the main file; the
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had an outer
      // transaction still open.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check that each is supplied to the builder. Each value comes from that implementation's
  // static method, so the lists are not built here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteBaseUrlToLangDao.class, SiteBaseUrlToLangDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleToLangDao.class, ArticleToLangDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleCategoryDao.class, ArticleCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleCategoryToLangDao.class, ArticleCategoryToLangDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleCategoryToLangToArticleToLangDao.class, ArticleCategoryToLangToArticleToLangDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagToLangDao.class, TagToLangDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagToLangToArticleToLangDao.class, TagToLangToArticleToLangDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageDao.class, ImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TextPartDao.class, TextPartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleTypeDao.class, ArticleTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleTypeToArticleDao.class, ArticleTypeToArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadArticleDao.class, ReadArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteArticleDao.class, FavoriteArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDataTransactionDao.class, UserDataTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set stays empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so only migrations added on the builder or destructive fallback can
  // move the file between versions.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read serves the common case, and the second null check
  // inside the lock stops two threads that both saw null from building two instances. Every caller
  // therefore gets the same UserDao_Impl tied to this database.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy pattern as userDao, caching the LanguageDao_Impl in _languageDao; the method name
  // and field name differ, so search by type when tracing uses.
  @Override
  public LanguageDao langDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  // Builds and caches one SiteBaseUrlToLangDao_Impl on first use, guarded by this instance's
  // monitor.
  @Override
  public SiteBaseUrlToLangDao siteBaseUrlToLangDao() {
    if (_siteBaseUrlToLangDao != null) {
      return _siteBaseUrlToLangDao;
    } else {
      synchronized(this) {
        if(_siteBaseUrlToLangDao == null) {
          _siteBaseUrlToLangDao = new SiteBaseUrlToLangDao_Impl(this);
        }
        return _siteBaseUrlToLangDao;
      }
    }
  }

  // Lazily creates the ArticleToLangDao_Impl once; later calls return it without locking.
  @Override
  public ArticleToLangDao articleToLangDao() {
    if (_articleToLangDao != null) {
      return _articleToLangDao;
    } else {
      synchronized(this) {
        if(_articleToLangDao == null) {
          _articleToLangDao = new ArticleToLangDao_Impl(this);
        }
        return _articleToLangDao;
      }
    }
  }

  // Lazily creates the single ArticleDao_Impl, locking only on the first calls while the field is
  // still null.
  @Override
  public ArticleDao articleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  // One ArticleCategoryDao_Impl per database object, built under the lock when first requested.
  @Override
  public ArticleCategoryDao articleCategoryDao() {
    if (_articleCategoryDao != null) {
      return _articleCategoryDao;
    } else {
      synchronized(this) {
        if(_articleCategoryDao == null) {
          _articleCategoryDao = new ArticleCategoryDao_Impl(this);
        }
        return _articleCategoryDao;
      }
    }
  }

  // Caches the ArticleCategoryToLangDao_Impl after the first call, with the inner check preventing
  // a duplicate build.
  @Override
  public ArticleCategoryToLangDao articleCategoryToLangDao() {
    if (_articleCategoryToLangDao != null) {
      return _articleCategoryToLangDao;
    } else {
      synchronized(this) {
        if(_articleCategoryToLangDao == null) {
          _articleCategoryToLangDao = new ArticleCategoryToLangDao_Impl(this);
        }
        return _articleCategoryToLangDao;
      }
    }
  }

  // Lazily builds the link-table DAO for category and article translations; all getters lock on
  // the same monitor, so first calls to different getters wait for each other.
  @Override
  public ArticleCategoryToLangToArticleToLangDao articleCategoryToLangToArticleToLangDao() {
    if (_articleCategoryToLangToArticleToLangDao != null) {
      return _articleCategoryToLangToArticleToLangDao;
    } else {
      synchronized(this) {
        if(_articleCategoryToLangToArticleToLangDao == null) {
          _articleCategoryToLangToArticleToLangDao = new ArticleCategoryToLangToArticleToLangDao_Impl(this);
        }
        return _articleCategoryToLangToArticleToLangDao;
      }
    }
  }

  // Same pattern for TagDao_Impl, built once and reused.
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  // Builds TagToLangDao_Impl on first request and returns the cached object after that.
  @Override
  public TagToLangDao tagToLangDao() {
    if (_tagToLangDao != null) {
      return _tagToLangDao;
    } else {
      synchronized(this) {
        if(_tagToLangDao == null) {
          _tagToLangDao = new TagToLangDao_Impl(this);
        }
        return _tagToLangDao;
      }
    }
  }

  // Caches the DAO for tag and article translation links after its first construction.
  @Override
  public TagToLangToArticleToLangDao tagToLangToArticleToLangDao() {
    if (_tagToLangToArticleToLangDao != null) {
      return _tagToLangToArticleToLangDao;
    } else {
      synchronized(this) {
        if(_tagToLangToArticleToLangDao == null) {
          _tagToLangToArticleToLangDao = new TagToLangToArticleToLangDao_Impl(this);
        }
        return _tagToLangToArticleToLangDao;
      }
    }
  }

  // ImageDao_Impl is created on first use and kept in the volatile field for unlocked reads later.
  @Override
  public ImageDao imageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  // Lazily builds the TextPartDao_Impl; because the field is volatile, no caller sees a partly
  // built instance.
  @Override
  public TextPartDao textPartDao() {
    if (_textPartDao != null) {
      return _textPartDao;
    } else {
      synchronized(this) {
        if(_textPartDao == null) {
          _textPartDao = new TextPartDao_Impl(this);
        }
        return _textPartDao;
      }
    }
  }

  // Creates ArticleTypeDao_Impl once under the lock and returns the same object afterwards.
  @Override
  public ArticleTypeDao articleTypeDao() {
    if (_articleTypeDao != null) {
      return _articleTypeDao;
    } else {
      synchronized(this) {
        if(_articleTypeDao == null) {
          _articleTypeDao = new ArticleTypeDao_Impl(this);
        }
        return _articleTypeDao;
      }
    }
  }

  // Same double-checked pattern for ArticleTypeToArticleDao_Impl.
  @Override
  public ArticleTypeToArticleDao articleTypeToArticleDao() {
    if (_articleTypeToArticleDao != null) {
      return _articleTypeToArticleDao;
    } else {
      synchronized(this) {
        if(_articleTypeToArticleDao == null) {
          _articleTypeToArticleDao = new ArticleTypeToArticleDao_Impl(this);
        }
        return _articleTypeToArticleDao;
      }
    }
  }

  // Builds one ReadArticleDao_Impl per database object on the first call.
  @Override
  public ReadArticleDao readArticleDao() {
    if (_readArticleDao != null) {
      return _readArticleDao;
    } else {
      synchronized(this) {
        if(_readArticleDao == null) {
          _readArticleDao = new ReadArticleDao_Impl(this);
        }
        return _readArticleDao;
      }
    }
  }

  // Caches one FavoriteArticleDao_Impl, with the inner null check handling concurrent first calls.
  @Override
  public FavoriteArticleDao favoriteArticleDao() {
    if (_favoriteArticleDao != null) {
      return _favoriteArticleDao;
    } else {
      synchronized(this) {
        if(_favoriteArticleDao == null) {
          _favoriteArticleDao = new FavoriteArticleDao_Impl(this);
        }
        return _favoriteArticleDao;
      }
    }
  }

  // Lazily creates the UserDataTransactionDao_Impl, returning the cached instance on every later
  // call.
  @Override
  public UserDataTransactionDao userDataTransactionDao() {
    if (_userDataTransactionDao != null) {
      return _userDataTransactionDao;
    } else {
      synchronized(this) {
        if(_userDataTransactionDao == null) {
          _userDataTransactionDao = new UserDataTransactionDao_Impl(this);
        }
        return _userDataTransactionDao;
      }
    }
  }
}
