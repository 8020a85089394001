/*
 * Defines the on-disk schema for sos.db: three tables, user, audios and scenes, all created when
 * the file is first made. SQLiteOpenHelper compares the stored version with DATABASE_VERSION and
 * calls onCreate or onUpgrade when DBHelper first asks for the writable database.
 */
package co.prirovex.mobile.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SqliteDatabase(val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(database: SQLiteDatabase?) {
        database?.execSQL("CREATE TABLE user ( id TEXT UNIQUE PRIMARY KEY, name TEXT, gender TEXT, country TEXT, country_code TEXT, country_flag TEXT, website TEXT, picture TEXT, about TEXT, is_profile_private INTEGER, is_in_app_notification_enabled TEXT, dob TEXT, is_system_generated_user_name INTEGER, is_email_verified INTEGER, mobile_verified INTEGER, status TEXT, username TEXT)")
        database?.execSQL("CREATE TABLE audios ( id TEXT UNIQUE PRIMARY KEY, user_id TEXT,data TEXT, type TEXT, name TEXT, isImage TEXT, description TEXT)")
        database?.execSQL("CREATE TABLE scenes ( data TEXT UNIQUE PRIMARY KEY)")
    }

    /**
     * Handles any version increase by dropping all three tables and recreating them, so every
     * saved user, audio and scene row is lost. These statements repeat onCreate's and must be kept
     * identical to it.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        database?.execSQL("DROP TABLE IF EXISTS user")
        database?.execSQL("DROP TABLE IF EXISTS audios")
        database?.execSQL("DROP TABLE IF EXISTS scenes")
        database?.execSQL("CREATE TABLE user ( id TEXT UNIQUE PRIMARY KEY, name TEXT, gender TEXT, country TEXT, country_code TEXT, country_flag TEXT, website TEXT, picture TEXT, about TEXT, is_profile_private INTEGER, is_in_app_notification_enabled TEXT, dob TEXT, is_system_generated_user_name INTEGER, is_email_verified INTEGER, mobile_verified INTEGER, status TEXT, username TEXT)")
        database?.execSQL("CREATE TABLE audios ( id TEXT UNIQUE PRIMARY KEY, user_id TEXT,data TEXT, type TEXT, name TEXT, isImage TEXT, description TEXT)")
        database?.execSQL("CREATE TABLE scenes ( data TEXT UNIQUE PRIMARY KEY)")
    }


    companion object {
        const val DATABASE_NAME = "sos.db"
        /**
         * Raising this number makes existing installs run onUpgrade the next time the database is
         * opened.
         */
        const val DATABASE_VERSION = 4
    }
}
