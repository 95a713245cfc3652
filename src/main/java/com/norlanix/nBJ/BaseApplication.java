/*
 * Application subclass that saves itself as a static instance in onCreate. It hands out the shared
 * SQLite database through a static getter and closes that database on termination.
 */
package com.norlanix.nBJ;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlanix.app.network.AppPaths;
import com.norlanix.nBJ.dao.NightLifeDbHelper;

/**
 * 应用程序
 */
public class BaseApplication extends Application implements AppPaths{
	static BaseApplication instance;

	static SQLiteDatabase sharedDatabase;
	/**
	 * Each call goes through the helper, which reopens only when the cached database is missing or
	 * closed. It relies on onCreate having set instance.
	 */
	public  static  SQLiteDatabase getDatabase(){	
			sharedDatabase=NightLifeDbHelper.getInstance(instance);
			
		return sharedDatabase;
	}
	
	@Override
			public void onCreate() {
				super.onCreate();
				instance = this;
			}
	
		@Override
			public void onTerminate() {
				Log.i("BaseApplication", "onTerminate....");
				super.onTerminate();
			
				NightLifeDbHelper.closeDatabase(sharedDatabase);
				Log.i("BaseApplication", "onTerminate....结束");
			}

}
