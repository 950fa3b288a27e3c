/*
 * Logs LitePal database metadata, either every table name or each column's name and type for one
 * table, using the database from Connector.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import java.util.List;

import org.litepal.tablemanager.Connector;
import org.litepal.tablemanager.model.ColumnModel;
import org.litepal.util.DBUtility;

public class TableDebugUtils {
	public static void logAllTableNames() {
		LogUtils.debug("getTableName()");
		List<String> allTableNames = DBUtility.findAllTableNames(Connector
				.getDatabase());
		for (String name : allTableNames) {
			LogUtils.debug("table_name:" + name);
		}
	}

	public static void logTableStructure(String tableName) {
		LogUtils.debug("getTableStructure()");
		for (ColumnModel columnModel : DBUtility.findPragmaTableInfo(tableName,
				Connector.getDatabase()).getColumnModels()) {
			LogUtils.debug("ColumnName:" + columnModel.getColumnName()
					+ "_ColumnType:" + columnModel.getColumnType());
		}
	}
}
