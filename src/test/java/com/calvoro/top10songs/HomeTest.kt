/*
 * Tests Home against a local HTTP server whose address the test publishes in the songs.service.url
 * system property. The chart, answer and requests fields are shared with the handler thread. They
 * let a test choose the reply body or a failure, hold a reply, and count fetches. Each test builds
 * a fresh server, and stopTheServer shuts it down after the test.
 */
package com.calvoro.top10songs

import android.view.View
import android.view.ViewGroup
import com.calvoro.top10songs.model.Song
import com.calvoro.top10songs.ui.AboutActivity
import com.calvoro.top10songs.ui.HomeActivity
import com.calvoro.top10songs.ui.VideoPlayerActivity
import com.calvoro.top10songs.util.Const
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** The songs service's answer; null makes it fail. */
    @Volatile private var chart: String? = """{"title":"Week 50","songs":[
        {"position":"1","title":"One","youtube_id":"id1","thumbnail":"","artist":"Ann"},
        {"position":"2","title":"Two","youtube_id":"id2","thumbnail":"","artist":"Bo"}]}"""
    /**
     * Each request waits on this latch before answering. A count of 0 answers at once. A count of
     * 1 holds the reply until countDown() is called or 10 seconds pass.
     */
    @Volatile private var answer = CountDownLatch(0)
    /**
     * Counts requests that reach the songs path, so a test can prove that a refresh click sent no
     * extra fetch.
     */
    private val requests = AtomicInteger()
    /**
     * Port 0 lets the system choose a free port. After start(), address.port gives that port for
     * the URL below.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/web-services/top-10-songs/v1/top-10-songs-of-the-week.php") { exchange ->
            requests.incrementAndGet()
            answer.await(10, TimeUnit.SECONDS)
            val body = (chart ?: "Server error").toByteArray()
            // A null chart gives 500 with a plain-text body, otherwise 200 with the JSON. The body
            // length must be sent in the headers before the body is written.
            exchange.sendResponseHeaders(if (chart == null) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
        System.setProperty("songs.service.url", "http://127.0.0.1:${address.port}/web-services/top-10-songs/v1/")
    }

    /**
     * Stopping with a 0-second delay releases the port before the next test creates its own
     * server.
     */
    @After
    fun stopTheServer() = server.stop(0)

    private fun home() = Robolectric.setupActivity(HomeActivity::class.java)

    /**
     * Returns, for each id in order, true when that view is VISIBLE.
     */
    private fun HomeActivity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun fetchShowsTheChartAndSavesItForTheNextStartWhichToastsAFailedFetch() {
        val home = home()
        awaitFetch(home)
        assertEquals("Week 50", home.supportActionBar!!.subtitle)
        assertEquals(listOf(listOf("1", "One", "Ann"), listOf("2", "Two", "Bo")), rows(home))
        assertEquals(listOf(false, false, false), home.shown(R.id.pbCircular, R.id.pbHorizontal, R.id.llInternetError))

        // Starts Home again with a failing service. The subtitle is already set before the fetch,
        // so it comes from the saved chart. The failed fetch then shows a toast and leaves the
        // error panel hidden.
        chart = null
        val next = home()
        assertEquals("Week 50", next.supportActionBar!!.subtitle)
        awaitFetch(next)
        assertEquals(rows(home), rows(next))
        assertEquals(next.getString(R.string.internet_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false), next.shown(R.id.llInternetError))
    }

    @Test
    fun failedFetchWithNothingShownOpensTheErrorPanel() {
        chart = null
        val home = home()
        awaitFetch(home)
        assertEquals(listOf(true), home.shown(R.id.llInternetError))
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun refreshFetchesAgainButNotWhileAFetchRuns() {
        // Holds the first reply so that the refresh click arrives while the opening fetch is still
        // running. A request count of 1 shows that the click was ignored.
        answer = CountDownLatch(1)
        val home = home()
        shadowOf(home).clickMenuItem(R.id.action_refresh)
        answer.countDown()
        awaitFetch(home)
        assertEquals(1, requests.get())

        // Once Home is idle, refresh starts a second fetch, which shows the horizontal bar and not
        // the circular one.
        shadowOf(home).clickMenuItem(R.id.action_refresh)
        assertEquals(listOf(false, true), home.shown(R.id.pbCircular, R.id.pbHorizontal))
        awaitFetch(home)
        assertEquals(2, requests.get())
    }

    @Test
    fun aboutItemOpensAbout() {
        val home = home()
        shadowOf(home).clickMenuItem(R.id.action_about)
        assertEquals(AboutActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun tappingARowOpensThePlayerWithItsSong() {
        val home = home()
        awaitFetch(home)
        // Child 1 is the second row, so the player should receive song "2".
        home.findViewById<ViewGroup>(R.id.rvSongs).getChildAt(1).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(Song("2", "Two", "id2", "", "Bo"), intent.getSerializableExtra(Const.EXTRA_SONG))
    }
}
