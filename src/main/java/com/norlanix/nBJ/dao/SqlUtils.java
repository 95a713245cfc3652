package com.norlanix.nBJ.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlanix.nBJ.BaseApplication;

public class SqlUtils {
	
		/**
		 * 
		 * 获取数据库的Cursor
		 * @param sql
		 * @param arg
		 * @return Cursor
		 */
		public static Cursor rawQuery(String sql, String[] arg){
			// The shared database is reopened here if it was closed. The caller must close the
			// returned Cursor, for example with NightLifeDbHelper.closeCursor.
			SQLiteDatabase database = BaseApplication.getDatabase();
			return database.rawQuery(sql, arg);
		}
		
		/**
		 * 
		 * 用于执行 SQL 语句
		 * @param sql
		 */
		public static void execSql(String sql){
			SQLiteDatabase database = BaseApplication.getDatabase();
			database.execSQL(sql) ;
		}
		
	
		/**
		 * 
		 * 执行数据库操作
		 * @param sql
		 * @param args
		 */
		public final synchronized void execSqlWithArgs(final String sql,String[] args){
			SQLiteDatabase database = BaseApplication.getDatabase();
			database.execSQL(sql,args) ;
		}

}
