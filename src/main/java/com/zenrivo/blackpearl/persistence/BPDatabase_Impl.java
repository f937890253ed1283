/*
 * Implements the BPDatabase Room database over five tables: user, history, search_history,
 * download_novel and download_chapter. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates those tables. The same delegate relays create, open and
 * destructive-migration events to every registered callback, and the helper itself comes from the
 * configuration's open-helper factory. onValidateSchema compares each table's live layout with the
 * expected columns and stops at the first table that differs. The invalidation tracker watches the
 * same five tables, clearAllTables empties them in one transaction, and each DAO accessor creates
 * its implementation once and caches it.
 */
package com.zenrivo.blackpearl.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BPDatabase_Impl extends BPDatabase {
  // volatile lets the unlocked null check in each accessor see a DAO fully built inside another
  // thread's synchronized block; the same holds for the four fields below.
  private volatile UserDao _userDao;

  private volatile HistoryDao _historyDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile DownloadNovelDao _downloadNovelDao;

  private volatile DownloadChapterDao _downloadChapterDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string after the delegate is the same literal that createAllTables writes
    // into room_master_table, so a database created here carries a matching hash when next opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Nullability here has to match the notNull flags in onValidateSchema. For example,
        // user.name is NOT NULL here and true there, while authorName is nullable here and false
        // there; changing one side alone fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `portrait` TEXT NOT NULL, `gender` TEXT NOT NULL, `authorName` TEXT, `vip` INTEGER, `expireAt` INTEGER, `stars` INTEGER, `phone` TEXT, `coin` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER NOT NULL, `name` TEXT, `authorName` TEXT, `typeName` TEXT, `brief` TEXT, `coverUrl` TEXT, `lastTime` INTEGER NOT NULL, `lastPos` TEXT, `wordCount` INTEGER NOT NULL, `owner` INTEGER, PRIMARY KEY(`id`))");
        // Only search_history uses AUTOINCREMENT, and its id is not declared NOT NULL, matching
        // notNull false for that id in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `lastTime` INTEGER NOT NULL, `hitCount` INTEGER, `owner` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_novel` (`id` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `count` INTEGER, `size` INTEGER, `localUpdateTime` INTEGER, `localPath` TEXT NOT NULL, `novel` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_chapter` (`id` INTEGER NOT NULL, `novelId` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `sort` INTEGER, `localPath` TEXT NOT NULL, `chapter` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // IF NOT EXISTS together with INSERT OR REPLACE keeps these two statements repeatable:
        // running them again still leaves a single master row holding the hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e8e585178f87af02b0576f6477e1ba1')");
      }

      // room_master_table is not dropped; only the five entity tables are.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all five tables, then notifies every entry in mCallbacks with the same db.
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        db.execSQL("DROP TABLE IF EXISTS `download_novel`");
        db.execSQL("DROP TABLE IF EXISTS `download_chapter`");
        // A null mCallbacks skips notification; the tables are still dropped.
        if (mCallbacks != null) {
          // The size is read once before the loop, so the loop visits exactly the callbacks
          // present when it starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs no SQL itself; it only relays the event to each registered callback.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before internalInitInvalidationTracker(db) and the per-entry callbacks run, so the
        // field is set while they execute.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          // Callbacks receive onOpen only after the tracker has been set up on this connection.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before migrations run; none of the CREATE statements above
        // declares an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes the name, the declared type, whether it is NOT NULL, and its position
        // in the primary key (1 for the single key column, 0 otherwise), then a default value,
        // which is null throughout.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("portrait", new TableInfo.Column("portrait", "TEXT", true, 0, null, 1));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        _columnsUser.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsUser.put("vip", new TableInfo.Column("vip", "INTEGER", false, 0, null, 1));
        _columnsUser.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", false, 0, null, 1));
        _columnsUser.put("stars", new TableInfo.Column("stars", "INTEGER", false, 0, null, 1));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUser.put("coin", new TableInfo.Column("coin", "INTEGER", false, 0, null, 1));
        // Empty sets mean the live table is expected to carry no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read inspects the table as it exists in db, so the comparison catches both a
        // changed column and a table that is not there.
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          // Returning here leaves the later tables unchecked; the message names the table and its
          // entity class and prints the expected and found layouts.
          return new RoomOpenHelper.ValidationResult(false, "user(com.zenrivo.blackpearl.persistence.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHistory.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsHistory.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
        _columnsHistory.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, 1));
        _columnsHistory.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
        _columnsHistory.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("lastPos", new TableInfo.Column("lastPos", "TEXT", false, 0, null, 1));
        // In history, only id, lastTime and wordCount are NOT NULL, mirroring the CREATE
        // statement.
        _columnsHistory.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("owner", new TableInfo.Column("owner", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        // The name given here must equal the SQL table name, history, because TableInfo.read looks
        // the table up by that same name.
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.zenrivo.blackpearl.persistence.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSearchHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsSearchHistory.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("hitCount", new TableInfo.Column("hitCount", "INTEGER", false, 0, null, 1));
        _columnsSearchHistory.put("owner", new TableInfo.Column("owner", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.zenrivo.blackpearl.persistence.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadNovel = new HashMap<String, TableInfo.Column>(7);
        _columnsDownloadNovel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadNovel.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, 1));
        _columnsDownloadNovel.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 1));
        _columnsDownloadNovel.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsDownloadNovel.put("localUpdateTime", new TableInfo.Column("localUpdateTime", "INTEGER", false, 0, null, 1));
        // localPath and novel are required TEXT columns, so a download_novel row cannot be stored
        // without both.
        _columnsDownloadNovel.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, 1));
        _columnsDownloadNovel.put("novel", new TableInfo.Column("novel", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadNovel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadNovel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadNovel = new TableInfo("download_novel", _columnsDownloadNovel, _foreignKeysDownloadNovel, _indicesDownloadNovel);
        final TableInfo _existingDownloadNovel = TableInfo.read(db, "download_novel");
        if (!_infoDownloadNovel.equals(_existingDownloadNovel)) {
          return new RoomOpenHelper.ValidationResult(false, "download_novel(com.zenrivo.blackpearl.persistence.DownloadNovel).\n"
                  + " Expected:\n" + _infoDownloadNovel + "\n"
                  + " Found:\n" + _existingDownloadNovel);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadChapter = new HashMap<String, TableInfo.Column>(6);
        _columnsDownloadChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // novelId is a plain NOT NULL column: the foreign-key set for download_chapter is empty,
        // so the database does not tie chapters to download_novel rows.
        _columnsDownloadChapter.put("novelId", new TableInfo.Column("novelId", "INTEGER", true, 0, null, 1));
        _columnsDownloadChapter.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, 1));
        _columnsDownloadChapter.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, 1));
        _columnsDownloadChapter.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, 1));
        _columnsDownloadChapter.put("chapter", new TableInfo.Column("chapter", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadChapter = new TableInfo("download_chapter", _columnsDownloadChapter, _foreignKeysDownloadChapter, _indicesDownloadChapter);
        final TableInfo _existingDownloadChapter = TableInfo.read(db, "download_chapter");
        if (!_infoDownloadChapter.equals(_existingDownloadChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "download_chapter(com.zenrivo.blackpearl.persistence.DownloadChapter).\n"
                  + " Expected:\n" + _infoDownloadChapter + "\n"
                  + " Found:\n" + _existingDownloadChapter);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e8e585178f87af02b0576f6477e1ba1", "c73d81738d48f0c6bed3beca0e7447d3");
    // Builds the helper config from the configuration's context and name plus the open callback
    // above, and hands it to configuration.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no FTS shadow tables or views are tracked; observers are invalidated
    // only by writes to the five named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","history","search_history","download_novel","download_chapter");
  }

  // Deletes rows rather than dropping tables, so the schema and room_master_table stay as they
  // are.
  @Override
  public void clearAllTables() {
    // Guards against running on the main thread, so callers should invoke this from a background
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes share one transaction; if any of them throws, setTransactionSuccessful is
      // skipped and none of them is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `download_novel`");
      _db.execSQL("DELETE FROM `download_chapter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after success or failure. The full WAL checkpoint writes logged pages
      // back to the main file, and the cursor is closed at once since its rows are not read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when this call is nested inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Pairs each DAO interface with the converter classes its implementation reports through
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadNovelDao.class, DownloadNovelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadChapterDao.class, DownloadChapterDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations exist: this set and the list from getAutoMigrations are both empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock re-checks null, so two threads arriving together still create a single
      // UserDaoImpl; later calls take the unlocked path above.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      // All accessors lock on this same object, so building one DAO briefly holds up first-time
      // creation of the others.
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public DownloadNovelDao downloadNovelDao() {
    if (_downloadNovelDao != null) {
      return _downloadNovelDao;
    } else {
      synchronized(this) {
        if(_downloadNovelDao == null) {
          _downloadNovelDao = new DownloadNovelDaoImpl(this);
        }
        return _downloadNovelDao;
      }
    }
  }

  @Override
  public DownloadChapterDao downloadChapterDao() {
    // Once set, the cached DAO is returned for the life of this database object; nothing here
    // resets it.
    if (_downloadChapterDao != null) {
      return _downloadChapterDao;
    } else {
      synchronized(this) {
        if(_downloadChapterDao == null) {
          _downloadChapterDao = new DownloadChapterDaoImpl(this);
        }
        return _downloadChapterDao;
      }
    }
  }
}
