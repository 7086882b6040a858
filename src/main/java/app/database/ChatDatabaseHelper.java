/*
 * Opens a SQLite database file at schema version 1, creates both tables on first open, and adds
 * one row for each call to insertIndividualMessage or insertGroupMessage, setting Date to the
 * current time in milliseconds. This class only inserts rows; it never reads, updates or deletes
 * them.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored chat history: table IndividualChat for one-to-one chats and GroupChat for groups, each
 * row a Title, a Text of the form "text~millis", IsUser (1 for the user's own replies) and the Date
 * it was stored. Incoming group rows keep their sender in front of the text, as "sender`text~millis",
 * which is the form the chat windows split on "`".
 */
public class ChatDatabaseHelper extends SQLiteOpenHelper {

    public ChatDatabaseHelper(Context context) {
        super(context, "WhatsBubbleChats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT Ids only increase, so rows keep their insertion order by Id even when two
        // rows share the same Date.
        db.execSQL("CREATE TABLE IndividualChat (Id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Text TEXT, IsUser INTEGER, Date INTEGER)");
        db.execSQL("CREATE TABLE GroupChat (Id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, User TEXT, Text TEXT, IsUser INTEGER, Date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertIndividualMessage(String title, String text, int isUser) {
        ContentValues values = new ContentValues();
        values.put("Title", title);
        values.put("Text", text);
        values.put("IsUser", isUser);
        values.put("Date", System.currentTimeMillis());
        // getWritableDatabase creates the file on first use, and that is when onCreate runs.
        getWritableDatabase().insert("IndividualChat", null, values);
    }

    public void insertGroupMessage(String title, String user, String text, int isUser) {
        ContentValues values = new ContentValues();
        values.put("Title", title);
        values.put("User", user);
        // only messages from others carry their sender; the user's own replies are plain
        values.put("Text", isUser == 0 ? user + "`" + text : text);
        values.put("IsUser", isUser);
        values.put("Date", System.currentTimeMillis());
        getWritableDatabase().insert("GroupChat", null, values);
    }
}
