/*
 * Plays a song's YouTube video, with the song's title and artist in the toolbar and a share action
 * in the menu. onCreate reads the Song from the launching intent and keeps it in a lateinit field.
 * It then asks the player view for its player and loads the video once that player is ready. The
 * share menu item reads the same field, so it relies on onCreate having already assigned it.
 */
package com.calvoro.top10songs.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.calvoro.top10songs.R
import com.calvoro.top10songs.base.BaseActivity
import com.calvoro.top10songs.model.Song
import com.calvoro.top10songs.util.Const.Companion.EXTRA_SONG
import com.calvoro.top10songs.util.Util
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class VideoPlayerActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_video_player
    }

    private lateinit var song: Song

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The cast throws if the extra is absent or is not a Song, so the caller must put one
        // under EXTRA_SONG.
        song = intent.getSerializableExtra(EXTRA_SONG) as Song
        supportActionBar?.title = song.title
        supportActionBar?.subtitle = song.artist
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackArrow())

        val youtubePlayerView = findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
        // The callback runs later, once the player has initialized; the second argument to
        // loadVideo starts playback at 0 seconds.
        youtubePlayerView.getYouTubePlayerWhenReady(object: YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(song.youtubeId, 0f)
            }
        })
        // Registering the view as an observer lets it receive this activity's lifecycle events.
        lifecycle.addObserver(youtubePlayerView)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_player, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                Util.shareUrl(this, song.getVideoUrl())
                true
            }
            else -> {
                // Every other item, including the home/up arrow, is left to the base class.
                super.onOptionsItemSelected(item)
            }
        }
    }
}
