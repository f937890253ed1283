/*
 * Reads and writes the search_history table through Room's runtime classes. The constructor builds
 * three statements once: an insert that replaces a row with the same id, an update matched on id,
 * and a delete of every row. Blocking reads go through getList or queryCount and refuse to run on
 * the main thread. Observed reads go through observeList, and the content lookup is a lazy Single.
 * Every write runs in its own transaction. bindSearchHistory is shared by insert and update, so
 * both statements must list their columns in the same order.
 */
package com.zenrivo.blackpearl.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the search_history table, in the form of the chapter and novel DAOs. A null id is bound
 * as SQL NULL, so SQLite assigns the next id on insert.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    /**
     * Database that every statement, query and transaction here runs against.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE: inserting a row whose id already exists deletes the old row and writes
     * the new one, so it never fails on a duplicate id.
     */
    private final EntityInsertionAdapter<SearchHistory> insertionAdapter;

    /**
     * UPDATE OR ABORT: a constraint conflict aborts the statement and fails the surrounding
     * updateAll. A row whose id matches nothing is left out and raises no error.
     */
    private final EntityDeletionOrUpdateAdapter<SearchHistory> updateAdapter;

    /**
     * Acquired and released per call by deleteAll, so one compiled statement is reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 5 used by bindSearchHistory.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`content`,`lastTime`,`hitCount`,`owner`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SearchHistory value) {
                bindSearchHistory(statement, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database) {
            @Override
            public String createQuery() {
                // Six placeholders: 1 to 5 set the columns and 6 selects the row. A null id binds
                // NULL at 6, and `id = NULL` never matches, so such an entity updates nothing.
                return "UPDATE OR ABORT `search_history` SET `id` = ?,`content` = ?,`lastTime` = ?,`hitCount` = ?,`owner` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SearchHistory value) {
                bindSearchHistory(statement, value);
                // Index 6 is the WHERE id and takes the same id as index 1, so an update never
                // moves a row to a new id.
                bindLong(statement, 6, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM search_history";
                return query;
            }
        };
    }

    /**
     * Every column is a string or an integer, so no converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Binds the five columns in the order of the INSERT and UPDATE column lists.
    private static void bindSearchHistory(SupportSQLiteStatement statement, SearchHistory value) {
        // Indexes follow the column lists above: id 1, content 2, lastTime 3, hitCount 4, owner 5.
        bindLong(statement, 1, value.getId());
        if (value.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getContent());
        }
        // lastTime is bound as a number with no null branch, matching the converter, which reads
        // it with no isNull check.
        statement.bindLong(3, value.getLastTime());
        bindLong(statement, 4, value.getHitCount());
        bindLong(statement, 5, value.getOwner());
    }

    /**
     * Binds a boxed Long, sending null as SQL NULL instead of unboxing it.
     */
    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * Looks up the columns by name for the current row and throws if one is absent. Every SELECT
     * here uses *, so all five are present. id, content, hitCount and owner come back null for SQL
     * NULL.
     */
    private static SearchHistory __entityCursorConverter_comZenrivoBlackpearlPersistenceSearchHistory(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
        final int _cursorIndexOfHitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hitCount");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        return new SearchHistory(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
                _cursor.getLong(_cursorIndexOfLastTime),
                _cursor.isNull(_cursorIndexOfHitCount) ? null : _cursor.getLong(_cursorIndexOfHitCount),
                _cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getLong(_cursorIndexOfOwner));
    }

    // Runs the query once and maps every row; the statement is released by the caller.
    private List<SearchHistory> queryList(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Pre-sized to the row count, so an empty result gives an empty list, never null.
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comZenrivoBlackpearlPersistenceSearchHistory(_cursor));
            }
            return _result;
        } finally {
            // The cursor is closed even when converting a row throws.
            _cursor.close();
        }
    }

    private List<SearchHistory> getList(String _sql) {
        // No placeholders, so zero arguments are bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check throws when this is called on the main thread, unless the database allows
        // main-thread queries.
        this.database.assertNotMainThread();
        try {
            return queryList(_statement);
        } finally {
            // Runs after queryList returns or throws, handing the statement back to Room's pool.
            _statement.release();
        }
    }

    // The query is rerun whenever search_history changes; the statement is released with the
    // callable.
    private LiveData<List<SearchHistory>> observeList(String _sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only search_history, with false meaning the query is not wrapped in a
        // transaction. The callable runs when the LiveData becomes active and again after each
        // change to the table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"search_history"}, false, new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() throws Exception {
                return queryList(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private int queryCount(String _sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // count(*) always yields one row; the 0 only covers a cursor with no first row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            // The cursor is closed before its statement goes back to the pool.
            _statement.release();
        }
    }

    @Override
    public List<SearchHistory> getAll() {
        // Newest first by id, not by lastTime, so a row replaced under its old id keeps its old
        // place.
        return getList("SELECT * FROM search_history Order by id DESC");
    }

    @Override
    public List<SearchHistory> getRecent() {
        // At most 10 rows, the 10 highest ids.
        return getList("SELECT * FROM search_history Order by id DESC limit 10");
    }

    @Override
    public LiveData<List<SearchHistory>> observeAll() {
        return observeList("SELECT * FROM search_history Order by id DESC");
    }

    @Override
    public LiveData<List<SearchHistory>> observeRecent() {
        return observeList("SELECT * FROM search_history Order by id DESC limit 10");
    }

    @Override
    public LiveData<List<SearchHistory>> localHistory() {
        // Only rows with owner 0. A NULL owner matches neither this query nor remoteHistory.
        return observeList("SELECT * FROM search_history where owner = 0 Order by id DESC limit 10");
    }

    @Override
    public LiveData<List<SearchHistory>> remoteHistory() {
        // Same as localHistory, for owner 1.
        return observeList("SELECT * FROM search_history where owner = 1 Order by id DESC limit 10");
    }

    /**
     * Emits the first row with this content, or fails with an error when there is none.
     */
    @Override
    public Single<SearchHistory> observeByContent(String content) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history where content = ?", 1);
        // A null content binds NULL, and `content = NULL` is never true, so a null content always
        // ends in the error.
        if (content == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, content);
        }
        // Nothing runs until subscription, and each subscription reruns the query on the
        // subscribing thread. There is no main-thread check here.
        return Single.fromCallable(new Callable<SearchHistory>() {
            @Override
            public SearchHistory call() throws Exception {
                final Cursor _cursor = DBUtil.query(SearchHistoryDaoImpl.this.database, _statement, false, null);
                try {
                    // With no ORDER BY, which of several rows sharing the content comes first is
                    // not fixed.
                    if (_cursor.moveToFirst()) {
                        return __entityCursorConverter_comZenrivoBlackpearlPersistenceSearchHistory(_cursor);
                    }
                    throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public long insert(SearchHistory history) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the rowid of the written row. When a row is replaced, this is the new row's
            // id.
            long _result = this.insertionAdapter.insertAndReturnId(history);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // If the insert throws, setTransactionSuccessful is skipped and this rolls the write
            // back.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<SearchHistory> history) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any row rolls back the whole list.
            this.insertionAdapter.insert(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<SearchHistory> history) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Runs one update per entity. The count of changed rows is dropped, and an aborted row
            // rolls back every row in the list.
            this.updateAdapter.handleMultiple(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int count() {
        return queryCount("select count(*) from search_history");
    }

    @Override
    public int countByOwner() {
        // Counts owner 0 only, the same rows localHistory is drawn from, without its limit of 10.
        return queryCount("select count(*) from search_history where owner = 0");
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // Taken before the transaction and returned in finally, after the transaction ends.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Deletes every row and ignores the count. The change invalidates search_history, so
            // the observed lists rerun.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }
}
