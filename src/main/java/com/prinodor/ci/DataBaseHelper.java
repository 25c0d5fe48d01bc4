/*
 * Provides the bundled word database: createDataBase copies the asset byte for byte to the path
 * getDatabasePath gives, and callers then open that file by name. Both SQLiteOpenHelper callbacks
 * throw, so this helper's own open methods fail unless the copied file's schema version is already
 * 1.
 */
package com.prinodor.ci;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The word database ships as assets/YaCi_En.db; createDataBase copies it to the app's database
 * folder the first time, where the screens open it by name.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "YaCi_En.db";
	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// The copy happens only when no file exists at that path; an existing file is kept
		// unchanged.
		if (dbFile.exists()) return;
		// On a fresh install the databases folder may not exist yet, and FileOutputStream cannot
		// create missing parent folders.
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[8192];
			// Copies in 8192-byte chunks until read returns -1 at the end of the asset.
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		} finally {
			// The streams are closed in finally, so they are released even when a read or write
			// throws.
			out.close();
			in.close();
		}
	}

	/** The tables come with the copied file, so there is nothing to create. */
	@Override
	public void onCreate(SQLiteDatabase db) {
		throw new IllegalStateException("createDataBase() provides " + DB_NAME);
	}

	/** Version 1 is the only schema. */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		throw new IllegalStateException("no upgrade from version " + oldVersion);
	}
}
