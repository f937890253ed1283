package com.zenrivo.blackpearl.persistence;

import androidx.room.a0;
import androidx.room.c1.c_2;
import androidx.room.c1.f_2;
import androidx.room.j0;
import androidx.room.t0;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BPDatabase_Impl extends BPDatabase {
  // Volatile, so the unlocked read in each accessor below sees a DAO that is fully built.
  private volatile UserDao _userDao;

  private volatile HistoryDao _historyDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile DownloadNovelDao _downloadNovelDao;

  private volatile DownloadChapterDao _downloadChapterDao;

  @Override
  protected c.i.a.h_2 f(a0 configuration) {
    final t0 _openCallback = new t0(configuration, new t0.a(7) {
      @Override
      public void a(c.i.a.g_2 db) {
        // Columns marked NOT NULL here must match the true flags in the column maps below, or the
        // table check fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `portrait` TEXT NOT NULL, `gender` TEXT NOT NULL, `authorName` TEXT, `vip` INTEGER, `expireAt` INTEGER, `stars` INTEGER, `phone` TEXT, `coin` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER NOT NULL, `name` TEXT, `authorName` TEXT, `typeName` TEXT, `brief` TEXT, `coverUrl` TEXT, `lastTime` INTEGER NOT NULL, `lastPos` TEXT, `wordCount` INTEGER NOT NULL, `owner` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `lastTime` INTEGER NOT NULL, `hitCount` INTEGER, `owner` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_novel` (`id` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `count` INTEGER, `size` INTEGER, `localUpdateTime` INTEGER, `localPath` TEXT NOT NULL, `novel` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_chapter` (`id` INTEGER NOT NULL, `novelId` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `sort` INTEGER, `localPath` TEXT NOT NULL, `chapter` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash literal is passed again after this callback; change both together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e8e585178f87af02b0576f6477e1ba1')");
      }

      @Override
      public void b(c.i.a.g_2 db) {
        // Drops all five tables, then notifies every entry in g_3 with the same db.
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        db.execSQL("DROP TABLE IF EXISTS `download_novel`");
        db.execSQL("DROP TABLE IF EXISTS `download_chapter`");
        // A null g_3 skips notification; the tables are still dropped.
        if (g_3 != null) {
          for (int _i = 0, _size = g_3.size(); _i < _size; _i++) {
            g_3.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(c.i.a.g_2 db) {
        if (g_3 != null) {
          for (int _i = 0, _size = g_3.size(); _i < _size; _i++) {
            g_3.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(c.i.a.g_2 db) {
        // Stored before t(db) and the per-entry callbacks run, so the field is set while they
        // execute.
        a_4 = db;
        t(db);
        if (g_3 != null) {
          for (int _i = 0, _size = g_3.size(); _i < _size; _i++) {
            g_3.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(c.i.a.g_2 db) {
      }

      @Override
      public void f(c.i.a.g_2 db) {
        c_2.a(db);
      }

      @Override
      protected t0.b g(c.i.a.g_2 db) {
        // The capacity of 10 equals the column count, so the map should not need to grow.
        final HashMap<String, f_2.a> _columnsUser = new HashMap<String, f_2.a>(10);
        // Each entry mirrors the CREATE statement: the boolean is true exactly where the column is
        // NOT NULL. Only id has 1 in the fourth slot, matching PRIMARY KEY(id).
        _columnsUser.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("name", new f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("portrait", new f_2.a("portrait", "TEXT", true, 0, null, 1));
        _columnsUser.put("gender", new f_2.a("gender", "TEXT", true, 0, null, 1));
        _columnsUser.put("authorName", new f_2.a("authorName", "TEXT", false, 0, null, 1));
        _columnsUser.put("vip", new f_2.a("vip", "INTEGER", false, 0, null, 1));
        _columnsUser.put("expireAt", new f_2.a("expireAt", "INTEGER", false, 0, null, 1));
        _columnsUser.put("stars", new f_2.a("stars", "INTEGER", false, 0, null, 1));
        _columnsUser.put("phone", new f_2.a("phone", "TEXT", false, 0, null, 1));
        _columnsUser.put("coin", new f_2.a("coin", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysUser = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesUser = new HashSet<f_2.d_2>(0);
        final f_2 _infoUser = new f_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final f_2 _existingUser = f_2.a(db, "user");
        // The expected layout is compared with the one read from db. Any difference returns false
        // with both layouts in the message, and no later tables are checked.
        if (!_infoUser.equals(_existingUser)) {
          return new t0.b(false, "user(com.zenrivo.blackpearl.persistence.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, f_2.a> _columnsHistory = new HashMap<String, f_2.a>(10);
        _columnsHistory.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsHistory.put("authorName", new f_2.a("authorName", "TEXT", false, 0, null, 1));
        _columnsHistory.put("typeName", new f_2.a("typeName", "TEXT", false, 0, null, 1));
        _columnsHistory.put("brief", new f_2.a("brief", "TEXT", false, 0, null, 1));
        _columnsHistory.put("coverUrl", new f_2.a("coverUrl", "TEXT", false, 0, null, 1));
        _columnsHistory.put("lastTime", new f_2.a("lastTime", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("lastPos", new f_2.a("lastPos", "TEXT", false, 0, null, 1));
        _columnsHistory.put("wordCount", new f_2.a("wordCount", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("owner", new f_2.a("owner", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysHistory = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesHistory = new HashSet<f_2.d_2>(0);
        final f_2 _infoHistory = new f_2("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final f_2 _existingHistory = f_2.a(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new t0.b(false, "history(com.zenrivo.blackpearl.persistence.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, f_2.a> _columnsSearchHistory = new HashMap<String, f_2.a>(5);
        // Declared without NOT NULL in its CREATE statement, so this id expects false, unlike the
        // other tables' ids.
        _columnsSearchHistory.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsSearchHistory.put("content", new f_2.a("content", "TEXT", true, 0, null, 1));
        _columnsSearchHistory.put("lastTime", new f_2.a("lastTime", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("hitCount", new f_2.a("hitCount", "INTEGER", false, 0, null, 1));
        _columnsSearchHistory.put("owner", new f_2.a("owner", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysSearchHistory = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesSearchHistory = new HashSet<f_2.d_2>(0);
        final f_2 _infoSearchHistory = new f_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final f_2 _existingSearchHistory = f_2.a(db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new t0.b(false, "search_history(com.zenrivo.blackpearl.persistence.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, f_2.a> _columnsDownloadNovel = new HashMap<String, f_2.a>(7);
        _columnsDownloadNovel.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadNovel.put("updateAt", new f_2.a("updateAt", "INTEGER", true, 0, null, 1));
        _columnsDownloadNovel.put("count", new f_2.a("count", "INTEGER", false, 0, null, 1));
        _columnsDownloadNovel.put("size", new f_2.a("size", "INTEGER", false, 0, null, 1));
        _columnsDownloadNovel.put("localUpdateTime", new f_2.a("localUpdateTime", "INTEGER", false, 0, null, 1));
        _columnsDownloadNovel.put("localPath", new f_2.a("localPath", "TEXT", true, 0, null, 1));
        _columnsDownloadNovel.put("novel", new f_2.a("novel", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysDownloadNovel = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDownloadNovel = new HashSet<f_2.d_2>(0);
        final f_2 _infoDownloadNovel = new f_2("download_novel", _columnsDownloadNovel, _foreignKeysDownloadNovel, _indicesDownloadNovel);
        final f_2 _existingDownloadNovel = f_2.a(db, "download_novel");
        if (!_infoDownloadNovel.equals(_existingDownloadNovel)) {
          return new t0.b(false, "download_novel(com.zenrivo.blackpearl.persistence.DownloadNovel).\n"
                  + " Expected:\n" + _infoDownloadNovel + "\n"
                  + " Found:\n" + _existingDownloadNovel);
        }
        final HashMap<String, f_2.a> _columnsDownloadChapter = new HashMap<String, f_2.a>(6);
        _columnsDownloadChapter.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadChapter.put("novelId", new f_2.a("novelId", "INTEGER", true, 0, null, 1));
        _columnsDownloadChapter.put("updateAt", new f_2.a("updateAt", "INTEGER", true, 0, null, 1));
        _columnsDownloadChapter.put("sort", new f_2.a("sort", "INTEGER", false, 0, null, 1));
        _columnsDownloadChapter.put("localPath", new f_2.a("localPath", "TEXT", true, 0, null, 1));
        _columnsDownloadChapter.put("chapter", new f_2.a("chapter", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysDownloadChapter = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDownloadChapter = new HashSet<f_2.d_2>(0);
        final f_2 _infoDownloadChapter = new f_2("download_chapter", _columnsDownloadChapter, _foreignKeysDownloadChapter, _indicesDownloadChapter);
        final f_2 _existingDownloadChapter = f_2.a(db, "download_chapter");
        if (!_infoDownloadChapter.equals(_existingDownloadChapter)) {
          return new t0.b(false, "download_chapter(com.zenrivo.blackpearl.persistence.DownloadChapter).\n"
                  + " Expected:\n" + _infoDownloadChapter + "\n"
                  + " Found:\n" + _existingDownloadChapter);
        }
        // Reached only when all five tables match their expected layout.
        return new t0.b(true, null);
      }
    }, "0e8e585178f87af02b0576f6477e1ba1", "c73d81738d48f0c6bed3beca0e7447d3");
    // Builds the helper config from the configuration's b and c fields plus the open callback
    // above, and hands it to configuration.a.
    final c.i.a.h_2.b _sqliteConfig = c.i.a.h_2.b.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final c.i.a.h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected j0 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same five tables as the CREATE statements; a new table has to be added in both
    // places.
    return new j0(this, _shadowTablesMap, _viewTables, "user","history","search_history","download_novel","download_chapter");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    // One entry per DAO, keyed by its interface, with each implementation supplying its own list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.emptyClassList());
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadNovelDao.class, DownloadNovelDao_Impl.emptyList());
    _typeConvertersMap.put(DownloadChapterDao.class, DownloadChapterDao_Impl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.b1.a>> m() {
    final HashSet<Class<? extends androidx.room.b1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.b1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.b1.b> h(
      Map<Class<? extends androidx.room.b1.a>, androidx.room.b1.a> autoMigrationSpecsMap) {
    // Returns an empty list, so no entries come back for any map passed in.
    return Arrays.asList();
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the fast path skips the lock once set, and the second check inside
    // stops two threads each creating a DAO.
    if (_userDao != null) {
      return _userDao;
    } else {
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
          _downloadNovelDao = new DownloadNovelDao_Impl(this);
        }
        return _downloadNovelDao;
      }
    }
  }

  @Override
  public DownloadChapterDao downloadChapterDao() {
    if (_downloadChapterDao != null) {
      return _downloadChapterDao;
    } else {
      synchronized(this) {
        if(_downloadChapterDao == null) {
          _downloadChapterDao = new DownloadChapterDao_Impl(this);
        }
        return _downloadChapterDao;
      }
    }
  }
}
