/*
 * Declares the Room queries on the `chat` table that store MessageEntity rows. Room checks the
 * calling thread, so the methods returning plain values must not run on the main thread, while
 * insert and getAll only touch the database when subscribed to.
 */
package com.elbetec.dictionaryandlanguagetranslator.local_storage.chat;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.elbetec.dictionaryandlanguagetranslator.models.MessageEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Access to the table `chat`; ChatDao_Impl implements it.
 */
@Dao
public interface ChatDao {
    @Insert
    Completable insert(MessageEntity msg);

    @Insert
    void insertAll(MessageEntity... msgList);

    @Delete
    void delete(MessageEntity msg);

    /**
     * Returns how many rows matched the entity's id and were rewritten, which is 0 when that id is
     * not stored.
     */
    @Update
    int update(MessageEntity msg);

    /**
     * Ids with no stored row are simply absent from the result, so the list can be shorter than
     * the array.
     */
    @Query("SELECT * FROM chat WHERE id IN (:userIds)")
    List<MessageEntity> loadAllByIds(int[] userIds);

    @Query("SELECT * FROM chat")
    Maybe<List<MessageEntity>> getAll();
}
