/*
 * Stores and reads the user record in the SQLite `user` table through Room. Each write
 * (insert-or-replace, delete every row, set coin or vip for an id) asserts it is off the main
 * thread, binds parameters into a statement built once in the constructor, and runs it inside a
 * transaction. The shared update and delete statements go back to their adapter after every call.
 * Reads run `SELECT * FROM user` and map only the first row to a User. They do this either once on
 * the caller's thread (getUser) or as LiveData that Room re-runs whenever the table changes
 * (observeUser). Several interface methods just forward to these two reads or to deleteAll.
 */
package com.zenrivo.blackpearl.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserDaoImpl implements UserDao {
    /**
     * Room database that supplies the thread check, transactions, cursors and invalidation tracker
     * used by every method below.
     */
    private final RoomDatabase database;

    /**
     * Binds the ten User fields in the column order of its INSERT query; created once and reused
     * for every insert.
     */
    private final EntityInsertionAdapter<User> insertionAdapter;

    /**
     * Each SharedSQLiteStatement hands out a compiled statement through acquire() and takes it
     * back through release(), so the delete and update methods reuse it instead of compiling SQL
     * on each call.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    private final SharedSQLiteStatement updateCoinAdapter;

    private final SharedSQLiteStatement updateVipAdapter;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, User entity) {
                // Placeholder numbers follow the column list in createQuery, from 1 for id to 10
                // for coin. id is bound without a null check; every other field binds SQL NULL
                // when its getter returns null.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getPortrait() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPortrait());
                }
                if (entity.getGender() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getGender());
                }
                if (entity.getAuthorName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAuthorName());
                }
                if (entity.getVip() == null) {
                    statement.bindNull(6);
                } else {
                    // The nullable number is unboxed into bindLong; vip, expireAt, stars and coin
                    // are all stored as SQLite integers this way.
                    statement.bindLong(6, entity.getVip());
                }
                if (entity.getExpireAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getExpireAt());
                }
                if (entity.getStars() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getStars());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPhone());
                }
                if (entity.getCoin() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10,entity.getCoin());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE: when the new row clashes with an existing one on a unique key,
                // SQLite deletes the old row and writes this one instead of failing.
                return "INSERT OR REPLACE INTO `user` (`id`,`name`,`portrait`,`gender`,`authorName`,`vip`,`expireAt`,`stars`,`phone`,`coin`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed; on an empty table it changes nothing
                // and does not fail.
                String query = "DELETE FROM user";
                return query;
            }
        };

        this.updateCoinAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new coin value and 2 is the id, matching the binds in
                // updateCoin.
                String query = "UPDATE user SET coin= ? WHERE id = ?";
                return query;
            }
        };

        this.updateVipAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "UPDATE user SET vip = ? WHERE id = ?";
                return query;
            }
        };

    }




    /**
     * Tells Room that no type converters are needed; every column binds as a plain string or
     * integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(User users) {
        // Room throws here when called on the main thread, unless the database was built to allow
        // it.
        database.assertNotMainThread();
        // assertNotMainThread() and beginTransaction() sit outside the try, so endTransaction() in finally only runs once beginTransaction() has returned.
        database.beginTransaction();
        try {
            // The adapter acquires its own statement, runs bind() with this user and executes the
            // INSERT OR REPLACE.
            insertionAdapter.insert(users);
            // This is reached only when insert(users) returned normally. endTransaction() in finally runs on both
            // paths.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

        }
    }


    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // The statement from acquire() is handed back through release(stmt) in finally, after endTransaction(), so it is
        // returned even when the delete throws.
        SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
            // The returned row count is not used; deleting zero rows is not an error.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(stmt);
        }
    }

    @Override
    public void updateCoin(long userId, int coin) {
        database.assertNotMainThread();
        SupportSQLiteStatement stmt = updateCoinAdapter.acquire();
        // coin is widened from int to long. If no row has userId, the UPDATE matches nothing and
        // the method returns normally.
        stmt.bindLong(1, coin);
        stmt.bindLong(2, userId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateCoinAdapter.release(stmt);
        }
    }

    @Override
    public void updateVip(long id, int vip) {
        database.assertNotMainThread();
        SupportSQLiteStatement stmt = updateVipAdapter.acquire();
        // Same binding order as updateCoin: the value first, the id second.
        stmt.bindLong(1, vip);
        stmt.bindLong(2, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateVipAdapter.release(stmt);
        }
    }

    @Override
    public void deleteUser() {
        // Delegates to deleteAll, so every row is removed, not one chosen user.
        deleteAll();
    }

    // The next four run the same query as observeUser and getUser.
    @Override
    public LiveData<User> loadUser() {
        return observeUser();
    }

    @Override
    public LiveData<User> getUserLiveData() {
        return observeUser();
    }

    @Override
    public LiveData<User> currentUser() {
        return observeUser();
    }

    /**
     * Synchronous like getUser, so it inherits that method's main-thread check.
     */
    @Override
    public User getCurrentUser() {
        return getUser();
    }

    @Override
    public LiveData<User> observeUser() {
        // This query object is shared by every run of call(). It is passed to release() only from
        // finalize(), not after each read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
        // While the LiveData is observed, Room runs the Callable on its query executor, and again
        // each time a write invalidates the `user` table. Passing false means the query is not
        // wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] { "user" }, false, new Callable<User>() {
            @Override
            public User call() {
                // No copy of the cursor is made and no cancellation signal is passed.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the table's column order; a missing column throws IllegalArgumentException.
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int portrait = CursorUtil.getColumnIndexOrThrow(cursor, "portrait");
                    int gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int authorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
                    int vip = CursorUtil.getColumnIndexOrThrow(cursor, "vip");
                    int expireAt = CursorUtil.getColumnIndexOrThrow(cursor, "expireAt");
                    int stars = CursorUtil.getColumnIndexOrThrow(cursor, "stars");
                    int phone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int coin = CursorUtil.getColumnIndexOrThrow(cursor,"coin");

                    // Stays null when the table is empty, so observers receive null rather than an
                    // exception.
                    User users = null;
                    // Only the first row is read; with no ORDER BY, SQLite does not define which
                    // row that is when several exist.
                    if (cursor.moveToFirst()) {
                        // id is read without an isNull check, unlike the nine other columns.
                        final long userId = cursor.getLong(id);
                        final String userName;
                        if (cursor.isNull(name)) {
                            userName = null;
                        } else {
                            userName = cursor.getString(name);
                        }
                        final String userPortrait;
                        if (cursor.isNull(portrait)) {
                            userPortrait = null;
                        } else {
                            userPortrait = cursor.getString(portrait);
                        }
                        final String userGender;
                        if (cursor.isNull(gender)) {
                            userGender = null;
                        } else {
                            userGender = cursor.getString(gender);
                        }
                        final String userAuthorName;
                        if (cursor.isNull(authorName)) {
                            userAuthorName = null;
                        } else {
                            userAuthorName = cursor.getString(authorName);
                        }
                        final Integer userVip;
                        if (cursor.isNull(vip)) {
                            userVip = null;
                        } else {
                            // SQL NULL becomes a null Integer; any other value is read with getInt
                            // and boxed.
                            userVip = cursor.getInt(vip);
                        }
                        final Long userExpireAt;
                        if (cursor.isNull(expireAt)) {
                            userExpireAt = null;
                        } else {
                            userExpireAt = cursor.getLong(expireAt);
                        }
                        final Integer userStars;
                        if (cursor.isNull(stars)) {
                            userStars = null;
                        } else {
                            userStars = cursor.getInt(stars);
                        }
                        final String userPhone;
                        if (cursor.isNull(phone)) {
                            userPhone = null;
                        } else {
                            userPhone = cursor.getString(phone);
                        }
                        Integer userCoin;
                        if (cursor.isNull(coin)) {
                            userCoin = null;
                        } else {
                            userCoin = cursor.getInt(coin);
                        }
                        // Argument order must match the User constructor: id, name, portrait,
                        // gender, authorName, vip, expireAt, stars, phone, coin.
                        users = new User(userId, userName, userPortrait, userGender, userAuthorName, userVip, userExpireAt, userStars, userPhone, userCoin);
                    }
                    return users;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public User getUser() {
        // Unlike observeUser, this runs once on the caller's thread and builds a fresh query
        // object on each call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
        database.assertNotMainThread();
        // Returned as null when the table is empty.
        User users = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int portrait = CursorUtil.getColumnIndexOrThrow(cursor, "portrait");
            int gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int authorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            int vip = CursorUtil.getColumnIndexOrThrow(cursor, "vip");
            int expireAt = CursorUtil.getColumnIndexOrThrow(cursor, "expireAt");
            int stars = CursorUtil.getColumnIndexOrThrow(cursor, "stars");
            int phone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int coin = CursorUtil.getColumnIndexOrThrow(cursor,"coin");
            // Same single-row mapping as observeUser: only the first row is read, and each
            // nullable column is checked with isNull.
            if (cursor.moveToFirst()) {
                final long userId = cursor.getLong(id);
                final String userName;
                if (cursor.isNull(name)) {
                    userName = null;
                } else {
                    userName = cursor.getString(name);
                }
                final String userPortrait;
                if (cursor.isNull(portrait)) {
                    userPortrait = null;
                } else {
                    userPortrait = cursor.getString(portrait);
                }
                final String userGender;
                if (cursor.isNull(gender)) {
                    userGender = null;
                } else {
                    userGender = cursor.getString(gender);
                }
                final String userAuthorName;
                if (cursor.isNull(authorName)) {
                    userAuthorName = null;
                } else {
                    userAuthorName = cursor.getString(authorName);
                }
                final Integer userVip;
                if (cursor.isNull(vip)) {
                    userVip = null;
                } else {
                    userVip = cursor.getInt(vip);
                }
                final Long userExpireAt;
                if (cursor.isNull(expireAt)) {
                    userExpireAt = null;
                } else {
                    userExpireAt = cursor.getLong(expireAt);
                }
                final Integer userStars;
                if (cursor.isNull(stars)) {
                    userStars = null;
                } else {
                    userStars = cursor.getInt(stars);
                }
                final String userPhone;
                if (cursor.isNull(phone)) {
                    userPhone = null;
                } else {
                    userPhone = cursor.getString(phone);
                }
                Integer userCoin;
                if (cursor.isNull(coin)) {
                    userCoin = null;
                } else {
                    userCoin = cursor.getInt(coin);
                }
                users = new User(userId, userName, userPortrait, userGender, userAuthorName, userVip, userExpireAt, userStars, userPhone, userCoin);
            }
            return users;
        } finally {
            cursor.close();
            // query is local here, so release() is called after every read, unlike in observeUser.
            query.release();
        }
    }
}
