/*
 * Holds a list title and its songs, converted to and from JSON by Gson; null input, empty input or
 * a null parse result yields an empty default.
 */
package com.calvoro.top10songs.model

import com.google.gson.Gson

class Data(val title: String, val songs: List<Song>) {

    // Factory(s)
    companion object {

        private fun empty() =
            Data("Top 10 Songs", listOf())

        fun fromJson(json: String?): Data {
            return if (json.isNullOrEmpty()) empty() else (Gson().fromJson(json, Data::class.java) ?: empty())
        }

    }

    // API
    fun toJson() =
        Gson().toJson(this)

}
