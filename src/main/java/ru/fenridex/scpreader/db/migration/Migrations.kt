/*
 * Holds the Room migration from database version 1 to 2. It rebuilds tags_langs in the usual
 * SQLite way: create a new table, copy the rows, drop the old table, then rename the new one into
 * place.
 */
package ru.fenridex.scpreader.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import timber.log.Timber

object Migrations {

    val MIGRATION_1_2 = object : Migration(
        1,
        2
    ) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Timber.i("start executeMigration 1_2")
            Timber.i("There is some shit on backend - it has different rows for EN tag with title 'scp'. \nSo we should recreate table without unique constraint on lang-title columns")

            // The new table declares no unique constraint over lang_id and title, so several rows
            // may share a language and title. The foreign keys still cascade deletes from tags and
            // langs.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `temp_tags_to_langs` (
    `id` INTEGER NOT NULL, 
    `tag_id` INTEGER NOT NULL, 
    `lang_id` TEXT NOT NULL, 
    `title` TEXT NOT NULL, 
    PRIMARY KEY(`id`), 
    FOREIGN KEY(`tag_id`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, 
    FOREIGN KEY(`lang_id`) REFERENCES `langs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
);"""
            )
            // The indexes are built on the temporary table and stay attached to it through the
            // rename.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_langs_tag_id_V2` ON `temp_tags_to_langs` (`tag_id`);")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_langs_lang_id_V2` ON `temp_tags_to_langs` (`lang_id`);")
            // Rows are copied with their original ids, so id references to tag-language rows keep
            // pointing at the same data.
            database.execSQL("INSERT INTO `temp_tags_to_langs` (id, tag_id, lang_id, title)\nSELECT id, tag_id, lang_id, title FROM tags_langs;")

            // The old table has to be dropped first, because its name stays taken until then and
            // the rename would fail.
            database.execSQL("DROP TABLE tags_langs;")
            database.execSQL("ALTER TABLE temp_tags_to_langs RENAME TO tags_langs;")

            Timber.i("finish executeMigration 1_2")
        }
    }
}
