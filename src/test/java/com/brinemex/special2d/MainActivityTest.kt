/*
 * Robolectric tests of the main screen. showPage serves a page of chosen words under today's name,
 * announces a network type and waits until t1 is filled. The tests check which statuses fetch the
 * page or show a snackbar, and that each button starts its screen. They also check how the word
 * count decides which rows are filled and whether linearLayout6 shows.
 */
package com.brinemex.special2d

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StandInTest() {
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Serves a page of the given words and waits until a connection of that type has filled t1 from it. */
    private fun MainActivity.showPage(words: List<String>, type: Int = ConnectivityManager.TYPE_WIFI) {
        write(todaysPage, "<html><body><p>${words.joinToString(" ")}</p></body></html>")
        // Only t1 is cleared, so the wait ends on the new page, while other rows keep the previous
        // page's text unless the new layout sets them.
        findViewById<TextView>(R.id.t1).text = ""
        announceNetwork(type)
        idleUntil { text(R.id.t1).isNotEmpty() }
    }

    @Test
    fun launcherShowsTodaysPageAndOpensEachScreen() {
        val activity = startWithSamplePage()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linearLayout6).visibility)
        assertEquals(listOf("Updated", "16:30", "12", "Dec"), listOf(R.id.a1, R.id.a2, R.id.a3, R.id.a4).map { activity.text(it) })
        assertEquals(listOf("Morning", "12:01 PM", "1,402.30", "08"), listOf(R.id.t1, R.id.t2, R.id.t3, R.id.t4).map { activity.text(it) })
        assertEquals(listOf("02:00 PM", "Internet", "12", "90"), listOf(R.id.y1, R.id.y2, R.id.y3, R.id.y4).map { activity.text(it) })

        for ((button, screen) in listOf(R.id.luckyNumButton to LuckyNumActivity::class.java,
                R.id.oldListButton to OldListActivity::class.java, R.id.threeDeeOldButton to ThreeDeeOldActivity::class.java)) {
            activity.findViewById<View>(button).performClick()
            // nextStartedActivity takes the started intents in order, so each click is checked
            // against its own screen.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun networkStatusesFetchThePageOrShowTheirLabel() {
        serve()
        val activity = launchFromLauncher()
        val words = (0 until 26).map { "w$it" }
        // Both Wi-Fi and mobile fetch the page, and with 26 words t1 gets the first word.
        for (type in listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            activity.showPage(words, type)
            assertEquals("w0", activity.text(R.id.t1))
        }
        // No active network gives "No Network", while Ethernet is connected but is neither Wi-Fi
        // nor mobile, so it only gives "No Internet Connection".
        announceNetwork(null)
        idleUntil { snackbarText(activity) == "No Network" }
        announceNetwork(ConnectivityManager.TYPE_ETHERNET)
        idleUntil { snackbarText(activity) == "No Internet Connection" }
    }

    @Test
    fun unreachablePageShowsNoInternet() {
        // There is no serve call here, so the fetch fails and "No Internet" shows.
        val activity = launchFromLauncher()
        announceNetwork(ConnectivityManager.TYPE_WIFI)
        idleUntil { snackbarText(activity) == "No Internet" }
    }

    @Test
    fun pageWordCountChoosesTheLayout() {
        serve()
        val activity = launchFromLauncher()
        fun row(vararg ids: Int) = ids.map { activity.text(it) }
        fun shown() = activity.findViewById<View>(R.id.linearLayout6).visibility == View.VISIBLE

        // With 26 words, t takes w0, "w1 w2", w3 and w4, y takes the last five words, w21 to w25,
        // and linearLayout6 stays hidden.
        activity.showPage((0 until 26).map { "w$it" })
        assertEquals(listOf("w0", "w1 w2", "w3", "w4"), row(R.id.t1, R.id.t2, R.id.t3, R.id.t4))
        assertEquals(listOf("w21 w22", "w23", "w24", "w25"), row(R.id.y1, R.id.y2, R.id.y3, R.id.y4))
        assertEquals(false, shown())

        // With 33 words, the a row takes w0, w1, w3 and w4, skipping w2, and the later rows start
        // five words on. y ends at w30, so w31 and w32 fill no checked view, and linearLayout6
        // shows.
        activity.showPage((0 until 33).map { "w$it" })
        assertEquals(listOf("w0", "w1", "w3", "w4"), row(R.id.a1, R.id.a2, R.id.a3, R.id.a4))
        assertEquals(listOf("w5", "w6 w7", "w8", "w9"), row(R.id.t1, R.id.t2, R.id.t3, R.id.t4))
        assertEquals(listOf("w26 w27", "w28", "w29", "w30"), row(R.id.y1, R.id.y2, R.id.y3, R.id.y4))
        assertEquals(true, shown())

        // With 30 words, four rows (t, u, w and y) are filled, mostly with pairs, and
        // linearLayout6 stays hidden.
        activity.showPage((0 until 30).map { "w$it" })
        assertEquals(listOf("w0", "w1 w2", "w3 w4", "w5 w6"), row(R.id.t1, R.id.t2, R.id.t3, R.id.t4))
        assertEquals(listOf("w7", "w8 w9", "w10 w11", "w12 w13"), row(R.id.u1, R.id.u2, R.id.u3, R.id.u4))
        assertEquals(listOf("w17 w18", "w19", "w20", "w21"), row(R.id.w1, R.id.w2, R.id.w3, R.id.w4))
        assertEquals(listOf("w25 w26", "w27", "w28", "w29"), row(R.id.y1, R.id.y2, R.id.y3, R.id.y4))
        assertEquals(false, shown())

        // With 35 words it is like 33, but t pairs its last three cells and y takes the last five
        // words, w30 to w34.
        activity.showPage((0 until 35).map { "w$it" })
        assertEquals(listOf("w0", "w1", "w3", "w4"), row(R.id.a1, R.id.a2, R.id.a3, R.id.a4))
        assertEquals(listOf("w5", "w6 w7", "w8 w9", "w10 w11"), row(R.id.t1, R.id.t2, R.id.t3, R.id.t4))
        assertEquals(listOf("w30 w31", "w32", "w33", "w34"), row(R.id.y1, R.id.y2, R.id.y3, R.id.y4))
        assertEquals(true, shown())
    }
}
