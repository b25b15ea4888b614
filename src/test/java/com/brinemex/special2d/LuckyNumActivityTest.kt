/*
 * Robolectric tests of the lucky-number screen, opened through the main screen's button against
 * the served site copy. The three buttons open dialogs titled with the day's numbers. An empty
 * head, tail and sum document gives "OFF DAY", and with the server stopped "No Internet" shows and
 * all three buttons are gone.
 */
package com.brinemex.special2d

import android.app.AlertDialog
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LuckyNumActivityTest : StandInTest() {
    private val buttons = listOf(R.id.tvFirst, R.id.tvLast, R.id.tvBrake)

    @Test
    fun firstLastAndBrakeShowTodaysNumbers() {
        serve()
        val activity = openFromMainScreen(R.id.luckyNumButton, LuckyNumActivity::class.java)
        idleUntil { activity.findViewById<View>(R.id.tvFirst).visibility == View.VISIBLE }

        // Pairs each button with the title its dialog must carry, which is 7, 5 and 12 from the
        // served data.
        for ((button, number) in buttons.zip(listOf("7", "5", "12"))) {
            activity.findViewById<View>(button).performClick()
            // Each click's dialog is the latest one shown, so every pass checks its own button.
            val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
            assertEquals(number, dialog.title)
            assertEquals("Your Lucky Number", dialog.message)
        }
        clickToolbarArrow(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offDayAndUnreachableServer() {
        // Each test writes to its own copy of the site, so this empty document reaches no other
        // test.
        write("mmapi/getpossibility/today.json", """{"head":[],"tail":[],"sum":[]}""")
        serve()
        val offDay = openFromMainScreen(R.id.luckyNumButton, LuckyNumActivity::class.java)
        idleUntil { snackbarText(offDay) == "OFF DAY" }

        // With nothing listening, the second screen's request fails.
        stopServer()
        val unreachable = openFromMainScreen(R.id.luckyNumButton, LuckyNumActivity::class.java)
        idleUntil { snackbarText(unreachable) == "No Internet" }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), buttons.map { unreachable.findViewById<View>(it).visibility })
    }
}
