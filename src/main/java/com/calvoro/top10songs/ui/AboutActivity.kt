package com.calvoro.top10songs.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import com.calvoro.top10songs.R
import com.calvoro.top10songs.base.BaseActivity
import com.calvoro.top10songs.util.Util

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup activity
        findViewById<TextView>(R.id.txtVersionName).text = "2.1.0"
        // The whole developer row is the tap target, not just its text.
        findViewById<LinearLayout>(R.id.btnAboutDeveloper).setOnClickListener {
            Util.openDeveloperSite(this)
        }

    }

    // Handle toolbar menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_about, menu)
        return true
    }

    /**
     * Returning true marks the item as handled; unknown items go to the base class so shared
     * actions still work.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_rate -> {
                Util.openPlayStore(this)
                true
            }
            R.id.action_share -> {
                // Shares the public store page for this package id.
                Util.shareUrl(this, "https://play.google.com/store/apps/details?id=com.calvoro.top10songs")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    // Other methods
    override fun getLayout(): Int {
        return R.layout.activity_about
    }

}
