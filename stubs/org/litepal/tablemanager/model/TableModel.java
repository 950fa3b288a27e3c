// Stand-in for LitePal's table description: a table's name and its columns.
package org.litepal.tablemanager.model;

import java.util.ArrayList;
import java.util.List;

public class TableModel {
    private String tableName;
    private final List<ColumnModel> columnModels = new ArrayList<ColumnModel>();

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<ColumnModel> getColumnModels() {
        return columnModels;
    }

    public void addColumnModel(ColumnModel columnModel) {
        columnModels.add(columnModel);
    }
}
