/*
 * Checks MIGRATION_1_2 on a hand-built version 1 schema, where tags_langs is unique on lang_id and
 * title. One row is inserted before the migration and a second row with the same language and
 * title after it. Both rows are then present, and the original keeps id 10 and tag 1. Under the
 * old constraint the second insert would fail, so its success shows the migration lifted that rule
 * while keeping existing tag rows.
 */
package ru.fenridex.scpreader.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.db.migration.Migrations

@RunWith(RobolectricTestRunner::class)
class MigrationsTest {

    @Test
    fun migration1To2KeepsTagsAndAllowsOneTitleTwiceInALanguage() {
        val context: Context = RuntimeEnvironment.getApplication()
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name("migration.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE langs (id TEXT NOT NULL PRIMARY KEY)")
                        db.execSQL("CREATE TABLE tags (id INTEGER NOT NULL PRIMARY KEY)")
                        db.execSQL("CREATE TABLE tags_langs (id INTEGER NOT NULL PRIMARY KEY, tag_id INTEGER NOT NULL, lang_id TEXT NOT NULL, title TEXT NOT NULL, UNIQUE(lang_id, title))")
                    }

                    // Nothing is upgraded here, because the helper stays at version 1 and the
                    // migration is invoked by hand.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO langs VALUES ('en')")
        db.execSQL("INSERT INTO tags VALUES (1), (2)")
        db.execSQL("INSERT INTO tags_langs VALUES (10, 1, 'en', 'scp')")

        // Runs the migration on the open database, outside Room.
        Migrations.MIGRATION_1_2.migrate(db)

        // Same language and title as row 10, under a different tag.
        db.execSQL("INSERT INTO tags_langs VALUES (11, 2, 'en', 'scp')")
        db.query("SELECT id, tag_id FROM tags_langs WHERE title = 'scp' ORDER BY id").use {
            // Two rows: the one kept through the migration and the one added after it.
            assertEquals(2, it.count)
            it.moveToFirst()
            assertEquals(10, it.getInt(0))
            assertEquals(1, it.getInt(1))
        }
        // Closes the database the helper opened.
        helper.close()
    }
}
