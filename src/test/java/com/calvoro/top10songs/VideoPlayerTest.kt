/*
 * Tests the video player, started with an intent that carries a Song. The action bar shows the
 * title, the artist and the up arrow. Once the network and the page's player are ready, the video
 * loads, and the share item shares the song's YouTube address. sharedText is also used by
 * AboutTest.
 */
package com.calvoro.top10songs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.ActionBar
import com.calvoro.top10songs.model.Song
import com.calvoro.top10songs.ui.VideoPlayerActivity
import com.calvoro.top10songs.util.Const
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    /**
     * setup() takes the activity through create, start and resume, with song "3" under
     * Const.EXTRA_SONG.
     */
    private val player = Robolectric.buildActivity(
        VideoPlayerActivity::class.java, Intent().putExtra(Const.EXTRA_SONG, Song("3", "Three", "id3", "", "Cy"))
    ).setup().get()

    /**
     * Depth-first search for the first WebView at or under the given view. It returns null when
     * there is none.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { (0 until it.childCount).firstNotNullOfOrNull { i -> webView(it.getChildAt(i)) } }

    @Test
    fun showsTheSongAndLoadsItsVideoWhenThePlayerIsReady() {
        val bar = player.supportActionBar!!
        assertEquals(listOf("Three", "Cy", ActionBar.DISPLAY_HOME_AS_UP), listOf(bar.title, bar.subtitle, bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP))

        // The host's part: the network comes up, then YouTube's page reports the player ready.
        val connectivity = player.getSystemService(ConnectivityManager::class.java)
        // Tells every registered network callback that the active network is available. The looper
        // idle that follows then runs whatever those callbacks posted.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        ShadowLooper.idleMainLooper()
        val webView = webView(player.findViewById(R.id.youtubePlayerView))!!
        (shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).sendReady()
        ShadowLooper.idleMainLooper()
        // After the bridge reports ready, the player loads song 3's youtube_id from 0.0 seconds.
        // The test sees this as the WebView's last loaded javascript URL.
        assertEquals("javascript:loadVideo('id3',0.0)", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun shareSharesTheSongsYouTubeAddress() {
        shadowOf(player).clickMenuItem(R.id.action_share)
        assertEquals("https://www.youtube.com/watch?v=id3", sharedText(player))
    }
}

/** The text that the activity's last started intent, a chooser, shares as plain text. */
fun sharedText(activity: Activity): String? {
    // Takes the chooser from the started-activity queue. The send intent it wraps is stored under
    // EXTRA_INTENT.
    val chooser = shadowOf(activity).nextStartedActivity
    val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    // Fails the test unless the started intent is a chooser around a plain-text ACTION_SEND.
    assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain"), listOf(chooser.action, send.action, send.type))
    return send.getStringExtra(Intent.EXTRA_TEXT)
}
