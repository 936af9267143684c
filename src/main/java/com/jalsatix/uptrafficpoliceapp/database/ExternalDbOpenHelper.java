package com.jalsatix.uptrafficpoliceapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the external database of zones, ranges, districts and police stations. It ships with the
 * app as an SQL script in assets; the script runs once, when the database file is first created,
 * and every later open reads that file.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "UPTrafficExternal.db";
	private static final String DB_SCRIPT = "external_db.sql";
	/**
	 * onUpgrade does nothing, so raising this leaves an existing file as it is; the script runs
	 * only when the file is first created.
	 */
	private static final int DB_VERSION = 1;
	private Context context;

	public ExternalDbOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/**
	 * On a device without the file, the first call creates it and runs onCreate.
	 */
	public SQLiteDatabase openDataBase() {
		return getReadableDatabase();
	}

	/**
	 * Runs the script statement by statement; each statement ends with ";" at the end of a line
	 * and lines starting with "--" are comments. A failure rolls the whole creation back, so the
	 * next open tries again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(DB_SCRIPT), "UTF-8"));
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Trimming lets indented "--" lines count as comments; a "--" after code on the
				// same line is kept and sent to SQLite.
				line = line.trim();
				if (line.isEmpty() || line.startsWith("--"))
					continue;
				statement.append(line).append('\n');
				// A ";" at the end of a line always closes a statement, even inside a string
				// literal that spans lines. Text after the last ";" is never run.
				if (line.endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			reader.close();
		} catch (IOException e) {
			// Wrapped because onCreate cannot throw a checked IOException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
