/*
 * Hands out the single chat database that the app shares. The first getInstance call builds it
 * with Room under the file name "chat_database", and every later call returns the same object,
 * whose getChatDao reaches the table.
 */
package com.elbetec.dictionaryandlanguagetranslator.local_storage.chat;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elbetec.dictionaryandlanguagetranslator.models.MessageEntity;

/**
 * The chat history database (one table, `chat`), a process-wide singleton. Room finds
 * ChatDatabase_Impl beside it.
 */
@Database(entities = {MessageEntity.class}, version = 1, exportSchema = false)
public abstract class ChatDatabase extends RoomDatabase {
    private static ChatDatabase instance;

    public abstract ChatDao getChatDao();

    // Synchronized, so two threads racing on the first call still create only one database.
    public static synchronized ChatDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the process-wide instance never keeps an
            // activity alive.
            instance = Room.databaseBuilder(context.getApplicationContext(), ChatDatabase.class, "chat_database").build();
        }
        return instance;
    }
}
