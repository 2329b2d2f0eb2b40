/*
 * Copies a prebuilt SQLite database from the app assets into the app's database folder and opens
 * it through SQLiteOpenHelper. checkDatabase probes for a file that opens, and copyDatabase copies
 * the asset only when that probe fails. onCreate and onUpgrade are empty, so the helper never
 * builds or changes a schema itself.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class NameArtDatabaseHelper extends SQLiteOpenHelper {

    public SQLiteDatabase database;
    final Context context;
    /**
     * This fixed path has to match where SQLiteOpenHelper keeps databaseName, or the probe and the
     * copy would use a different file from the one the helper opens.
     */
    static String databasePath = "/data/data/com.melsarex.collographyfont/databases/";
    static String databaseName = "nameArt.sqlite";

    public NameArtDatabaseHelper(Context context) {

        // Call The Super Constructor
        super(context, databaseName, null, 1);

        // Set The Remain Field Here
        this.context = context;
    }

    /**
     * Any open failure, such as a missing or corrupt file, counts as absent, and a file that does
     * open is closed again at once.
     */
    public static boolean checkDatabase() {

        SQLiteDatabase sQLiteDatabase = null;

        try {
            sQLiteDatabase = SQLiteDatabase.openDatabase(
            databasePath + databaseName,
            null,
            SQLiteDatabase.OPEN_READWRITE);
        }catch (SQLiteException e) {
            } catch (Exception e) {
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
        return sQLiteDatabase != null;
    }

    public final void copyDatabase() {
        try {

            if(!checkDatabase()) {
                // Creates an empty database file first
                // DB will be overwritten
                this.getReadableDatabase().close();

                try {
                    InputStream myInput = context.getAssets().open(databaseName);
                    // Path to the just created empty db
                    String outFileName = databasePath + databaseName;
                    // Open the empty db as the output stream
                    OutputStream myOutput = new FileOutputStream(outFileName);
                    // transfer bytes from the inputfile to the outputfile
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the stream, so a 2500-byte asset is copied in
                    // chunks of 1024, 1024 and 452 bytes.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    // Close the streams
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();

                } catch (IOException e) {

                }
            }

        } catch (Exception e){

        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

    }
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public final synchronized void close() {

        // Closes the database held in the field, if one is set, before the helper closes its own
        // connection.
        if(database != null)
            database.close();
        super.close();
    }
}
