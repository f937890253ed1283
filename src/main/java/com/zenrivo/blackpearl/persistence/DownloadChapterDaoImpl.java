/*
 * Stores, deletes and reads downloaded chapters in the download_chapter table through Room's
 * low-level API. The constructor builds one insertion adapter and three reusable delete statements
 * on the same RoomDatabase. Each write checks it is off the main thread and runs in its own
 * transaction, and each delete binds its shared statement before use. Reads turn cursor rows into
 * DownloadChapter objects ordered by sort, either once (getByNovelId, which findByNovelId and
 * findAllByNovelId both call) or as LiveData that reruns whenever the table changes. Column names,
 * bind indexes and the entity constructor's argument order must all stay in step.
 */
package com.zenrivo.blackpearl.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
 * DAO for the download_chapter table. Every write below follows one pattern. The statement is
 * prepared and bound before the try block. The work runs inside try. setTransactionSuccessful() is reached only if
 * nothing threw. endTransaction() and the statement hand-back sit in finally, so they run on failure too.
 */
public final class DownloadChapterDaoImpl implements DownloadChapterDao {
    /**
     * Shared by every method for thread checks, transactions, queries and change tracking.
     */
    private final RoomDatabase database;

    /**
     * Runs the INSERT OR REPLACE for single rows and lists alike, reusing one compiled statement.
     */
    private final EntityInsertionAdapter<DownloadChapter> insertionAdapter;

    /**
     * A SharedSQLiteStatement reuses one compiled statement; acquire and release bracket each use,
     * so two callers are not handed the same statement at once.
     */
    private final SharedSQLiteStatement deleteByNovelIdStatement;

    /**
     * Has no placeholders, so deleteAll binds nothing before executing.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Filled with a single id by deleteById.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * The SQL is only described here; Room compiles each statement when it is first acquired or
     * first used for an insert.
     */
    public DownloadChapterDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        // Binds one DownloadChapter to the INSERT. The indexes 1..6 must match the column order in
        // the SQL string below. Reordering either one without the other silently writes values
        // into the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<DownloadChapter>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadChapter value) {
                // The first three columns are bound without a null check; only the last three may
                // become NULL.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getNovelId());
                statement.bindLong(3, value.getUpdateAt());
                // sort, localPath and chapter are nullable. A null field becomes SQL NULL rather
                // than a default value, and the readers below map NULL back to null.
                if (value.getSort() == null) {
                    statement.bindNull(4);
                } else {
                    // bindLong unboxes the Long; the null check above keeps that from throwing.
                    statement.bindLong(4, value.getSort());
                }
                if (value.getLocalPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLocalPath());
                }
                if (value.getChapter() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getChapter());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means inserting an id that already exists overwrites that row instead
                // of failing. Re-downloading a chapter with the same id therefore updates it in
                // place.
                return "INSERT OR REPLACE INTO `download_chapter` (`id`,`novelId`,`updateAt`,`sort`,`localPath`,`chapter`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deleteByNovelIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The double space is harmless to SQL. The single placeholder is filled by
                // deleteByNovelId.
                final String query = "DELETE  FROM download_chapter where novelId = ?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM download_chapter";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholder at index 1 is bound by deleteById before execution.
                final String query = "DELETE  FROM download_chapter where id = ?";
                return query;
            }
        };
    }

    /**
     * No type converters are needed, because every column is a long, a Long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<DownloadChapter> chapters) {
        // The whole list goes through one try block. If any element throws, setTransactionSuccessful() is skipped, and
        // endTransaction() still runs in finally. An empty list executes no insert.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Binds and executes each element in turn on the same compiled statement, all inside
            // this one transaction.
            this.insertionAdapter.insert(chapters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is obtained before the try block and is always given back through release(stmt)
        // in finally. Moving release() out of finally would leak it when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The deleted row count this returns is dropped, so callers cannot tell how many rows
            // went.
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
        // The id is bound before execution. Binding after executeUpdateDelete would run the delete
        // with an unbound parameter.
        stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(stmt);
        }
    }

    @Override
    public long insert(DownloadChapter downloadChapter) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The returned long comes straight from insertAndReturnId(). It is returned only after setTransactionSuccessful() has run; if
            // setTransactionSuccessful() throws, the caller gets the exception instead.
            long _result = this.insertionAdapter.insertAndReturnId(downloadChapter);
            this.database.setTransactionSuccessful();
            // The value is the row id SQLite reports for the inserted row.
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByNovelId(long novelId) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.deleteByNovelIdStatement.acquire();
        // Removes every chapter of one novel in a single statement. A novelId with no rows deletes
        // nothing and does not fail.
        stmt.bindLong(1, novelId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByNovelIdStatement.release(stmt);
        }
    }

    @Override
    public LiveData<List<DownloadChapter>> observeByNovelId(long nid) {
        // Ascending sort. SQLite places NULL sort values first, so chapters without a sort number
        // come before numbered ones.
        final String _sql = "SELECT * FROM download_chapter WHERE novelId = ? ORDER BY sort";
        // Sized for one argument, the novelId bound next.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nid);
        // The query is rerun whenever download_chapter is named as changed, so observers get a
        // fresh list after each insert or delete on that table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"download_chapter"},false, new Callable<List<DownloadChapter>>() {
            // Room runs call() off the main thread each time the LiveData is active and the table
            // has changed; the false passed to createLiveData means it runs outside a transaction.
            @Override
            public List<DownloadChapter> call() throws Exception {
                // The cursor is closed in finally on every run. The RoomSQLiteQuery statement is kept, because
                // call() may run again on later table changes.
                final Cursor _cursor = DBUtil.query(DownloadChapterDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up once per run, not per row; a missing column
                    // throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNovelId = CursorUtil.getColumnIndexOrThrow(_cursor, "novelId");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                    final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
                    // The capacity hint is the row count, so the list does not grow while it is
                    // filled. With zero rows the result is an empty list, never null.
                    final List<DownloadChapter> _result = new ArrayList<DownloadChapter>(_cursor.getCount());
                    // moveToNext returns false past the last row, so an empty result skips the
                    // loop.
                    while(_cursor.moveToNext()) {
                        final DownloadChapter _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpNovelId;
                        _tmpNovelId = _cursor.getLong(_cursorIndexOfNovelId);
                        final long _tmpUpdateAt;
                        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                        final Long _tmpSort;
                        // Nullable columns are checked with isNull first. getLong on a NULL column
                        // would return 0, and a missing sort would become indistinguishable from
                        // sort 0.
                        if (_cursor.isNull(_cursorIndexOfSort)) {
                            _tmpSort = null;
                        } else {
                            _tmpSort = _cursor.getLong(_cursorIndexOfSort);
                        }
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        final String _tmpChapter;
                        if (_cursor.isNull(_cursorIndexOfChapter)) {
                            _tmpChapter = null;
                        } else {
                            _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                        }
                        // Arguments follow the column order id, novelId, updateAt, sort,
                        // localPath, chapter; swapping two of the same type would compile yet mix
                        // up the values.
                        _item = new DownloadChapter(_tmpId,_tmpNovelId,_tmpUpdateAt,_tmpSort,_tmpLocalPath,_tmpChapter);
                        _result.add(_item);
                    }
                    // A new list is built on each run, so observers never share an earlier result.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound statement is released only when this Callable is collected, because the
            // LiveData may keep calling call() until then.
            @Override
            protected void finalize() {
                // Hands the query object back to Room's shared pool, where a later acquire may
                // reuse it.
                _statement.release();
            }
        });
    }

    @Override
    public List<DownloadChapter> findByNovelId(long novelId) {
        // Returns exactly what getByNovelId returns for the same id, including its main-thread
        // check.
        return getByNovelId(novelId);
    }

    @Override
    public List<DownloadChapter> findAllByNovelId(long novelId) {
        // Same delegate as findByNovelId, so both give identical rows in identical order.
        return getByNovelId(novelId);
    }

    @Override
    public List<DownloadChapter> getByNovelId(long nid) {
        // Same query and ordering as observeByNovelId; e.g. rows with sort 2, null and 1 come back
        // in the order null, 1, 2.
        final String _sql = "SELECT * FROM download_chapter WHERE novelId = ? ORDER BY sort";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nid);
        // Throws on the main thread before any query runs.
        this.database.assertNotMainThread();
        // Synchronous read. Unlike observeByNovelId, this releases the statement in finally right
        // after one use.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNovelId = CursorUtil.getColumnIndexOrThrow(_cursor, "novelId");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            // Presized to the row count, as in the observed query.
            final List<DownloadChapter> _result = new ArrayList<DownloadChapter>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadChapter _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpNovelId;
                _tmpNovelId = _cursor.getLong(_cursorIndexOfNovelId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final Long _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                    _tmpSort = null;
                } else {
                    _tmpSort = _cursor.getLong(_cursorIndexOfSort);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final String _tmpChapter;
                if (_cursor.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null;
                } else {
                    _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                }
                _item = new DownloadChapter(_tmpId,_tmpNovelId,_tmpUpdateAt,_tmpSort,_tmpLocalPath,_tmpChapter);
                _result.add(_item);
            }
            // An empty list when no rows match, never null; the finally block below still runs
            // after this return.
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the statement is released. Both run even if mapping a
            // row throws.
            _statement.release();
        }
    }
}
