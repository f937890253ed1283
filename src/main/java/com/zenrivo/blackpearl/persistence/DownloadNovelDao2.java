package com.zenrivo.blackpearl.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c1.b;
import androidx.room.c1.c_2;
import androidx.room.d0;
import androidx.room.e0;
import androidx.room.r0;
import androidx.room.u0;
import androidx.room.z0;

import c.i.a.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the download_novel table. Writes follow the same pattern as the chapter DAO. Work runs
 * in try. A() is reached only on success. g() and the statement hand-back run in finally.
 */
public final class DownloadNovelDao2 implements DownloadNovelDao {
    private final r0 database;

    private final e0<DownloadNovel> insertionAdapter;

    private final d0<DownloadNovel> deletionAdapter;

    private final z0 deleteAllStatement;

    private final z0 deleteByIdStatement;

    public DownloadNovelDao2(r0 database) {
        super();
        this.database = database;
        // Parameter indexes 1..7 must match the column list of the INSERT below. Count, size,
        // localUpdateTime, localPath and novel may be null and are stored as SQL NULL.
        this.insertionAdapter = new e0<DownloadNovel>(database) {
            @Override
            public void g(k_2 statement, DownloadNovel value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getUpdateAt());
                if (value.getCount() == null) {
                    statement.bindNull(3);
                } else {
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
                    statement.bindString(6, value.getLocalPath());
                }
                if (value.getNovel() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getNovel());
                }
            }

            @Override
            public String d() {
                // A novel whose id already exists replaces the stored row. Every column is
                // overwritten, including the ones passed as null.
                return "INSERT OR REPLACE INTO `download_novel` (`id`,`updateAt`,`count`,`size`,`localUpdateTime`,`localPath`,`novel`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Deletes by primary key only. The other fields of each DownloadNovel are ignored, so an
        // object with just the right id is enough.
        this.deletionAdapter = new d0<DownloadNovel>(database) {
            @Override
            public void g(k_2 statement, DownloadNovel value) {
                statement.bindLong(1, value.getId());
            }

            @Override
            public String d() {
                return "DELETE FROM `download_novel` WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new z0(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM download_novel";
                return query;
            }
        };
        this.deleteByIdStatement = new z0(database) {
            @Override
            public String d() {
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
        this.database.b();
        this.database.c();
        try {
            long _result = this.insertionAdapter.j(novel);
            this.database.A();
            return _result;
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The statement is obtained before try and returned through f(stmt) in finally, so it is
        // handed back even when the delete throws.
        final k_2 stmt = this.deleteAllStatement.a();
        this.database.c();
        try {
            stmt.executeUpdateDelete();
            this.database.A();
        } finally {
            this.database.g();
            this.deleteAllStatement.f(stmt);
        }
    }

    @Override
    public void deleteById(long id) {
        this.database.b();
        final k_2 stmt = this.deleteByIdStatement.a();
        // The id is bound before the try block, so the delete always runs with the parameter set.
        stmt.bindLong(1, id);
        this.database.c();
        try {
            stmt.executeUpdateDelete();
            this.database.A();
        } finally {
            this.database.g();
            this.deleteByIdStatement.f(stmt);
        }
    }

    @Override
    public int delete(List<DownloadNovel> novels) {
        this.database.b();
        this.database.c();
        try {
            // i() runs over the whole list inside one try block, and its return value is passed
            // back as the total. An empty list reaches A() with nothing deleted. If any element
            // throws, A() is skipped and g() still runs.
            int _total = this.deletionAdapter.i(novels);
            this.database.A();
            return _total;
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<List<DownloadNovel>> observeAll() {
        // Newest localUpdateTime comes first. In descending order SQLite puts NULL values last, so
        // novels without a local update time trail the list.
        final String _sql = "SELECT * FROM download_novel order by localUpdateTime desc";
        // The zero means no parameters are bound. Unlike the other reads, this query has no
        // placeholder.
        final u0 _statement = u0.c(_sql, 0);
        // The list is recomputed whenever download_novel is reported as changed. The statement
        // outlives each call() and is released only in finalize.
        return this.database.j().e(new String[]{"download_novel"},false, new Callable<List<DownloadNovel>>() {
            @Override
            public List<DownloadNovel> call() throws Exception {
                // Each run opens and closes its own cursor. Only the shared u0 statement is kept
                // between runs.
                final Cursor _cursor = c_2.b(DownloadNovelDao2.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfUpdateAt = b.e(_cursor, "updateAt");
                    final int _cursorIndexOfCount = b.e(_cursor, "count");
                    final int _cursorIndexOfSize = b.e(_cursor, "size");
                    final int _cursorIndexOfLocalUpdateTime = b.e(_cursor, "localUpdateTime");
                    final int _cursorIndexOfLocalPath = b.e(_cursor, "localPath");
                    final int _cursorIndexOfNovel = b.e(_cursor, "novel");
                    final List<DownloadNovel> _result = new ArrayList<DownloadNovel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DownloadNovel _item;
                        final long _tmpId;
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
                        _item = new DownloadNovel(_tmpId,_tmpUpdateAt,_tmpCount,_tmpSize,_tmpLocalUpdateTime,_tmpLocalPath,_tmpNovel);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement must stay alive for as long as the LiveData can rerun the query, so it
            // is released here rather than after call().
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    @Override
    public DownloadNovel getById(long id) {
        final String _sql = "SELECT * FROM download_novel WHERE id = ?";
        final u0 _statement = u0.c(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.b();
        // Single-row lookup. id is the column bound by the deletion adapter's key, and only the
        // first row is read.
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfUpdateAt = b.e(_cursor, "updateAt");
            final int _cursorIndexOfCount = b.e(_cursor, "count");
            final int _cursorIndexOfSize = b.e(_cursor, "size");
            final int _cursorIndexOfLocalUpdateTime = b.e(_cursor, "localUpdateTime");
            final int _cursorIndexOfLocalPath = b.e(_cursor, "localPath");
            final int _cursorIndexOfNovel = b.e(_cursor, "novel");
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
                _result = new DownloadNovel(_tmpId,_tmpUpdateAt,_tmpCount,_tmpSize,_tmpLocalUpdateTime,_tmpLocalPath,_tmpNovel);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor is closed, on both the found and the
            // not-found path.
            _statement.f();
        }
    }

    @Override
    public List<DownloadNovel> getListById(long id) {
        // Same query as getById, but every matching row is collected. A missing id gives an empty
        // list rather than null.
        final String _sql = "SELECT * FROM download_novel WHERE id = ?";
        final u0 _statement = u0.c(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.b();
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfUpdateAt = b.e(_cursor, "updateAt");
            final int _cursorIndexOfCount = b.e(_cursor, "count");
            final int _cursorIndexOfSize = b.e(_cursor, "size");
            final int _cursorIndexOfLocalUpdateTime = b.e(_cursor, "localUpdateTime");
            final int _cursorIndexOfLocalPath = b.e(_cursor, "localPath");
            final int _cursorIndexOfNovel = b.e(_cursor, "novel");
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
            _cursor.close();
            // The cursor and the statement are both released in finally after this single
            // synchronous use.
            _statement.f();
        }
    }

    @Override
    public List<DownloadNovel> getAll() {
        // Unordered. Row order is whatever SQLite returns, unlike observeAll, which sorts by
        // localUpdateTime.
        final String _sql = "SELECT * FROM download_novel";
        final u0 _statement = u0.c(_sql, 0);
        this.database.b();
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfUpdateAt = b.e(_cursor, "updateAt");
            final int _cursorIndexOfCount = b.e(_cursor, "count");
            final int _cursorIndexOfSize = b.e(_cursor, "size");
            final int _cursorIndexOfLocalUpdateTime = b.e(_cursor, "localUpdateTime");
            final int _cursorIndexOfLocalPath = b.e(_cursor, "localPath");
            final int _cursorIndexOfNovel = b.e(_cursor, "novel");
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
            _cursor.close();
            _statement.f();
        }
    }
}
