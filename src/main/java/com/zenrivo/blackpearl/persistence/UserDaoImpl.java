package com.zenrivo.blackpearl.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e0;
import androidx.room.r0;
import androidx.room.u0;
import androidx.room.z0;

import c.i.a.k_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the `user` table. Column names, bind positions and the User constructor
 * argument order below must all change together.
 */
public final class UserDaoImpl implements UserDao {
    private final r0 database;

    private final e0<User> insertionAdapter;

    private final z0 deleteAllAdapter;

    private final z0 updateCoinAdapter;

    public UserDaoImpl(r0 database) {
        this.database = database;
        this.insertionAdapter = new e0<User>(database) {
            @Override
            public void g(k_2 statement, User entity) {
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
            public String d() {
                // On a uniqueness conflict SQLite deletes the old row and writes this one, so
                // inserting an existing row replaces it instead of failing.
                return "INSERT OR REPLACE INTO `user` (`id`,`name`,`portrait`,`gender`,`authorName`,`vip`,`expireAt`,`stars`,`phone`,`coin`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.deleteAllAdapter = new z0(database) {
            @Override
            public String d() {
                // There is no WHERE clause, so every row is removed.
                String query = "DELETE FROM user";
                return query;
            }
        };

        this.updateCoinAdapter = new z0(database) {
            @Override
            public String d() {
                // Placeholder 1 is the coin and 2 is the id, and updateCoin binds in that order.
                // An id with no matching row changes nothing and raises no error.
                String query = "UPDATE user SET coin= ? WHERE id = ?";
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

    @Override
    public void insert(User users) {
        database.b();
        // b() and c() sit outside the try, so g() in finally only runs once c() has returned.
        database.c();
        try {
            insertionAdapter.i(users);
            // This is reached only when i(users) returned normally. g() in finally runs on both
            // paths.
            database.A();
        } finally {
            database.g();

        }
    }


    @Override
    public void deleteAll() {
        database.b();
        // The statement from a() is handed back through f(stmt) in finally, after g(), so it is
        // returned even when the delete throws.
        k_2 stmt = deleteAllAdapter.a();
        database.c();
        try {
            stmt.executeUpdateDelete();
            database.A();
        } finally {
            database.g();
            deleteAllAdapter.f(stmt);
        }
    }

    @Override
    public void updateCoin(long userId, int coin) {
        database.b();
        k_2 stmt = updateCoinAdapter.a();
        // The int coin widens to long for binding.
        stmt.bindLong(1, coin);
        stmt.bindLong(2, userId);
        database.c();
        try {
            stmt.executeUpdateDelete();
            database.A();
        } finally {
            database.g();
            updateCoinAdapter.f(stmt);
        }
    }

    @Override
    public LiveData<User> observeUser() {
        // This query object is shared by every run of call(). It is passed to f() only from
        // finalize(), not after each read.
        final u0 query = u0.c("SELECT * FROM user", 0);
        return database.j().e(new String[] { "user" }, false, new Callable<User>() {
            @Override
            public User call() {
                Cursor cursor = androidx.room.c1.c_2.b(database, query, false, null);
                try {
                    // Columns are looked up by name, so the reads below do not depend on the order
                    // SELECT * returns them in.
                    int id = androidx.room.c1.b.e(cursor, "id");
                    int name = androidx.room.c1.b.e(cursor, "name");
                    int portrait = androidx.room.c1.b.e(cursor, "portrait");
                    int gender = androidx.room.c1.b.e(cursor, "gender");
                    int authorName = androidx.room.c1.b.e(cursor, "authorName");
                    int vip = androidx.room.c1.b.e(cursor, "vip");
                    int expireAt = androidx.room.c1.b.e(cursor, "expireAt");
                    int stars = androidx.room.c1.b.e(cursor, "stars");
                    int phone = androidx.room.c1.b.e(cursor, "phone");
                    int coin = androidx.room.c1.b.e(cursor,"coin");

                    User users = null;
                    // Only the first row is read. An empty table yields null.
                    if (cursor.moveToFirst()) {
                        // id is read without a NULL check, matching the primitive that is always
                        // bound on insert.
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
                        // Numeric columns check isNull first, so SQL NULL reaches User as null
                        // rather than as a number.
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
                        // Argument order must match the User constructor and the column list of
                        // the insert.
                        users = new User(userId, userName, userPortrait, userGender, userAuthorName, userVip, userExpireAt, userStars, userPhone, userCoin);
                    }
                    return users;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // This runs when the callable itself is collected, which is the only point where
                // the shared query is released.
                query.f();
            }
        });
    }

    @Override
    public User getUser() {
        final u0 query = u0.c("SELECT * FROM user", 0);
        database.b();
        User users = null;
        // This is the same row mapping as observeUser, run once per call.
        Cursor cursor = androidx.room.c1.c_2.b(database, query, false, null);
        try {
            int id = androidx.room.c1.b.e(cursor, "id");
            int name = androidx.room.c1.b.e(cursor, "name");
            int portrait = androidx.room.c1.b.e(cursor, "portrait");
            int gender = androidx.room.c1.b.e(cursor, "gender");
            int authorName = androidx.room.c1.b.e(cursor, "authorName");
            int vip = androidx.room.c1.b.e(cursor, "vip");
            int expireAt = androidx.room.c1.b.e(cursor, "expireAt");
            int stars = androidx.room.c1.b.e(cursor, "stars");
            int phone = androidx.room.c1.b.e(cursor, "phone");
            int coin = androidx.room.c1.b.e(cursor,"coin");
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
            // query is local here, so f() is called after every read, unlike in observeUser.
            query.f();
        }
    }
}
