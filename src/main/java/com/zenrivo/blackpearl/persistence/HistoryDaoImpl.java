/*
 * Stores and reads rows of the history table for HistoryDao. Writes check that they are off the
 * main thread and run in a transaction. They use adapters and a reusable statement built in the
 * constructor, and bindHistory fills the same ten columns for both insert and update. Every read
 * maps rows through __entityCursorConverter_comZenrivoBlackpearlPersistenceHistory, which decodes
 * lastPos with PositionConverters. queryList returns a list directly, observeList wraps the same
 * query in LiveData, and observeById returns an RxJava Single.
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
 * DAO for the history table, in the form of the chapter and novel DAOs. lastPos goes through
 * PositionConverters as JSON text; a null lastPos is stored as SQL NULL.
 */
public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<History> insertionAdapter;

    /**
     * Used only by delete. It matches rows by id alone.
     */
    private final EntityDeletionOrUpdateAdapter<History> deletionAdapter;

    /**
     * Used only by updateAll. It rewrites all ten columns of the row whose id matches.
     */
    private final EntityDeletionOrUpdateAdapter<History> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds the three adapters and the delete-all statement once. Each keeps its SQL and is
     * reused on every call.
     */
    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<History>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `history` (`id`,`name`,`authorName`,`typeName`,`brief`,`coverUrl`,`lastTime`,`lastPos`,`wordCount`,`owner`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, History value) {
                bindHistory(statement, value);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<History>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, History value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<History>(database) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint failure aborts this statement and throws, which then
                // skips setTransactionSuccessful in updateAll.
                return "UPDATE OR ABORT `history` SET `id` = ?,`name` = ?,`authorName` = ?,`typeName` = ?,`brief` = ?,`coverUrl` = ?,`lastTime` = ?,`lastPos` = ?,`wordCount` = ?,`owner` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, History value) {
                bindHistory(statement, value);
                // bindHistory fills placeholders 1 to 10, and index 11 is the WHERE placeholder.
                // The row is therefore found by the same id that it sets.
                statement.bindLong(11, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM history";
                return query;
            }
        };
    }

    /**
     * lastPos is converted by the static PositionConverters, so no converter instance is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Binds the ten columns in the order of the INSERT and UPDATE column lists.
    private static void bindHistory(SupportSQLiteStatement statement, History value) {
        statement.bindLong(1, value.getId());
        bindString(statement, 2, value.getName());
        bindString(statement, 3, value.getAuthorName());
        bindString(statement, 4, value.getTypeName());
        bindString(statement, 5, value.getBrief());
        bindString(statement, 6, value.getCoverUrl());
        statement.bindLong(7, value.getLastTime());
        // PositionConverters.toJson is called only for a non-null lastPos, so the converter never
        // receives null.
        bindString(statement, 8, value.getLastPos() == null ? null : PositionConverters.toJson(value.getLastPos()));
        statement.bindLong(9, value.getWordCount());
        // owner is nullable and bound as a long when present.
        if (value.getOwner() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, value.getOwner());
        }
    }

    /**
     * Used for every text column, so a null string is bound as NULL instead of being passed to
     * bindString.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Maps the cursor's current row to a History, so the caller must first move the cursor onto a
     * row. Column indexes are looked up by name on every call, which means once per row in
     * queryList.
     */
    private static History __entityCursorConverter_comZenrivoBlackpearlPersistenceHistory(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
        final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
        final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
        final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
        final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
        final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPos");
        final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        // lastPos is read first as raw text, so fromJson runs only for non-null values.
        final String _tmpLastPos = _cursor.isNull(_cursorIndexOfLastPos) ? null : _cursor.getString(_cursorIndexOfLastPos);
        // The arguments follow the column order id, name, authorName, typeName, brief, coverUrl,
        // lastTime, lastPos, wordCount, owner. lastTime and wordCount are read without null
        // checks.
        return new History(_cursor.getLong(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                _cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName),
                _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName),
                _cursor.isNull(_cursorIndexOfBrief) ? null : _cursor.getString(_cursorIndexOfBrief),
                _cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl),
                _cursor.getLong(_cursorIndexOfLastTime),
                _tmpLastPos == null ? null : PositionConverters.fromJson(_tmpLastPos),
                _cursor.getLong(_cursorIndexOfWordCount),
                _cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getLong(_cursorIndexOfOwner));
    }

    // Runs the query once and maps every row; the statement is released by the caller.
    private List<History> queryList(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Capacity comes from the row count. A query with no rows returns an empty list.
            final List<History> _result = new ArrayList<History>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comZenrivoBlackpearlPersistenceHistory(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // The query is rerun whenever history changes; the statement is released with the callable.
    private LiveData<List<History>> observeList(String _sql) {
        // Zero bound arguments, so only SQL without placeholders can be passed in.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only changes reported for the history table rerun the query. Each new result is
        // delivered to the LiveData's observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                return queryList(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<History> getAll() {
        // Ordered by id descending, not by lastTime like the observed lists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history Order by id DESC", 0);
        this.database.assertNotMainThread();
        try {
            return queryList(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<History>> observeAll() {
        return observeList("SELECT * FROM history Order by lastTime DESC");
    }

    @Override
    public LiveData<List<History>> observeAllRecent() {
        // Same SQL as observeAll. Each call still gets its own LiveData and its own query.
        return observeList("SELECT * FROM history Order by lastTime DESC");
    }

    @Override
    public LiveData<List<History>> getVisitorHistory() {
        // Only rows whose owner column is 0. A row with a NULL owner appears in neither this list
        // nor the owner = 1 list.
        return observeList("SELECT * FROM history where owner = 0 Order by lastTime DESC");
    }

    @Override
    public LiveData<List<History>> getUserHistory() {
        return observeList("SELECT * FROM history where owner = 1 Order by lastTime DESC");
    }

    /**
     * Emits the row with this id, or fails with an error when there is none.
     */
    @Override
    public Single<History> observeById(long id) {
        // The id is bound once here. Every subscription to the returned Single runs call() again
        // with this same statement and id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history where id = ?", 1);
        _statement.bindLong(1, id);
        return Single.fromCallable(new Callable<History>() {
            @Override
            public History call() throws Exception {
                final Cursor _cursor = DBUtil.query(HistoryDaoImpl.this.database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return __entityCursorConverter_comZenrivoBlackpearlPersistenceHistory(_cursor);
                    }
                    // A Single cannot emit null, so a missing row is reported through this
                    // exception. Its message includes the SQL.
                    throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable itself is finalized, because every new
                // subscription reuses the statement.
                _statement.release();
            }
        });
    }

    @Override
    public Single<History> getHistory(long id) {
        // Same Single as observeById, including the error when the id has no row.
        return observeById(id);
    }

    @Override
    public Single<History> findHistory(long id) {
        // Also delegates to observeById, so all three lookups behave the same way.
        return observeById(id);
    }

    @Override
    public long insert(History history) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // An existing id is replaced rather than rejected. The returned value is the row id
            // that SQLite reports for the write.
            long _result = this.insertionAdapter.insertAndReturnId(history);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<History> histories) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All rows are written in one transaction. A failure partway skips the commit, so none
            // of the list is kept.
            this.insertionAdapter.insert(histories);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<History> histories) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The affected-row total from handleMultiple is discarded. A History whose id has no
            // stored row is skipped without error.
            this.updateAdapter.handleMultiple(histories);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(History history) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns 1 when a row with this id existed and 0 otherwise.
            int _total = this.deletionAdapter.handle(history);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from history", 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // count(*) produces a single row whose first column holds the count. The 0 branch
            // applies only when the cursor has no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row. The number removed is not reported to the caller.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void clear() {
        // Behaves exactly like deleteAll, including the main-thread check and the transaction.
        deleteAll();
    }
}
