/*
 * Opens, creates and checks the SQLite file behind ChatDatabase. createOpenHelper gives Room a
 * delegate that creates the `chat` table and Room's master table on first open, then checks on
 * every open that the live table matches MessageEntity column by column. The schema string, the
 * column list and the identity hash must therefore change together with MessageEntity.
 * clearAllTables empties the table, and getChatDao lazily creates one DAO per database.
 */
package com.elbetec.dictionaryandlanguagetranslator.local_storage.chat;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The ChatDatabase implementation that Room loads by name: it creates and checks the table
 * `chat` and hands out the one ChatDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
    // This must match the columns checked in onValidateSchema, or validation fails on the first
    // open after creation.
    private static final String CREATE_CHAT = "CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_input` TEXT, `msg_output` TEXT, `lang_code_input` TEXT, `lang_code_output` TEXT, `msg_type` INTEGER NOT NULL)";
    // Written into room_master_table on creation and compared by RoomOpenHelper on open; a file
    // holding a different hash is not accepted.
    private static final String IDENTITY_HASH = "1f16e4c9d144a28b6ce7d2d51f472836";
    private volatile ChatDao _chatDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 1 passed here must equal the version in ChatDatabase's @Database annotation.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_CHAT);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row in room_master_table however
                // often the table creation runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only `chat` is dropped; room_master_table stays and is rewritten by
                // createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `chat`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase has to be set before the invalidation tracker starts, since the
                // tracker and the DAO queries use it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Runs before a migration; with no FTS tables it has nothing of its own to remove.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                // Arguments are name, type, not-null and primary-key position: id is the first key
                // column and not null, and msg_type is not null because its field is a primitive
                // int.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("msg_input", new TableInfo.Column("msg_input", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("msg_output", new TableInfo.Column("msg_output", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("lang_code_input", new TableInfo.Column("lang_code_input", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("lang_code_output", new TableInfo.Column("lang_code_output", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty sets stand for no foreign keys and no indices, so adding either to the
                // entity requires changing this line too.
                TableInfo expected = new TableInfo("chat", columns, new HashSet<>(), new HashSet<>());
                TableInfo existing = TableInfo.read(db, "chat");
                // When they differ, for example msg_type created as nullable, the result carries
                // both descriptions and Room refuses to open the database.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat(MessageEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same hash is passed as both the identity hash and the legacy hash, so only one value
        // is accepted.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches only `chat`, so observable queries are re-run after writes to that
        // table.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "chat");
    }

    @Override
    public void clearAllTables() {
        // Blocking work, so it is refused on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `chat`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletions into the main
            // file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChatDao getChatDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a DAO.
        if (_chatDao == null) {
            synchronized (this) {
                if (_chatDao == null) {
                    _chatDao = new ChatDao_Impl(this);
                }
            }
        }
        return _chatDao;
    }
}
