/*
 * Robolectric tests of the 2D history screen. With the server up, each served day becomes a row in
 * OldAdapter's format, the progress bar ends up gone and the toolbar arrow finishes the screen.
 * Without the server, "No Internet" shows.
 */
package com.brinemex.special2d

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OldListActivityTest : StandInTest() {

    @Test
    fun listsEachDayOfGetList() {
        serve()
        val activity = openFromMainScreen(R.id.oldListButton, OldListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter != null }

        // rowTexts joins each row's date, morning and evening texts with " | ", which gives
        // strings like the one below.
        val rows = rowTexts(list)
        assertEquals(2, rows.size)
        assertEquals("2026-12-11 | Morning: set 1,402.30, value 26,318.52, 2D 08, modern 45, internet 78" +
            " | Evening: set 1,398.11, value 27,406.77, 2D 17, modern 12, internet 90", rows[0])
        // The second day is checked only by its start.
        assertTrue(rows[1].startsWith("2026-12-10 | Morning: set 1,391.64"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        clickToolbarArrow(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unreachableServerShowsNoInternet() {
        assertNoInternetWithoutServer(R.id.oldListButton, OldListActivity::class.java)
    }
}
