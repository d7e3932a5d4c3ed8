/*
 * Base for activities that set the layout a subclass returns from getLayout() in onCreate and then
 * show the action bar's up arrow unless showBackArrow() returns false. Selecting that arrow
 * finishes the activity.
 */
package com.calvoro.top10songs.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        // When there is no support action bar, the up arrow setting is skipped.
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackArrow())
    }

    abstract fun getLayout(): Int

    open fun showBackArrow() =
        true

    // The up arrow goes back to the screen before
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
