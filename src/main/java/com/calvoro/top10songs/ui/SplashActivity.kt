package com.calvoro.top10songs.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import com.calvoro.top10songs.BuildConfig
import com.calvoro.top10songs.R
import com.calvoro.top10songs.base.BaseActivity
import com.calvoro.top10songs.util.Const

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup the view
        findViewById<TextView>(R.id.txtVersionName).text = BuildConfig.VERSION_NAME

        // Open the home screen after a short delay
        // Navigates after 2000 ms; the handler uses this thread's looper.
        Handler().postDelayed({ navigateToHome() }, Const.SPLASH_VISIBILITY_TIME)
    }

    /**
     * finish() removes the splash screen, so back from home does not return here.
     */
    private fun navigateToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun getLayout() =
        R.layout.activity_splash

    override fun showBackArrow() =
        false

    /**
     * Left empty so back cannot leave the splash screen before the timed navigation.
     */
    override fun onBackPressed() {

    }

}
