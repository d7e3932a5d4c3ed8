/*
 * Static helpers that pass an address from the given Activity to other apps. Two of them view a
 * fixed Const address, and shareUrl wraps a plain-text ACTION_SEND intent in a chooser.
 */
package com.calvoro.top10songs.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

class Util {

    companion object {

        fun openDeveloperSite(activity: Activity) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.DEVELOPER_SITE_URL)))
        }

        fun openPlayStore(activity: Activity) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.APP_PLAY_STORE_URL)))
        }

        /**
         * Shares the address as plain text through the system's chooser.
         */
        fun shareUrl(activity: Activity, url: String) {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            // A null title leaves the chooser's heading to the system.
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }
}
