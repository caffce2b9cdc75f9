/*
 * Stores and reads MessageEntity rows in the Room table `chat` for ChatDao. The constructor builds
 * three adapters that share one database and hold the insert, delete and update SQL and the code
 * that binds an entity's fields to it. Every write runs inside its own transaction, and the two
 * queries map cursor columns back into MessageEntity objects. insert and getAll return RxJava
 * sources that do no work until they are subscribed to, while the other methods run at once on the
 * calling thread.
 */
package com.elbetec.dictionaryandlanguagetranslator.local_storage.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbetec.dictionaryandlanguagetranslator.models.MessageEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
    // The database shared by all three adapters and both queries, and used to begin and end every
    // transaction here.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

    private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

    private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

    // Builds each adapter once; Room adapters reuse their prepared statement across calls instead
    // of compiling the SQL for every write.
    public ChatDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity never inserts the
                // literal key 0; any other id is inserted as given. OR ABORT makes a conflict,
                // such as a duplicate id, fail the statement.
                return "INSERT OR ABORT INTO `chat` (`id`,`msg_input`,`msg_output`,`lang_code_input`,`lang_code_output`,`msg_type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // Parameter numbers follow the column list: 1 id, 2 msg_input, 3 msg_output, 4
                // lang_code_input, 5 lang_code_output, 6 msg_type.
                stmt.bindLong(1, value.id);
                // Each nullable string is bound explicitly as NULL instead of being passed to
                // bindString.
                if (value.msgInput == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.msgInput);
                }
                if (value.msgOutput == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.msgOutput);
                }
                if (value.langCodeInput == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.langCodeInput);
                }
                if (value.langCodeOutput == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.langCodeOutput);
                }
                stmt.bindLong(6, value.msgType);
            }
        };
        this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone; the entity's other fields play no part in the
                // delete.
                return "DELETE FROM `chat` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column, id included, of the row whose id matches. Because the
                // same id fills both the first and the last parameter, the key itself never
                // changes.
                return "UPDATE OR ABORT `chat` SET `id` = ?,`msg_input` = ?,`msg_output` = ?,`lang_code_input` = ?,`lang_code_output` = ?,`msg_type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                stmt.bindLong(1, value.id);
                if (value.msgInput == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.msgInput);
                }
                if (value.msgOutput == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.msgOutput);
                }
                if (value.langCodeInput == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.langCodeInput);
                }
                if (value.langCodeOutput == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.langCodeOutput);
                }
                stmt.bindLong(6, value.msgType);
                // Parameter 7 fills the WHERE clause; for an entity with id 5, the row with id 5
                // is rewritten and keeps id 5.
                stmt.bindLong(7, value.id);
            }
        };
    }

    // The chat table needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable insert(final MessageEntity msg) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMessageEntity.insert(msg);
                    // Reached only if the insert did not throw; endTransaction in the finally
                    // block then commits, or rolls back when this line was skipped.
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public void insertAll(final MessageEntity... msgList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageEntity.insert(msgList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MessageEntity msg) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMessageEntity.handle(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final MessageEntity msg) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfMessageEntity.handle(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _total;
    }

    @Override
    public List<MessageEntity> loadAllByIds(final int[] userIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM chat WHERE id IN (");
        final int _inputSize = userIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The statement comes from Room's pool and goes back to it in the finally block, after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item : userIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMsgInput = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_input");
            final int _cursorIndexOfMsgOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_output");
            final int _cursorIndexOfLangCodeInput = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code_input");
            final int _cursorIndexOfLangCodeOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code_output");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            // Sized to the row count so the list does not need to grow while rows are added.
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MessageEntity _item_1;
                final String _tmpMsgInput;
                // A SQL NULL stays a Java null; only non-null columns are read with getString.
                if (_cursor.isNull(_cursorIndexOfMsgInput)) {
                    _tmpMsgInput = null;
                } else {
                    _tmpMsgInput = _cursor.getString(_cursorIndexOfMsgInput);
                }
                final String _tmpMsgOutput;
                if (_cursor.isNull(_cursorIndexOfMsgOutput)) {
                    _tmpMsgOutput = null;
                } else {
                    _tmpMsgOutput = _cursor.getString(_cursorIndexOfMsgOutput);
                }
                final String _tmpLangCodeInput;
                if (_cursor.isNull(_cursorIndexOfLangCodeInput)) {
                    _tmpLangCodeInput = null;
                } else {
                    _tmpLangCodeInput = _cursor.getString(_cursorIndexOfLangCodeInput);
                }
                final String _tmpLangCodeOutput;
                if (_cursor.isNull(_cursorIndexOfLangCodeOutput)) {
                    _tmpLangCodeOutput = null;
                } else {
                    _tmpLangCodeOutput = _cursor.getString(_cursorIndexOfLangCodeOutput);
                }
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item_1 = new MessageEntity(_tmpMsgInput,_tmpMsgOutput,_tmpLangCodeInput,_tmpLangCodeOutput,_tmpMsgType);
                // The constructor takes no id, so the id is set after the object is created.
                _item_1.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item_1);
            }
            // There is no ORDER BY, so rows come in the order SQLite returns them rather than the
            // order of the ids. Ids with no row are left out, and a repeated id still yields its
            // row only once.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Maybe<List<MessageEntity>> getAll() {
        final String _sql = "SELECT * FROM chat";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<List<MessageEntity>>() {
            @Override
            public List<MessageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMsgInput = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_input");
                    final int _cursorIndexOfMsgOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_output");
                    final int _cursorIndexOfLangCodeInput = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code_input");
                    final int _cursorIndexOfLangCodeOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code_output");
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
                    final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MessageEntity _item;
                        final String _tmpMsgInput;
                        if (_cursor.isNull(_cursorIndexOfMsgInput)) {
                            _tmpMsgInput = null;
                        } else {
                            _tmpMsgInput = _cursor.getString(_cursorIndexOfMsgInput);
                        }
                        final String _tmpMsgOutput;
                        if (_cursor.isNull(_cursorIndexOfMsgOutput)) {
                            _tmpMsgOutput = null;
                        } else {
                            _tmpMsgOutput = _cursor.getString(_cursorIndexOfMsgOutput);
                        }
                        final String _tmpLangCodeInput;
                        if (_cursor.isNull(_cursorIndexOfLangCodeInput)) {
                            _tmpLangCodeInput = null;
                        } else {
                            _tmpLangCodeInput = _cursor.getString(_cursorIndexOfLangCodeInput);
                        }
                        final String _tmpLangCodeOutput;
                        if (_cursor.isNull(_cursorIndexOfLangCodeOutput)) {
                            _tmpLangCodeOutput = null;
                        } else {
                            _tmpLangCodeOutput = _cursor.getString(_cursorIndexOfLangCodeOutput);
                        }
                        final int _tmpMsgType;
                        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                        _item = new MessageEntity(_tmpMsgInput,_tmpMsgOutput,_tmpLangCodeInput,_tmpLangCodeOutput,_tmpMsgType);
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays held, so later
                    // subscriptions can run it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement to the pool only when this callable is garbage-collected,
                // since any subscription made before then may still need it.
                _statement.release();
            }
        });
    }
}
