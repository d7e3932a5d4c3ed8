/*
 * Checks the splash screen on Robolectric's simulated main-looper clock. The screen shows the
 * version, ignores back one second in, and at two seconds starts Home and finishes itself.
 */
package com.calvoro.top10songs

import android.widget.TextView
import com.calvoro.top10songs.ui.HomeActivity
import com.calvoro.top10songs.ui.SplashActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun showsTheVersionIgnoresBackAndOpensHomeAfterTwoSeconds() {
        val splash = Robolectric.setupActivity(SplashActivity::class.java)
        assertEquals("2.1.0", splash.findViewById<TextView>(R.id.txtVersionName).text)

        // Advancing the clock by one second, then by another, splits the two-second wait so back
        // can be pressed inside it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        // No activity has started yet, since the two seconds have not passed.
        assertNull(shadowOf(splash).nextStartedActivity)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
