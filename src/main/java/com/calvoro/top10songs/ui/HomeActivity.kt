/*
 * Shows the weekly song chart: on creation it fills the list from the cached Data at once, then
 * downloads fresh Data with Ion. A successful download is saved to the cache and replaces the list
 * and toolbar subtitle; a failure leaves the cached list in place. The visibility of the two
 * progress bars doubles as the "request in flight" flag, so showProgress, showError and
 * populateData must keep them in step. initRecyclerView must run before anything touches
 * songListAdapter.
 */
package com.calvoro.top10songs.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import com.koushikdutta.ion.Ion
import com.calvoro.top10songs.R
import com.calvoro.top10songs.adapter.SongListAdapter
import com.calvoro.top10songs.base.BaseActivity
import com.calvoro.top10songs.model.Data
import com.calvoro.top10songs.util.Cache
import com.calvoro.top10songs.util.Const

class HomeActivity : BaseActivity() {

    // Member(s)
    private lateinit var songListAdapter: SongListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        initRecyclerView()

        loadDataFromCache()

        fetchSongs()
    }

    private fun loadDataFromCache() {
        val data = Cache.getData(this)
        setSubtitle(data.title)
        songListAdapter.setSongs(data.songs)
    }

    private fun fetchSongs() {
        // Stops a second request, such as one from the refresh button, while another is running;
        // it relies on the progress bars, not on a separate flag.
        if (fetchSongsIsInProgress()) return

        showProgress()

        Ion.with(this)
            .load(Const.TOP_10_SONGS_OF_THE_WEEK)
            .`as`(Data::class.java)
            .setCallback { e: Exception?, data: Data? ->
                if (data == null) showError() else populateData(data)
            }
    }

    private fun fetchSongsIsInProgress() =
        findViewById<ProgressBar>(R.id.pbCircular).visibility == View.VISIBLE || findViewById<ProgressBar>(
            R.id.pbHorizontal
        ).visibility == View.VISIBLE

    private fun showProgress() {
        // With songs already shown, the thin horizontal bar is used so they stay visible; with an
        // empty list, the circular bar is shown instead.
        findViewById<ProgressBar>(R.id.pbCircular).visibility =
            if (songListAdapter.hasSongs()) View.GONE else View.VISIBLE
        findViewById<ProgressBar>(R.id.pbHorizontal).visibility =
            if (songListAdapter.hasSongs()) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llInternetError).visibility = View.GONE
    }

    private fun showError() {
        // Example: with 10 cached songs on screen, only a toast appears and the list stays; with
        // no songs, the error panel replaces the empty list.
        if (songListAdapter.hasSongs()) {
            Toast.makeText(this, getString(R.string.internet_error_message), Toast.LENGTH_SHORT).show()
        } else {
            findViewById<LinearLayout>(R.id.llInternetError).visibility = View.VISIBLE
        }
        // Hiding both bars clears the in-progress state so a later refresh can start.
        findViewById<ProgressBar>(R.id.pbCircular).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbHorizontal).visibility = View.GONE
    }

    private fun populateData(data: Data) {
        // Saved first, so the next launch shows this data even before the network answers.
        Cache.saveData(this, data)

        findViewById<LinearLayout>(R.id.llInternetError).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbCircular).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbHorizontal).visibility = View.GONE

        setSubtitle(data.title)
        songListAdapter.setSongs(data.songs)
    }

    private fun setSubtitle(subtitle: String) {
        supportActionBar?.subtitle = subtitle
    }

    private fun initRecyclerView() {
        songListAdapter = SongListAdapter()

        findViewById<RecyclerView>(R.id.rvSongs).adapter = songListAdapter
    }

    // Handle toolbar menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                true
            }
            R.id.action_refresh -> {
                fetchSongs()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    // Other methods
    override fun getLayout(): Int {
        return R.layout.activity_home
    }

    override fun showBackArrow(): Boolean {
        return false
    }

}
