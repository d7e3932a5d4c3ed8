/*
 * Stores the Data model as JSON under the key "data" in the activity's private preferences, and
 * reads it back the same way.
 */
package com.calvoro.top10songs.util

import android.app.Activity
import android.content.Context
import com.calvoro.top10songs.model.Data

class Cache {

    companion object {

        fun saveData(context: Context, data: Data) {
            // The cast throws for a non-Activity context, and these preferences belong to that
            // activity alone.
            val sharedPrefs = (context as Activity).getPreferences(Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()
            editor.putString("data", data.toJson())
            editor.commit()
        }

        fun getData(context: Context): Data {
            val sharedPrefs = (context as Activity).getPreferences(Context.MODE_PRIVATE)
            return Data.fromJson(sharedPrefs.getString("data", ""))
        }
    }
}
