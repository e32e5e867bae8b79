/*
 * Stores video template records in one SQLite table and reads them back as TemplateItem objects.
 * loadTemplates and openDatabase assign the shared database field, while insertTemplate, both
 * delete methods, hasVideoLink and close use that field directly, so one of the first two must run
 * before them. Inserts write columns in the TemplateItem constructor's order, minus the generated
 * id.
 */
package app.template.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class TemplateDatabase extends SQLiteOpenHelper {

    /**
     * Version 1 is passed with this name to the superclass; onUpgrade runs only when that version
     * number is raised.
     */
    public static final String DB_NAME = "TemplateDB1";


    /**
     * Each name must match a column in the CREATE TABLE statement of onCreate, because
     * loadTemplates looks columns up by these names and a mismatch makes every row fail to read.
     */
    public final String blackVideoColumn = "blackvideo";
    public final String imageCountColumn = "imagecount";
    public final String overlayImageColumn = "overlay_image";

    public final String thumbColumn = "thumb";
    public final String videoLinkColumn = "videolink";
    public final String videoNameColumn = "video_name";
    public final String secondColumn = "second";
    public final String videoSizeColumn = "video_size";

    public SQLiteDatabase database;

    public TemplateDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }


    public ArrayList<TemplateItem> loadTemplates() {
        ArrayList<TemplateItem> templates = new ArrayList<>();

        database = getReadableDatabase();
        Cursor cursor;
        try {
            // Rows come newest first, since id is AUTOINCREMENT and sorted descending; a query
            // failure is logged and rethrown.
            cursor = database.rawQuery("SELECT * FROM templateDB " + " ORDER BY id DESC", null);
        } catch (SQLException exception) {
            Log.e("Database", "getTestData >>" + exception.toString());
            throw exception;
        }
        try {
            // On an empty table moveToFirst fails but the do-while body still runs once; reading a
            // column then throws, the inner catch swallows it, moveToNext returns false and an
            // empty list comes back.
            cursor.moveToFirst();
            do {
                // A row that cannot be read is skipped.
                try {

                    TemplateItem item = new TemplateItem(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex(videoNameColumn)), cursor.getString(cursor.getColumnIndex(blackVideoColumn)), cursor.getString(cursor.getColumnIndex(videoLinkColumn)), cursor.getString(cursor.getColumnIndex(thumbColumn)), cursor.getInt(cursor.getColumnIndex(imageCountColumn)), cursor.getInt(cursor.getColumnIndex(videoSizeColumn)), cursor.getInt(cursor.getColumnIndex(secondColumn)),cursor.getString(cursor.getColumnIndex(overlayImageColumn)));
                    templates.add(item);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templates;
    }

    public void openDatabase() {
        database = this.getReadableDatabase();
        // Only the second call's result is kept, so database ends up holding the writable handle.
        database = this.getWritableDatabase();
    }

    public void insertTemplate(String videoName, String blackVideo, String videoLink, String thumb, int imageCount, int videoSize, int second,String overlay) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(videoNameColumn, videoName);
        contentValues.put(blackVideoColumn, blackVideo);
        contentValues.put(videoLinkColumn, videoLink);
        contentValues.put(thumbColumn, thumb);
        contentValues.put(imageCountColumn, imageCount);
        contentValues.put(videoSizeColumn, videoSize);
        contentValues.put(secondColumn, second);
        contentValues.put(overlayImageColumn, overlay);
        // id is omitted so SQLite assigns the next value.
        database.insert("templateDB", null, contentValues);
    }

    public void deleteByBlackVideo(String link) {
        // String.valueOf turns a null link into the text "null", so a null argument matches only
        // rows holding that text; every row with an equal blackvideo value is removed.
        database.execSQL("delete from templateDB " + " where " + blackVideoColumn + " = ?", new Object[]{String.valueOf(link)});
    }

    public void deleteByVideoLink(String link) {
        database.execSQL("delete from templateDB " + " where " + videoLinkColumn + " = ?", new Object[]{String.valueOf(link)});
    }

    @Override
    public void close() {
        // Closes only the handle stored in database, so it throws if neither openDatabase nor
        // loadTemplates has assigned it.
        database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE `templateDB` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "`video_name` TEXT," +
                "`blackvideo`TEXT,"
                + "`videolink`TEXT, " +
                "`thumb` TEXT," +
                "`imagecount` INTEGER, " +
                "`video_size` INTEGER," +
                "`second`INTEGER, " +
                "`overlay_image` TEXT);";
        db.execSQL(createTable);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public boolean hasVideoLink(String videoLink) {
        Cursor cursor = database.rawQuery("select * from templateDB where " + videoLinkColumn + "=?", new String[]{String.valueOf(videoLink)});
        boolean hasObject = false;
        // Any number of matching rows, one or many, yields true; the cursor is closed before
        // returning.
        if (cursor.getCount() > 0)
            hasObject = true;
        cursor.close();
        return hasObject;
    }

}
