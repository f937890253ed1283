/*
 * Room database holding reading history, search history, the signed-in user, and downloaded novels
 * and chapters, opened once per process. The companion builds the file on first access to
 * `instance`, under a lock. It registers migrations 1→2 through 6→7, which Room chains in order
 * when it opens an older file. Callers reach each table through the abstract DAO methods or their
 * property forms.
 */
package com.zenrivo.blackpearl.persistence

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivo.blackpearl.MyApplication
import com.zenrivo.blackpearl.ui.downloadmanager.DownloadNovelActivity
import com.zenrivo.blackpearl.util.PrefsUtil

/**
 * Version 7 must equal the end version of the last registered migration. The builder sets no
 * destructive fallback, so raising the version without adding a Migration from 7 makes Room throw
 * when it opens an existing file.
 */
@Database(entities = [History::class, SearchHistory::class, User::class, DownloadNovel::class, DownloadChapter::class], version = 7)
@TypeConverters(PositionConverters::class)
abstract class BPDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile lets a thread that reads a non-null INSTANCE outside the lock see the fully
         * built database.
         */
        @Volatile
        private var INSTANCE: BPDatabase? = null

        /**
         * No allowMainThreadQueries call is made, so every blocking DAO method must run off the
         * main thread. Otherwise Room throws.
         */
        private fun buildDatabase(): BPDatabase {
            return Room.databaseBuilder(
                MyApplication.instance,
                BPDatabase::class.java, "Bp.db"
            )
                .addMigrations(MIGRATION_1_2)//升级历史搜索记录
                .addMigrations(MIGRATION_2_3)//更新用户信息
                .addMigrations(MIGRATION_3_4)//增加下载表
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)//完善下载任务表
                .addMigrations(MIGRATION_6_7)//更新排序计数和大小
                .build()
        }

        /**
         * The new owner columns are nullable with no default, so rows that existed before this
         * step get NULL. Such rows match neither the owner = 0 nor the owner = 1 queries.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `lastTime` INTEGER NOT NULL, `hitCount` INTEGER, `owner` INTEGER )")
                database.execSQL("ALTER TABLE `bookmark` ADD COLUMN `owner` INTEGER ")
                database.execSQL("ALTER TABLE `history` ADD COLUMN `owner` INTEGER ")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `authorName` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `vip` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `expireAt` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `stars` INTEGER")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `download_novel` (`id` INTEGER NOT NULL, `novelPackId` TEXT NOT NULL, `localPath` TEXT NOT NULL, `novel` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Besides adding user columns, this empties download_novel, so downloads recorded under
         * version 4 are forgotten.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `phone` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `coin` INTEGER")

                database.execSQL("DELETE FROM `download_novel`")
            }
        }

        /**
         * download_novel is dropped and recreated with updateAt in place of novelPackId, so its
         * rows are lost again. The bookmark table is removed entirely.
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `download_chapter` (`id` INTEGER NOT NULL, `novelId` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `localPath` TEXT NOT NULL,`chapter` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("DROP TABLE IF EXISTS `download_novel`")
                database.execSQL("DROP TABLE IF EXISTS `bookmark`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `download_novel` (`id` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `localPath` TEXT NOT NULL, `novel` TEXT NOT NULL, PRIMARY KEY(`id`))")

            }
        }

        /**
         * All four columns are nullable INTEGER to match the nullable entity fields. Existing rows
         * get NULL, not the Kotlin defaults in DownloadNovel.
         */
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `download_chapter` ADD COLUMN `sort` INTEGER")
                database.execSQL("ALTER TABLE `download_novel` ADD COLUMN `count` INTEGER")
                database.execSQL("ALTER TABLE `download_novel` ADD COLUMN `size` INTEGER")
                database.execSQL("ALTER TABLE `download_novel` ADD COLUMN `localUpdateTime` INTEGER")
                // The preference flag is written inside the migration, before any caller receives
                // the upgraded database.
                PrefsUtil.putBoolean(MyApplication.instance,DownloadNovelActivity.databaseUpdateKey,true)
            }
        }

        /**
         * Double-checked locking: the outer check skips the lock once the database exists. The
         * inner check stops two threads that both saw null from building two instances.
         */
        val instance: BPDatabase
            get() {
                if (INSTANCE == null) {
                    synchronized(this) {
                        if (INSTANCE == null) {
                            INSTANCE = buildDatabase()
                        }
                    }
                }
                return INSTANCE!!
            }

        // Kotlin callers' spellings of instance; Java reaches the property itself as getInstance().
        @JvmName("instanceOf")
        fun getInstance(): BPDatabase = instance

        /**
         * A third spelling of `instance`, returning the same object.
         */
        fun get(): BPDatabase = instance
    }

    abstract fun historyDao(): HistoryDao

    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun userDao(): UserDao
    abstract fun downloadNovelDao(): DownloadNovelDao
    abstract fun downloadChapterDao(): DownloadChapterDao

    // The DAOs as properties, as several callers read them.
    val userDao: UserDao get() = userDao()
    val historyDao: HistoryDao get() = historyDao()
    val searchHistoryDao: SearchHistoryDao get() = searchHistoryDao()
    val downloadNovelDao: DownloadNovelDao get() = downloadNovelDao()
    val downloadChapterDao: DownloadChapterDao get() = downloadChapterDao()
}
