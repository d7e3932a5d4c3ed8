package com.calvoro.top10songs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvoro.top10songs.ui.HomeActivity
import com.calvoro.top10songs.util.Const
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Not a test but the README's start: runs the app, doing the host's part, and prints what Home shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class Launcher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher activity comes from the manifest, so the splash class is not named here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        // Advances the main looper's clock by the splash time, so the splash's delayed start of
        // Home runs.
        ShadowLooper.idleMainLooper(Const.SPLASH_VISIBILITY_TIME, TimeUnit.MILLISECONDS)
        // Robolectric doesn't start activities itself, so Home is built from the intent the splash
        // started.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        awaitFetch(home)
        if (home.findViewById<View>(R.id.llInternetError).visibility == View.VISIBLE) {
            println(home.getString(R.string.internet_error_message))
        } else {
            println(home.supportActionBar!!.subtitle)
            rows(home).forEach { println(it.joinToString("  ")) } // h1000dp above fits all ten
        }
    }
}

/** Idles the main looper, where Ion posts its callback, until no progress bar shows (10 s at most). */
fun awaitFetch(home: Activity) {
    // 400 tries of 25 ms give the 10 seconds.
    repeat(400) {
        ShadowLooper.idleMainLooper()
        // Only GONE counts as done. After the last try this returns without failing, and the
        // caller's checks then report.
        if (listOf(R.id.pbCircular, R.id.pbHorizontal).all { home.findViewById<View>(it).visibility == View.GONE }) return
        Thread.sleep(25)
    }
}

/** The position, title and artist of each row that Home's list shows. */
fun rows(home: Activity): List<List<String>> =
    home.findViewById<ViewGroup>(R.id.rvSongs).let { list ->
        (0 until list.childCount).map { i ->
            listOf(R.id.txtPosition, R.id.txtSongTitle, R.id.txtSongArtist).map { list.getChildAt(i).findViewById<TextView>(it).text.toString() }
        }
    }
