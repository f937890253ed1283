package com.zenrivo.blackpearl.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c1.b;
import androidx.room.c1.c_2;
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
 * DAO for the download_chapter table. Every write below follows one pattern. The statement is
 * prepared and bound before the try block. The work runs inside try. A() is reached only if
 * nothing threw. g() and the statement hand-back sit in finally, so they run on failure too.
 */
public final class DownloadChapterDao2 implements DownloadChapterDao {
    private final r0 database;

    private final e0<DownloadChapter> insertionAdapter;

    private final z0 deleteByNovelIdStatement;

    private final z0 deleteAllStatement;

    private final z0 deleteByIdStatement;

    public DownloadChapterDao2(r0 database) {
        super();
        this.database = database;
        // Binds one DownloadChapter to the INSERT. The indexes 1..6 must match the column order in
        // the SQL string below. Reordering either one without the other silently writes values
        // into the wrong columns.
        this.insertionAdapter = new e0<DownloadChapter>(database) {
            @Override
            public void g(k_2 statement, DownloadChapter value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getNovelId());
                statement.bindLong(3, value.getUpdateAt());
                // sort, localPath and chapter are nullable. A null field becomes SQL NULL rather
                // than a default value, and the readers below map NULL back to null.
                if (value.getSort() == null) {
                    statement.bindNull(4);
                } else {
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
            public String d() {
                // OR REPLACE means inserting an id that already exists overwrites that row instead
                // of failing. Re-downloading a chapter with the same id therefore updates it in
                // place.
                return "INSERT OR REPLACE INTO `download_chapter` (`id`,`novelId`,`updateAt`,`sort`,`localPath`,`chapter`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deleteByNovelIdStatement = new z0(database) {
            @Override
            public String d() {
                // The double space is harmless to SQL. The single placeholder is filled by
                // deleteByNovelId.
                final String query = "DELETE  FROM download_chapter where novelId = ?";
                return query;
            }
        };
        this.deleteAllStatement = new z0(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM download_chapter";
                return query;
            }
        };
        this.deleteByIdStatement = new z0(database) {
            @Override
            public String d() {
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
        // The whole list goes through one try block. If any element throws, A() is skipped, and
        // g() still runs in finally. An empty list executes no insert.
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.h(chapters);
            this.database.A();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The statement is obtained before the try block and is always given back through f(stmt)
        // in finally. Moving f() out of finally would leak it when the delete throws.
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
        // The id is bound before execution. Binding after executeUpdateDelete would run the delete
        // with an unbound parameter.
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
    public long insert(DownloadChapter downloadChapter) {
        this.database.b();
        this.database.c();
        try {
            // The returned long comes straight from j(). It is returned only after A() has run; if
            // A() throws, the caller gets the exception instead.
            long _result = this.insertionAdapter.j(downloadChapter);
            this.database.A();
            return _result;
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteByNovelId(long novelId) {
        this.database.b();
        final k_2 stmt = this.deleteByNovelIdStatement.a();
        // Removes every chapter of one novel in a single statement. A novelId with no rows deletes
        // nothing and does not fail.
        stmt.bindLong(1, novelId);
        this.database.c();
        try {
            stmt.executeUpdateDelete();
            this.database.A();
        } finally {
            this.database.g();
            this.deleteByNovelIdStatement.f(stmt);
        }
    }

    @Override
    public LiveData<List<DownloadChapter>> observeByNovelId(long nid) {
        // Ascending sort. SQLite places NULL sort values first, so chapters without a sort number
        // come before numbered ones.
        final String _sql = "SELECT * FROM download_chapter WHERE novelId = ? ORDER BY sort";
        final u0 _statement = u0.c(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nid);
        // The query is rerun whenever download_chapter is named as changed, so observers get a
        // fresh list after each insert or delete on that table.
        return this.database.j().e(new String[]{"download_chapter"},false, new Callable<List<DownloadChapter>>() {
            @Override
            public List<DownloadChapter> call() throws Exception {
                // The cursor is closed in finally on every run. The u0 statement is kept, because
                // call() may run again on later table changes.
                final Cursor _cursor = c_2.b(DownloadChapterDao2.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfNovelId = b.e(_cursor, "novelId");
                    final int _cursorIndexOfUpdateAt = b.e(_cursor, "updateAt");
                    final int _cursorIndexOfSort = b.e(_cursor, "sort");
                    final int _cursorIndexOfLocalPath = b.e(_cursor, "localPath");
                    final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
                    // The capacity hint is the row count, so the list does not grow while it is
                    // filled. With zero rows the result is an empty list, never null.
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
                        _item = new DownloadChapter(_tmpId,_tmpNovelId,_tmpUpdateAt,_tmpSort,_tmpLocalPath,_tmpChapter);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound statement is released only when this Callable is collected, because the
            // LiveData may keep calling call() until then.
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    @Override
    public List<DownloadChapter> getByNovelId(long nid) {
        final String _sql = "SELECT * FROM download_chapter WHERE novelId = ? ORDER BY sort";
        final u0 _statement = u0.c(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nid);
        this.database.b();
        // Synchronous read. Unlike observeByNovelId, this releases the statement in finally right
        // after one use.
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfNovelId = b.e(_cursor, "novelId");
            final int _cursorIndexOfUpdateAt = b.e(_cursor, "updateAt");
            final int _cursorIndexOfSort = b.e(_cursor, "sort");
            final int _cursorIndexOfLocalPath = b.e(_cursor, "localPath");
            final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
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
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the statement is released. Both run even if mapping a
            // row throws.
            _statement.f();
        }
    }
}
