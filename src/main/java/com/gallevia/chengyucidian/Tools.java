/*
 * Static helpers around one SQLite file, data.db3 in the app's files directory, whose table zuowen
 * holds the texts and their favorite flag. Query helpers return either open cursors or lists of
 * WenyanwenData, and each helper opens its own database handle. Who closes what differs: some
 * helpers close before returning, others hand back a cursor that the caller, or getAllFavorite for
 * getFavoriteCursor's cursor, must close. String helpers turn stored markup and %-escapes into
 * display text, and the rest build intents for the store, email and a privacy page, or gate ads by
 * elapsed time.
 */
package com.gallevia.chengyucidian;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class Tools {
    public static String admobId = "ca-app-pub-0000000000000000~0000000000";
    public static final String emailAddress = "support@mail.example";
    public static final String privacy="https://privacy.example/policy";

    /**
     * Binds age as a query argument, so its text is never spliced into the SQL. The cursor is left
     * before its first row. The caller owns it, and closing it is the only way its database handle
     * gets released.
     */
    public static Cursor searchCursorByAge(Context context,String age) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
        return db.rawQuery("select * from "+" zuowen "+" WHERE "+" age = ?",new String[]{age});
    }

    /**
     * typeId is an int, so the spliced SQL holds only digits and a sign. The cursor comes back on
     * its first row; with no match, moveToFirst returns false and the cursor is empty. The caller
     * must close it.
     */
    public static Cursor searchCursorByTypeId(Context context,int typeId) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
        Cursor cursor = db.rawQuery("select * from "+" zuowen "+" WHERE "+"  type =" +typeId,null);
        cursor.moveToFirst();
        return  cursor;
    }

    /**
     * Opens the same file the other helpers use, creating an empty database if the file is absent;
     * queries on zuowen would then throw because the table does not exist.
     */
    public static SQLiteDatabase openDatabase(Context context){
        return SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
    }

    /**
     * One WenyanwenData per row. Only id, title, content and zhushi are read; the other fields get
     * empty strings. On an empty table the loop runs zero times and the list is empty. The cursor
     * and the database are closed.
     */
    public static List<WenyanwenData> getAllTitle(Context context){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
        List<WenyanwenData> list =new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from "+" zuowen ",null);
        cursor.moveToFirst();
        // The loop is bounded by getCount, and each pass reads the current row before advancing,
        // so moveToNext's return value is not needed.
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(new WenyanwenData(cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    "",
                    cursor.getString(cursor.getColumnIndex("content")),
                    "",
                    cursor.getString(cursor.getColumnIndex("zhushi")),
                    "",
                    "",
                    ""));
            cursor.moveToNext();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return  list;
    }

    /**
     * Same mapping as getAllTitle, but the cursor stays open and ends past its last row; the
     * caller keeps ownership. moveToFirst rewinds first, so a cursor that was already advanced is
     * still read from the start.
     */
    public static List<WenyanwenData> getDataByCursor(Cursor cursor){
        List<WenyanwenData> list =new ArrayList<>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(new WenyanwenData(cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    "",
                    cursor.getString(cursor.getColumnIndex("content")),
                    "",
                    cursor.getString(cursor.getColumnIndex("zhushi")),
                    "",
                    "",
                    ""));
            cursor.moveToNext();
        }
        return  list;
    }


    /**
     * Same mapping, but this closes the cursor it was given and its database, so the caller must
     * not reuse it.
     */
    public static List<WenyanwenData> getAllFavorite(Cursor cursor){
        List<WenyanwenData> list =new ArrayList<>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(new WenyanwenData(cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    "" ,
                    cursor.getString(cursor.getColumnIndex("content")),
                    "" ,
                    cursor.getString(cursor.getColumnIndex("zhushi")),
                    "",
                    "",
                    ""));
            cursor.moveToNext();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
            ((SQLiteCursor) cursor).getDatabase().close();
        }
        return  list;
    }

    /**
     * If no row has this _id, moveToFirst fails and later column reads throw. WenyanwenActivity
     * relies on ids running from 1 to the row count. The database is closed once moveToFirst has
     * read the row into the cursor.
     */
    public static Cursor searchCursorById(Context context,int id) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
        Cursor cursor = db.rawQuery("select * from "+" zuowen "+" WHERE "+" _id =" +id,null);
        cursor.moveToFirst();
        db.close();
        return  cursor;
    }

    /**
     * Counts the rows of zuowen through the cursor's getCount. WenyanwenActivity uses the result
     * as the upper bound when stepping to the next id.
     */
    public static int searchCursorCount(Context context) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
        Cursor cursor = db.rawQuery("select * from "+" zuowen "+" ",null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return  count;
    }

    /**
     * Reads the row's current favorite flag and writes its opposite, updating the icon to match.
     * Example: favorite 0 puts 1 and shows menu_favorited; any nonzero value puts 0. If no row has
     * this id, getInt throws before anything is written.
     */
    public static void updateFavorite(int id, ImageView imageView, Context context){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
        Cursor cursor = db.rawQuery("select * from "+" zuowen "+" WHERE "+"   _id =" +id,null);
        cursor.moveToFirst();
        ContentValues cv = new ContentValues();
        if(cursor.getInt(cursor.getColumnIndex("favorite"))==0){
            cv.put("favorite",1); //key为字段名，value为值
            // The icon changes before db.update runs.
            imageView.setImageResource(R.drawable.menu_favorited);
        }else {
            cv.put("favorite",0); //key为字段名，value为值
            imageView.setImageResource(R.drawable.menu_no_favorite);
        }

        db.update("zuowen", cv, " _id =" +id,null);
        if (!cursor.isClosed()&&cursor!= null) {
            cursor.close();
        }
        db.close();
    }

    /**
     * Prefixes five spaces, then turns each paragraph tag into two newlines plus a five-space
     * indent, so "a<p>b" becomes "     a\n\n     b". "<p><p>" is replaced first so a doubled tag
     * gives one break, not two. The tag followed by two U+3000 spaces is replaced next so those
     * spaces are consumed rather than stacked on the indent. A null s becomes the text "     null"
     * through string concatenation.
     */
    public static String replaceCharacters(String s){
        String s1="     "+s;
        String s2= null;
        if (s1!=null) {
            // In a replaceAll replacement a backslash escapes the next character, so each "\\\n"
            // inserts a plain newline.
            s2 = s1.replaceAll("<p><p>","\\\n\\\n     ")
                    .replaceAll("<p>\u3000\u3000","\\\n\\\n     ")
                    .replaceAll("<p>","\\\n\\\n     ");
        }
        return  s2;
    }

    /**
     * The patterns only match markup whose whitespace has already been removed, e.g. "pstyle". The
     * center tag followed by trailing text must precede the bare center tag, or the text would
     * survive. "<br/><br/>" must precede "<br/>", or a pair would give four newlines. "&lt;" goes
     * last, and its "\\<" replacement yields a literal "<". Null returns null.
     */
    public static String replaceCharacter(String s){
        String s2= null;
        if (s!=null) {
            // "&lsquo;" and "&rsquo;" both become a space, a straight double quote and a space,
            // because replaceAll drops the backslash before the quote.
            s2 = s.replaceAll("<p>","      ")
                    .replaceAll("</p>","\\\n\\\n")
                    .replaceAll("<P>","      ")
                    .replaceAll("</P>","\\\n\\\n")
                    .replaceAll("&mdash;","-")
                    .replaceAll("&lsquo;"," \\\" ")
                    .replaceAll("&rsquo;"," \\\" ")
                    .replaceAll("<pstyle=\"text-align:center\"align=\"center\">","")
                    .replaceAll("<o:p></o:p>","")
                    .replaceAll("<pstyle=\"text-align:right\">","")
                    .replaceAll("<br/><br/>","\\\n\\\n")
                    .replaceAll("<BR>","\\\n")
                    .replaceAll("<p/>","")
                    .replaceAll("<pstyle=\"text-align:center\">E度网专稿未经允许不得转载","")
                    .replaceAll("<pstyle=\"text-align:center\">","")
                    .replaceAll("<br/>","\\\n\\\n")
                    .replaceAll("<pclass=\"MsoNormal\"style=\"margin:0cm0cm0pt;\"></p>","")
                    .replaceAll("<pclass=\"MsoNormal\"style=\"margin:0cm0cm0pt;\">","")
                    .replaceAll("<pclass=\"MsoNormal\"style=\"margin:0cm0cm0pt;\">","")
                    .replaceAll("<pstyle=\"text-align:right;\">","")
                    .replaceAll("&lt;","\\<");
        }
        return  s2;
    }

    /**
     * Decodes %uXXXX (four hex digits) and %XX escapes into single chars and copies all other
     * text. Trace for "a%41%u0042": "a" is copied up to the first '%'; at index 1 the two hex
     * digits 41 give 'A' and lastPos becomes 4; at index 4 the 'u' form reads 0042 and gives 'B'.
     * Result "aAB". A '%' with too few characters after it throws StringIndexOutOfBoundsException,
     * non-hex digits throw NumberFormatException, and a null str throws at length().
     */
    public static String changeStr(String str) {
        StringBuffer res = new StringBuffer();
        res.ensureCapacity(str.length());
        int lastPos = 0, pos = 0;
        char ch;
        while (lastPos < str.length()) {
            pos = str.indexOf("%", lastPos);
            // pos equals lastPos only when an escape starts exactly here; otherwise the plain text
            // up to the next '%', or to the end, is copied as-is.
            if (pos == lastPos) {
                if (str.charAt(pos + 1) == 'u') {
                    ch = (char) Integer.parseInt(str
                            .substring(pos + 2, pos + 6), 16);
                    res.append(ch);
                    lastPos = pos + 6;
                } else {
                    ch = (char) Integer.parseInt(str
                            .substring(pos + 1, pos + 3), 16);
                    res.append(ch);
                    lastPos = pos + 3;
                }
            } else {
                if (pos == -1) {
                    res.append(str.substring(lastPos));
                    lastPos = str.length();
                } else {
                    res.append(str.substring(lastPos, pos));
                    lastPos = pos;
                }
            }
        }
        return res.toString();
    }

    public static String replaceStr(String s){
        // Removes the corner brackets 「 and 」 and leaves everything else.
        return s.replaceAll("「","").replaceAll("」","");
    }

    public static String getRightTitle(String str){
        // Returns its argument unchanged.
        return str;
    }

    /**
     * The cursor is positioned on its first row. getAllFavorite rewinds and closes it and its
     * database.
     */
    public static Cursor getFavoriteCursor(Context context){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir().getAbsolutePath()+"/data.db3", null);
        Cursor cursor = db.rawQuery("select * from "+" zuowen "+" WHERE "+" favorite = 1",null);
        cursor.moveToFirst();
        return  cursor;
    }
    /**
     * Opens the store listing via the market scheme. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it. If no app handles the scheme, the ActivityNotFoundException is caught and
     * logged, and nothing opens.
     */
    public static void rateMarketApp(String appPackageName, Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "time" holds epoch seconds; an ad is due once 3600 s have passed. Example: stored 1000 and
     * now 4600 gives 3600, so true; now 4599 gives false. The default of 1 makes a never-saved
     * time return true, and a stored time in the future gives a negative gap and false.
     */
    public static boolean showAd(MyPreferences sharedPreferencesHelper){
        long time=sharedPreferencesHelper.getLong("time",1);
        long currenttime=System.currentTimeMillis() / 1000;
        long elapsed=currenttime-time;
        if(elapsed>=3600){
            return true;
        }else{
            return false;
        }

    }

    /**
     * If the label is not a string resource, labelRes is 0, getString throws, and this returns
     * null.
     */
    public static synchronized String getAppName(Context context) {
        String appName=null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName=context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * ACTION_SENDTO with a mailto URI offers only apps that handle that scheme. The app name
     * serves as both subject and chooser title, so both are null if getAppName failed.
     */
    public static void sendEmail(Activity context){
        String appname=getAppName(context);
        Uri uri = Uri.parse("mailto:"+emailAddress);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra(Intent.EXTRA_SUBJECT, appname);
        context.startActivity(Intent.createChooser(it, appname));
    }

    /**
     * Nothing catches ActivityNotFoundException here, so a device with no handler for the page
     * throws.
     */
    public static void goToPrivacyInternet(Activity activity){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://sites.example/view/privacy");
        intent.setData(content_url);
        activity.startActivity(intent);
    }
}
