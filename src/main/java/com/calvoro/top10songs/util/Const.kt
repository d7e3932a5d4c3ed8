/*
 * Holds shared constants: the songs service endpoint, intent extra keys, external links and the
 * splash delay.
 */
package com.calvoro.top10songs.util

class Const {

    companion object {

        private const val BASE_URL: String = "https://songs-service.example/web-services/top-10-songs/v1/"
        /**
         * The system property songs.service.url, when set, takes the place of BASE_URL at run time.
         */
        val TOP_10_SONGS_OF_THE_WEEK: String
            get() = System.getProperty("songs.service.url", BASE_URL) + "top-10-songs-of-the-week.php"
        /**
         * The sending and receiving activities must use the same key for an extra to be found.
         */
        const val EXTRA_SONG = "song"
        const val EXTRA_DATA = "data"
        const val APP_PLAY_STORE_URL: String = "https://play.google.com/store/apps/details?id=com.calvoro.top10songs"
        const val DEVELOPER_SITE_URL: String = "https://developer.example/"
        /**
         * The L suffix makes this a Long constant.
         */
        const val SPLASH_VISIBILITY_TIME = 2_000L
    }
}
