/*
 * Builds a DBHelper around a new SqliteDatabase created with the Application each time the
 * provider runs.
 */
package co.prirovex.mobile.di.module

import android.app.Application

import co.prirovex.mobile.data.database.DBHelper
import co.prirovex.mobile.data.database.SqliteDatabase

class DBHelperModule {
    fun providesDBHelper(context: Application): DBHelper {
        return DBHelper(SqliteDatabase(context))
    }
}
