/*
 * Persists the signed-in user's registration record, downloaded program and meditation entries,
 * and a scenes string in the SQLite tables that SqliteDatabase creates, and reads them back. One
 * writable database handle is opened at construction and shared by every method. Writes use
 * insert-with-replace or parameterised SQL. Every method except getUserProfileInformation catches
 * any exception, prints its stack trace and carries on, so a failed write is silent and a failed
 * read returns null.
 */
package co.prirovex.mobile.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import co.prirovex.mobile.data.model.Profile
import co.prirovex.mobile.data.model.ProgramsAndMeditationDownloadedData
import co.prirovex.mobile.data.model.RegistrationResult

class DBHelper(sqliteDatabase: SqliteDatabase) {
    /**
     * Opened once when the helper is built. SQLiteOpenHelper runs onCreate or onUpgrade at this
     * point if the file is new or its version is older, so constructing a DBHelper may do schema
     * work.
     */
    val db: SQLiteDatabase = sqliteDatabase.writableDatabase

    /**
     * Writes one row to user keyed by id. With CONFLICT_REPLACE, an existing row with the same id
     * is deleted and the new one inserted, so columns not put here end up NULL. If profile is
     * null, every profile column for that user is cleared rather than kept.
     */
    fun saveProfileInformation(result: RegistrationResult) {
        try {
            val values = ContentValues()
            if (result.profile != null) {
                values.put("name", result.profile!!.name)
                values.put("gender", result.profile!!.gender)
                values.put("country", result.profile!!.country)
                values.put("country_code", result.profile!!.countryCode)
                values.put("country_flag", result.profile!!.countryFlag)
                values.put("website", result.profile!!.website)
                values.put("picture", result.profile!!.picture)
                values.put("about", result.profile!!.about)
                // Nullable Booleans are stored as 1 or 0, with null counted as 0.
                // getUserProfileInformation reads them back by comparing with 1.
                values.put("is_profile_private", if (result.profile!!.isProfilePrivate == true) 1 else 0)
                values.put("is_in_app_notification_enabled", if (result.profile!!.isInAppNotificationEnabled == true) 1 else 0)
                values.put("dob", result.profile!!.dob)

            }

            values.put("is_system_generated_user_name", if (result.isSystemGenUsername == true) 1 else 0)
            values.put("is_email_verified", if (result.isEmailVerified == true) 1 else 0)
            values.put("mobile_verified", if (result.isMobileVerified == true) 1 else 0)
            values.put("status", result.status)
            values.put("username", result.username)
            values.put("id", result.id)
            db.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores one downloaded item in audios, replacing any row with the same id. imageFullUrl goes
     * into the isImage column and getAudioData reads it back from there, so both places must
     * change together if the column is renamed.
     */
    fun saveAudioData(result: ProgramsAndMeditationDownloadedData) {
        try {
            val values = ContentValues()
            values.put("id", result.id)
            values.put("user_id", result.user_id)
            values.put("data", result.data)
            values.put("type", result.type)
            values.put("name", result.name)
            values.put("description", result.description)
            values.put("isImage", result.imageFullUrl)

            db.insertWithOnConflict("audios", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rewrites only the data column of the audios row with this id. Bound arguments mean quotes in
     * data need no escaping. An id with no row changes nothing and raises no error.
     */
    fun updateAProgramORMeditation(id: String, data: String) {
        try {
            var query =
                    "UPDATE audios SET  data=? where id=?"
            db.execSQL(query, arrayOf<Any>(data, id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the audios row with this id. An unknown id deletes nothing and raises no error.
     */
    fun deleteTheAudio(id: String) {
        try {
            var query =
                    "delete from audios where id=?"
            db.execSQL(query, arrayOf<Any>(id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * data is the primary key of scenes, so saving the same string again replaces that row, while
     * a different string adds a second row beside it. getScenes then returns only the last row its
     * cursor reads.
     */
    fun saveScenes(data: String) {
        try {
            val values = ContentValues()
            values.put("data", data)
            db.insertWithOnConflict("scenes", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Empties scenes: with no WHERE clause, every row is removed.
     */
    fun deleteTheScenes() {
        try {
            var query =
                    "delete from scenes"
            db.execSQL(query)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when scenes is empty or the query fails. If the cursor yields rows "a" then
     * "b", the loop below ends with scene = "b", and that is what is returned.
     */
    fun getScenes(): String? {
        try {
            val cursor = db
                    .rawQuery("SELECT * FROM scenes", null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // the value of the last row is returned
                    var scene: String
                    do {
                        scene = cursor.getString(cursor.getColumnIndex("data"))
                    } while (cursor.moveToNext())
                    cursor.close()
                    return scene
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Builds one ProgramsAndMeditationDownloadedData per audios row, so three rows give a list of
     * three. An empty table gives null rather than an empty list, so callers see null both for
     * nothing downloaded and for a query failure.
     */
    fun getAudioData(): MutableList<ProgramsAndMeditationDownloadedData>? {
        try {
            val cursor = db
                    .rawQuery("SELECT * FROM audios", null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    var audios = mutableListOf<ProgramsAndMeditationDownloadedData>()
                    do {
                        var audio = ProgramsAndMeditationDownloadedData()
                        audio.id = cursor.getString(cursor.getColumnIndex("id"))
                        audio.user_id = cursor.getString(cursor.getColumnIndex("user_id"))
                        audio.data = cursor.getString(cursor.getColumnIndex("data"))
                        audio.type = cursor.getString(cursor.getColumnIndex("type"))
                        audio.name = cursor.getString(cursor.getColumnIndex("name"))
                        audio.description = cursor.getString(cursor.getColumnIndex("description"))
                        // The isImage column holds whatever saveAudioData put there from
                        // imageFullUrl.
                        audio.imageFullUrl = cursor.getString(cursor.getColumnIndex("isImage"))
                        audios.add(audio)
                    } while (cursor.moveToNext())
                    cursor.close()
                    return audios
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Reads the first user row back into a RegistrationResult with its Profile attached. It has no
     * try block and the result of moveToFirst is not checked, so a profile must have been saved
     * first. On an empty user table, the column reads throw to the caller.
     */
    fun getUserProfileInformation(): RegistrationResult {
        val cursor = db.rawQuery("SELECT * FROM user", null)
        cursor.moveToFirst()
        val result = RegistrationResult()

        val profile = Profile()

        profile.name = cursor.getString(cursor.getColumnIndex("name"))
        profile.gender = cursor.getString(cursor.getColumnIndex("gender"))
        profile.country = cursor.getString(cursor.getColumnIndex("country"))
        profile.countryCode = cursor.getString(cursor.getColumnIndex("country_code"))
        profile.countryFlag = cursor.getString(cursor.getColumnIndex("country_flag"))
        profile.website = cursor.getString(cursor.getColumnIndex("website"))
        profile.picture = cursor.getString(cursor.getColumnIndex("picture"))
        profile.about = cursor.getString(cursor.getColumnIndex("about"))
        // Integer flags become true only for exactly 1, so 0 or NULL give false.
        profile.isProfilePrivate = cursor.getInt(cursor.getColumnIndex("is_profile_private")) == 1
        profile.isInAppNotificationEnabled = cursor.getInt(cursor.getColumnIndex("is_in_app_notification_enabled")) == 1
        profile.dob = cursor.getString(cursor.getColumnIndex("dob"))
        result.isSystemGenUsername = cursor.getInt(cursor.getColumnIndex("is_system_generated_user_name")) == 1
        result.isEmailVerified = cursor.getInt(cursor.getColumnIndex("is_email_verified")) == 1
        result.isMobileVerified = cursor.getInt(cursor.getColumnIndex("mobile_verified")) == 1
        result.status = cursor.getString(cursor.getColumnIndex("status"))
        result.username = cursor.getString(cursor.getColumnIndex("username"))
        result.id = cursor.getString(cursor.getColumnIndex("id"))
        cursor.close()

        // The profile is attached even when all its columns were NULL, so result.profile is never
        // null on return.
        result.profile = profile
        return result
    }

}
