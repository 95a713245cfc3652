/*
 * Keeps one process-wide writable SQLite database, opened through a lazily created helper.
 * getInstance reopens when the cached handle is null or closed. Opening a new or outdated database
 * triggers onCreate, which creates and seeds the city and goods-category tables; onUpgrade drops
 * the city table and reruns onCreate. The static close helpers act only on open objects.
 */
package com.norlanix.nBJ.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库帮助类，包含对数据库的管理
 */
public final class NightLifeDbHelper  extends SQLiteOpenHelper{

	private static SQLiteDatabase database;

	private static NightLifeDbHelper helperInstance;

	private NightLifeDbHelper(Context context) {
		// Version 4: a stored lower version makes the open call run onUpgrade.
		super(context, "NightLifeDataBase", null, 4);
	}
	
	/**
	 * Synchronized so concurrent callers cannot build two helpers. A closed handle, for example
	 * after closeDatabase, gets a new helper and connection.
	 */
	public static synchronized SQLiteDatabase getInstance(Context context){
			if(database==null ){
				helperInstance = new NightLifeDbHelper(context);
				database = helperInstance.getWritableDatabase();
			}else if( !database.isOpen() ){
				helperInstance = new NightLifeDbHelper(context);
				database = helperInstance.getWritableDatabase();
			}
		
		return database;
	}

	/**
	 * onCreate
	 * 
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
		public final void onCreate(SQLiteDatabase db) {
		Log.i("DataBaseOpenHelper", "onCreate....");
		// Assigned here because getInstance sets database only after getWritableDatabase returns,
		// and this method runs inside that call.
		database = db;
		
		//城市信息
		//创建数据库表
		new CityDao();
		CityDao.createTable();
		CityDao.insertDefaultCities();
		//商品分类
		//创建数据库表
		new GoodsCateDao();
		GoodsCateDao.createTable();
		GoodsCateDao.insertSeedData();

	}

	/**
	 * onUpgrade
	 * 
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase,
	 *      int, int)
	 */
	@Override
		public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			Log.i("DataBaseOpenHelper", "onUpgrade....");
		database.execSQL("DROP TABLE IF EXISTS " + CityDao.tableName);
		onCreate(database);
	}
	
	
	/**
	 * close db
	 * @param db
	 */
	public static void closeDatabase(SQLiteDatabase db){
		if(db!=null && db.isOpen())
			db.close();
	}

	public static void closeCursor(Cursor c){
		if(c!=null && !c.isClosed())
			c.close();
	}


	@Override
	public final synchronized void close() {
		super.close();
	}

	@Override
	public final synchronized SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase();
	}

	@Override
	public final synchronized SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
