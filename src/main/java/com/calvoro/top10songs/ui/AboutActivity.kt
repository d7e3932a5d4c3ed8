/*
 * Shows the build's version name and routes taps to Util helpers: the developer row opens the
 * developer site, and the toolbar menu offers rating the app in the Play Store or sharing its
 * store link.
 */
package com.calvoro.top10songs.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import com.calvoro.top10songs.BuildConfig
import com.calvoro.top10songs.R
import com.calvoro.top10songs.base.BaseActivity
import com.calvoro.top10songs.util.Const
import com.calvoro.top10songs.util.Util

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup activity
        findViewById<TextView>(R.id.txtVersionName).text = BuildConfig.VERSION_NAME
        findViewById<LinearLayout>(R.id.btnAboutDeveloper).setOnClickListener {
            Util.openDeveloperSite(this)
        }

    }

    // Handle toolbar menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the inflated menu visible.
        menuInflater.inflate(R.menu.menu_about, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; any other id goes to the superclass, which decides the
        // result.
        return when (item.itemId) {
            R.id.action_rate -> {
                Util.openPlayStore(this)
                true
            }
            R.id.action_share -> {
                Util.shareUrl(this, Const.APP_PLAY_STORE_URL)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    // Other methods
    override fun getLayout(): Int {
        // Layout resource handed to BaseActivity for this screen.
        return R.layout.activity_about
    }

}
