/*
 * Stores the IDs of read articles in the ReadArticle table through ArticleDbHelper.
 * markArticleRead inserts an ID only when no row already holds it, and getReadArticleIds returns
 * every stored ID in query order. Each call opens and closes the database itself and reassigns the
 * shared database field.
 */
package app.readstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 已读资讯数据保存.
 */
public class ReadArticleStore {
    public ArticleDbHelper dbHelper;
    public String tableName = "ReadArticle";
    public SQLiteDatabase database;

    public ReadArticleStore(Context context) {
        dbHelper = new ArticleDbHelper(context);
    }

    /**
     * 存储已读资讯数据
     *
     * @param readArticleId 已读资讯ID
     */
    public void markArticleRead(int readArticleId) {
        database = dbHelper.getReadableDatabase();
        // Reads the whole table to look for the ID, so the cost grows with the number of stored
        // rows.
        Cursor cursor = database.query(tableName, null, null, null, null,
                null, null);
        // 判断数据库中是否有这条数据，根据id判断
        boolean has = false;
        while (cursor.moveToNext()) {
            int articleId = cursor.getInt(cursor.getColumnIndexOrThrow("articleId"));
            if (readArticleId == articleId) {
                has = true;
                break;
            }
        }
        cursor.close();
        // The handle is closed here and reopened below only when an insert is needed.
        database.close();
        // 数据库中没有这条数据，那么添加
        if (!has) {
            database = dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("articleId", readArticleId);
            database.insert(tableName, null, values);
            database.close();
        }
    }

    /**
     * 获取数据库中已读资讯ID
     */
    public List<Integer> getReadArticleIds() {
        List<Integer> list = new ArrayList<>();
        // Returns an empty list when the table has no rows.
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query(tableName, null, null, null, null,
                null, null);
        while (cursor.moveToNext()) {
            int articleId = cursor.getInt(cursor.getColumnIndexOrThrow("articleId"));
            list.add(articleId);
        }
        cursor.close();
        database.close();
        return list;
    }
}
