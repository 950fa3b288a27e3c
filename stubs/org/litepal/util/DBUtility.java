// Stand-in for LitePal's database helpers: table names and a table's columns, read from SQLite with the
// names bound as parameters.
package org.litepal.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.model.ColumnModel;
import org.litepal.tablemanager.model.TableModel;

import java.util.ArrayList;
import java.util.List;

public class DBUtility {

    public static List<String> findAllTableNames(SQLiteDatabase db) {
        List<String> names = new ArrayList<String>();
        Cursor cursor = db.rawQuery("select name from sqlite_master where type = ?", new String[]{"table"});
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    public static TableModel findPragmaTableInfo(String tableName, SQLiteDatabase db) {
        TableModel table = new TableModel();
        table.setTableName(tableName);
        Cursor cursor = db.rawQuery("select name, type from pragma_table_info(?)", new String[]{tableName});
        try {
            while (cursor.moveToNext()) {
                // Only name and type are filled in, whereas LitePal's own ColumnModel also carries
                // nullability, uniqueness and the default value.
                ColumnModel column = new ColumnModel();
                column.setColumnName(cursor.getString(0));
                column.setColumnType(cursor.getString(1));
                table.addColumnModel(column);
            }
        } finally {
            cursor.close();
        }
        return table;
    }
}
