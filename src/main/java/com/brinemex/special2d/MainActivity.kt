/*
 * Runs the main screen, whose three buttons each start one of the other screens. While the screen
 * is resumed, it listens for connectivity broadcasts through NetworkReceiver, which reports back
 * through onStatusChanged. A Wifi or MobileData status starts a DailyHtmlFetcher on this activity,
 * and any other status stays on screen as a snackbar until dismissed.
 */
package com.brinemex.special2d

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dailynews.DailyHtmlFetcher
import app.network.receiver.NetworkCallback
import app.network.receiver.NetworkReceiver

/**
 * Shows the day's results from the page at baseUrl once a network connection is reported, and
 * opens the lucky-number and history screens.
 */
class MainActivity : AppCompatActivity(), NetworkCallback {
    /**
     * The same instance is registered in onResume and unregistered in onPause, so those two calls
     * must stay paired.
     */
    private val networkReceiver = NetworkReceiver(this)
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.luckyNumButton).setOnClickListener {
            startActivity(Intent(this, LuckyNumActivity::class.java))
        }
        findViewById<View>(R.id.oldListButton).setOnClickListener {
            startActivity(Intent(this, OldListActivity::class.java))
        }
        findViewById<View>(R.id.threeDeeOldButton).setOnClickListener {
            startActivity(Intent(this, ThreeDeeOldActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // If a sticky connectivity broadcast exists, Android delivers it as soon as the receiver
        // registers, so a status can arrive at once.
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onPause() {
        // Unregistering before super.onPause keeps statuses from reaching a paused screen.
        unregisterReceiver(networkReceiver)
        super.onPause()
    }

    override fun onStatusChanged(status: String?) {
        if (status == "Wifi" || status == "MobileData") {
            // A new fetcher is made for each status, so every Wi-Fi or mobile broadcast loads the
            // page again.
            DailyHtmlFetcher(this).execute()
        } else {
            // A null status shows as the text "null", and MainActivityTest expects labels such as
            // "No Network" here.
            displaySnackIndefinitely(findViewById(R.id.main_layout), "$status")
        }
    }

    /**
     * Each view is looked up once and cached, but a null result isn't kept, so a missing id is
     * looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }

    companion object {
        const val baseUrl = "https://api.lottery-data.example/"
        const val userAgent =
            "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
        // A placeholder: no real credential for the possibility API is to be had.
        const val accessToken = "placeholder-access-token"
    }
}
