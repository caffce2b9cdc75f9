/*
 * Maps one row of the `chat` table. Room matches the constructor parameters to the fields of the
 * same names and assigns id separately, so the fields, the column names and ChatDatabase_Impl's
 * schema check must stay aligned.
 */
package com.elbetec.dictionaryandlanguagetranslator.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored chat message, a row of the table `chat`. ChatDao_Impl reads and writes the fields
 * directly.
 */
@Entity(tableName = "chat")
public class MessageEntity {
    /**
     * While the row is unsaved, id stays 0, and with autoGenerate Room treats 0 as unset and lets
     * SQLite assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "msg_input")
    public String msgInput;
    @ColumnInfo(name = "msg_output")
    public String msgOutput;
    @ColumnInfo(name = "lang_code_input")
    public String langCodeInput;
    @ColumnInfo(name = "lang_code_output")
    public String langCodeOutput;
    /**
     * A primitive int cannot be null, which is why the schema declares this column NOT NULL while
     * the text columns are nullable.
     */
    @ColumnInfo(name = "msg_type")
    public int msgType;

    /**
     * id is not a parameter, so Room fills it in after construction when reading a row.
     */
    public MessageEntity(String msgInput, String msgOutput, String langCodeInput,
                         String langCodeOutput, int msgType) {
        this.msgInput = msgInput;
        this.msgOutput = msgOutput;
        this.langCodeInput = langCodeInput;
        this.langCodeOutput = langCodeOutput;
        this.msgType = msgType;
    }

    public String getMsgInput() {
        return msgInput;
    }

    public String getMsgOutput() {
        return msgOutput;
    }

    public String getLangCodeInput() {
        return langCodeInput;
    }

    public String getLangCodeOutput() {
        return langCodeOutput;
    }

    public int getMsgType() {
        return msgType;
    }
}
