/*
 * Robolectric tests of the About screen. Each test instance sets up its own activity, clicks a
 * view or menu item, and then checks the intent started through the shadow, or checks that the
 * activity began finishing.
 */
package com.calvoro.top10songs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.calvoro.top10songs.ui.AboutActivity
import com.calvoro.top10songs.util.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private val about = Robolectric.setupActivity(AboutActivity::class.java)

    /**
     * Takes the next intent that About started and returns its action and data string. Robolectric
     * removes that intent from its queue, so a second call returns a later intent.
     */
    private fun opened() =
        shadowOf(about).nextStartedActivity.let { listOf(it.action, it.dataString) }

    @Test
    fun showsTheVersionAndItsDeveloperRowOpensTheDevelopersSite() {
        assertEquals("2.1.0", about.findViewById<TextView>(R.id.txtVersionName).text)
        about.findViewById<View>(R.id.btnAboutDeveloper).performClick()
        assertEquals(listOf(Intent.ACTION_VIEW, Const.DEVELOPER_SITE_URL), opened())
    }

    @Test
    fun rateOpensTheStorePage() {
        shadowOf(about).clickMenuItem(R.id.action_rate)
        assertEquals(listOf(Intent.ACTION_VIEW, Const.APP_PLAY_STORE_URL), opened())
    }

    @Test
    fun shareSharesTheStorePage() {
        shadowOf(about).clickMenuItem(R.id.action_share)
        // sharedText also fails the test unless the started intent is a chooser around a
        // plain-text send.
        assertEquals(Const.APP_PLAY_STORE_URL, sharedText(about))
    }

    @Test
    fun upArrowReturnsToTheScreenBefore() {
        // Masking displayOptions with DISPLAY_HOME_AS_UP checks only the up-arrow flag, whatever
        // other display flags are set.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, about.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)
    }
}
