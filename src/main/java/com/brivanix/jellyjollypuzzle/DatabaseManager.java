/*
 * Opens the game's SQLite store and, the first time the database is created, builds the GameBoard
 * table with two score columns and vibration and sound flags, seeded with one row.
 */
package com.brivanix.jellyjollypuzzle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager extends SQLiteOpenHelper {

	public DatabaseManager(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE GameBoard (limitedscore INTEGER, enddlessscore INTEGER, vibrator INTEGER, sound INTEGER);");
		// the one row the stages update: no scores yet, vibration and sound on (0)
		db.execSQL("INSERT INTO GameBoard VALUES (0, 0, 0, 0);");
	}

	/**
	 * When the version number rises, the existing table and row are kept as they are, because no
	 * migration runs here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
