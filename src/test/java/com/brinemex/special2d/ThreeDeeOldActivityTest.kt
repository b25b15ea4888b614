/*
 * Robolectric tests of the 3D history screen. It lists the served results and reloads them after a
 * minute of looper time, then shows a result added to the served file in the meantime. Without the
 * server, "No Internet" shows.
 */
package com.brinemex.special2d

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThreeDeeOldActivityTest : StandInTest() {

    @Test
    fun listsResultsAndReloadsThemAMinuteLater() {
        serve()
        val activity = openFromMainScreen(R.id.threeDeeOldButton, ThreeDeeOldActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter != null }
        assertEquals(listOf("2026-12-01 | 482", "2026-11-16 | 917"), rowTexts(list))

        // Puts a newer result first, which the screen only sees on its next reload.
        write("api/get_list_3", """[{"date":"2026-12-16","num":"305"},{"date":"2026-12-01","num":"482"},{"date":"2026-11-16","num":"917"}]""")
        // A minute of looper time runs the reload that was posted a minute ahead, but the load
        // itself finishes later, hence the wait for three items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        idleUntil { list.adapter?.itemCount == 3 }
        assertEquals("2026-12-16 | 305", rowTexts(list)[0])
    }

    @Test
    fun unreachableServerShowsNoInternet() {
        assertNoInternetWithoutServer(R.id.threeDeeOldButton, ThreeDeeOldActivity::class.java)
    }
}
