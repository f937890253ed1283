/*
 * Stores, removes and reads rows of the download_novel table for the DownloadNovelDao interface.
 * Write helpers are built once in the constructor and reused on every call. Each write checks that
 * it is off the main thread, then runs inside a database transaction. Each read builds a
 * RoomSQLiteQuery, walks a Cursor and turns every row into a DownloadNovel through its
 * seven-argument constructor. observeAll is the only read that returns LiveData; the other reads
 * run at once and release their query before returning. The column order id, updateAt, count,
 * size, localUpdateTime, localPath, novel is shared by the insert binding and every cursor read,
 * so a column change must be made in both places.
 */
package com.zenrivo.blackpearl.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the download_novel table. Writes follow the same pattern as the chapter DAO. Work runs
 * in try. setTransactionSuccessful() is reached only on success. endTransaction() and the statement hand-back run in finally.
 */
public final class DownloadNovelDaoImpl implements DownloadNovelDao {
    /**
     * Shared by every adapter and statement below. Transactions, main-thread checks, queries and
     * change tracking for LiveData all go through this one database.
     */
    private final RoomDatabase database;

    /**
     * Used only by insert. Its bind and createQuery together define the full column layout of a
     * write.
     */
    private final EntityInsertionAdapter<DownloadNovel> insertionAdapter;

    /**
     * Used by deleteNovels, and through it by delete. It removes rows one object at a time,
     * matched by id.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadNovel> deletionAdapter;

    /**
     * Reusable statement with no parameters, acquired and released around each deleteAll call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable statement whose single placeholder is rebound with a new id on every deleteById
     * call.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Builds the four write helpers once from the given database. Reads do not use fields; they
     * build their query objects on each call instead.
     */
    public DownloadNovelDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        // Parameter indexes 1..7 must match the column list of the INSERT below. Count, size,
        // localUpdateTime, localPath and novel may be null and are stored as SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter<DownloadNovel>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadNovel value) {
                // id and updateAt are bound without a null check, unlike the five nullable columns
                // that follow.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getUpdateAt());
                if (value.getCount() == null) {
                    statement.bindNull(3);
                } else {
                    // bindLong widens the Integer. For example, a count of 12 is stored as 12, and
                    // the readers get 12 back through getInt.
                    statement.bindLong(3, value.getCount());
                }
                if (value.getSize() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getSize());
                }
                if (value.getLocalUpdateTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getLocalUpdateTime());
                }
                if (value.getLocalPath() == null) {
                    statement.bindNull(6);
                } else {
                    // localPath and novel are the only text columns, so they are the only ones
                    // bound with bindString.
                    statement.bindString(6, value.getLocalPath());
                }
                if (value.getNovel() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getNovel());
                }
            }

            @Override
            public String createQuery() {
                // A novel whose id already exists replaces the stored row. Every column is
                // overwritten, including the ones passed as null.
                return "INSERT OR REPLACE INTO `download_novel` (`id`,`updateAt`,`count`,`size`,`localUpdateTime`,`localPath`,`novel`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Deletes by primary key only. The other fields of each DownloadNovel are ignored, so an
        // object with just the right id is enough.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadNovel>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadNovel value) {
                statement.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                // This placeholder is the one filled by bind above. An id with no matching row
                // deletes nothing and adds 0 to the total that handleMultiple returns.
                return "DELETE FROM `download_novel` WHERE `id` = ?";
            }
        };
        // No WHERE clause, so one execution removes every row, however many there are.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM download_novel";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholder at index 1 is bound in deleteById.
                final String query = "DELETE  FROM download_novel where id = ?";
                return query;
            }
        };
    }

    /**
     * No type converters are needed. The columns map directly to long, Integer, Long and String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(DownloadNovel novel) {
        // Room's check throws when this is called on the main thread, so callers must run insert
        // on a background thread.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the written row. Because the insert uses
            // OR REPLACE, a duplicate id does not fail here.
            long _result = this.insertionAdapter.insertAndReturnId(novel);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // If setTransactionSuccessful was skipped because the insert threw, endTransaction
            // rolls back, so a failed insert leaves the table unchanged.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is obtained before try and returned through release(stmt) in finally, so it is
        // handed back even when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but deleteAll discards it,
            // so a caller cannot tell an already empty table from a full one.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteById(long id) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.deleteByIdStatement.acquire();
        // The id is bound before the try block, so the delete always runs with the parameter set.
        stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // An id with no stored row is not an error. The statement simply affects zero rows and
            // the transaction still commits.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(stmt);
        }
    }

    @Override
    public int deleteNovels(List<DownloadNovel> novels) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handleMultiple() runs over the whole list inside one try block, and its return value is passed
            // back as the total. An empty list reaches setTransactionSuccessful() with nothing deleted. If any element
            // throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
            int _total = this.deletionAdapter.handleMultiple(novels);
            this.database.setTransactionSuccessful();
            // The total counts only rows actually removed. For example, a list of three novels
            // where one id is not stored returns 2.
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(List<DownloadNovel> novels) {
        // Shares the transaction and count of deleteNovels, so any change there changes this
        // method too.
        return deleteNovels(novels);
    }

    @Override
    public LiveData<List<DownloadNovel>> observeAll() {
        // Newest localUpdateTime comes first. In descending order SQLite puts NULL values last, so
        // novels without a local update time trail the list.
        final String _sql = "SELECT * FROM download_novel order by localUpdateTime desc";
        // The zero means no parameters are bound. Unlike the other reads, this query has no
        // placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The list is recomputed whenever download_novel is reported as changed. The statement
        // outlives each call() and is released only in finalize.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"download_novel"},false, new Callable<List<DownloadNovel>>() {
            @Override
            public List<DownloadNovel> call() throws Exception {
                // Each run opens and closes its own cursor. Only the shared RoomSQLiteQuery statement is kept
                // between runs.
                final Cursor _cursor = DBUtil.query(DownloadNovelDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run, so the column order of
                    // SELECT * does not matter. A renamed or missing column makes
                    // getColumnIndexOrThrow throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfNovel = CursorUtil.getColumnIndexOrThrow(_cursor, "novel");
                    // The list is sized from the cursor's row count, so it does not grow while
                    // filling. Zero rows give an empty list, never null.
                    final List<DownloadNovel> _result = new ArrayList<DownloadNovel>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one. The loop ends after the last row.
                    while(_cursor.moveToNext()) {
                        final DownloadNovel _item;
                        final long _tmpId;
                        // id and updateAt are read without an isNull check, matching the
                        // unconditional binds in the insertion adapter.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpUpdateAt;
                        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                        final Integer _tmpCount;
                        // count is read with getInt into an Integer. A NULL count stays null
                        // instead of turning into 0.
                        if (_cursor.isNull(_cursorIndexOfCount)) {
                            _tmpCount = null;
                        } else {
                            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        }
                        final Long _tmpSize;
                        // isNull is checked before getLong so that NULL size and localUpdateTime
                        // are not reported as 0.
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        }
                        final Long _tmpLocalUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                            _tmpLocalUpdateTime = null;
                        } else {
                            _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
                        }
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        final String _tmpNovel;
                        if (_cursor.isNull(_cursorIndexOfNovel)) {
                            _tmpNovel = null;
                        } else {
                            _tmpNovel = _cursor.getString(_cursorIndexOfNovel);
                        }
                        // The arguments follow the table's column order, the same order the
                        // insertion adapter binds them.
                        _item = new DownloadNovel(_tmpId,_tmpUpdateAt,_tmpCount,_tmpSize,_tmpLocalUpdateTime,_tmpLocalPath,_tmpNovel);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup or a read throws, so a failed
                    // run does not leave a cursor open.
                    _cursor.close();
                }
            }

            // The statement must stay alive for as long as the LiveData can rerun the query, so it
            // is released here rather than after call().
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public DownloadNovel findById(long id) {
        final String _sql = "SELECT * FROM download_novel WHERE id = ?";
        // The 1 is the number of placeholders and matches the single ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder indexes start at 1, so _argIndex = 1 fills the only ? with the requested id.
        _statement.bindLong(_argIndex, id);
        this.database.assertNotMainThread();
        // Single-row lookup. id is the column bound by the deletion adapter's key, and only the
        // first row is read.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfNovel = CursorUtil.getColumnIndexOrThrow(_cursor, "novel");
            final DownloadNovel _result;
            // If no row matches, the result is null. Callers must handle a missing id as null
            // rather than as an exception.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final Integer _tmpCount;
                if (_cursor.isNull(_cursorIndexOfCount)) {
                    _tmpCount = null;
                } else {
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                }
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                }
                final Long _tmpLocalUpdateTime;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                    _tmpLocalUpdateTime = null;
                } else {
                    _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final String _tmpNovel;
                if (_cursor.isNull(_cursorIndexOfNovel)) {
                    _tmpNovel = null;
                } else {
                    _tmpNovel = _cursor.getString(_cursorIndexOfNovel);
                }
                // Built from one row only. Null columns come back as null fields, the same way as
                // in the list readers.
                _result = new DownloadNovel(_tmpId,_tmpUpdateAt,_tmpCount,_tmpSize,_tmpLocalUpdateTime,_tmpLocalPath,_tmpNovel);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor is closed, on both the found and the
            // not-found path.
            _statement.release();
        }
    }

    @Override
    public List<DownloadNovel> findByNovelId(long id) {
        // Same query as findById, but every matching row is collected. A missing id gives an empty
        // list rather than null.
        final String _sql = "SELECT * FROM download_novel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound before DBUtil.query runs, so the cursor is already filtered by it.
        _statement.bindLong(_argIndex, id);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfNovel = CursorUtil.getColumnIndexOrThrow(_cursor, "novel");
            // Sized from the cursor's row count, so nothing is allocated beyond the matching rows.
            final List<DownloadNovel> _result = new ArrayList<DownloadNovel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadNovel _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final Integer _tmpCount;
                if (_cursor.isNull(_cursorIndexOfCount)) {
                    _tmpCount = null;
                } else {
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                }
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                }
                final Long _tmpLocalUpdateTime;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                    _tmpLocalUpdateTime = null;
                } else {
                    _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final String _tmpNovel;
                if (_cursor.isNull(_cursorIndexOfNovel)) {
                    _tmpNovel = null;
                } else {
                    _tmpNovel = _cursor.getString(_cursorIndexOfNovel);
                }
                // Each matching row becomes its own DownloadNovel, built in the same column order
                // as in findById.
                _item = new DownloadNovel(_tmpId,_tmpUpdateAt,_tmpCount,_tmpSize,_tmpLocalUpdateTime,_tmpLocalPath,_tmpNovel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and the statement are both released in finally after this single
            // synchronous use.
            _statement.release();
        }
    }

    @Override
    public List<DownloadNovel> getAll() {
        // Unordered. Row order is whatever SQLite returns, unlike observeAll, which sorts by
        // localUpdateTime.
        final String _sql = "SELECT * FROM download_novel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike observeAll, this read runs at once on the calling thread, so the main-thread
        // check applies.
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfNovel = CursorUtil.getColumnIndexOrThrow(_cursor, "novel");
            // One DownloadNovel per stored row. An empty table gives an empty list.
            final List<DownloadNovel> _result = new ArrayList<DownloadNovel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadNovel _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final Integer _tmpCount;
                if (_cursor.isNull(_cursorIndexOfCount)) {
                    _tmpCount = null;
                } else {
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                }
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                }
                final Long _tmpLocalUpdateTime;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                    _tmpLocalUpdateTime = null;
                } else {
                    _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final String _tmpNovel;
                if (_cursor.isNull(_cursorIndexOfNovel)) {
                    _tmpNovel = null;
                } else {
                    _tmpNovel = _cursor.getString(_cursorIndexOfNovel);
                }
                _item = new DownloadNovel(_tmpId,_tmpUpdateAt,_tmpCount,_tmpSize,_tmpLocalUpdateTime,_tmpLocalPath,_tmpNovel);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released. Both happen in finally, so they
            // run even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
