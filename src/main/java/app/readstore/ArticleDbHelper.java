/*
 * Opens Article.db at schema version 1. onCreate makes a ReadArticle table with an autoincrement
 * id and an integer articleId. onUpgrade is empty, so raising the version keeps the old table
 * unchanged.
 */
package app.readstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 已读资讯存储数据库.
 */
public class ArticleDbHelper extends SQLiteOpenHelper {

    public ArticleDbHelper(Context context) {
        super(context, "Article.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "create table ReadArticle (id integer primary key autoincrement,articleId integer)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
