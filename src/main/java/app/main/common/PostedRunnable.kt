package app.main.common

import android.os.Handler
import com.brinemex.special2d.ThreeDeeOldActivity

/**
 * Keeps the 3D list fresh while its screen is open: each run, unless the activity is finishing,
 * posts itself again a minute later, and every run after the first reloads the list.
 */
class PostedRunnable(private val activity: ThreeDeeOldActivity, private val handler: Handler) : Runnable {
    private var firstRun = true

    override fun run() {
        // Returning without posting again ends the cycle, so no reload runs once the activity is
        // finishing.
        if (activity.isFinishing) return
        if (firstRun) firstRun = false else activity.loadItems()
        handler.postDelayed(this, 60_000)
    }
}
