/*
 * One chart entry, Serializable so it can ride in Intent extras; Gson fills youtubeId from the
 * youtube_id key, and getVideoUrl builds a watch link from it.
 */
package com.calvoro.top10songs.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Song(
    val position: String,
    val title: String,
    @SerializedName("youtube_id") val youtubeId: String,
    val thumbnail: String,
    val artist: String
) : Serializable {

    // Computed Property(ies)
    fun getVideoUrl() =
        "https://www.youtube.com/watch?v=$youtubeId"

}
