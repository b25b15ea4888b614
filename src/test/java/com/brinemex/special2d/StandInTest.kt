package com.brinemex.special2d

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import standin.StandInServer

/**
 * Base of the tests: a copy of stubs/site that a test may change, served by the stand-in server
 * once the test calls serve(); without it the app's hosts refuse connections.
 */
abstract class StandInTest {
    @get:Rule
    val folder = TemporaryFolder()
    lateinit var site: Path
    private var server: HttpsServer? = null

    @Before
    fun copySite() {
        // The site is copied fresh before each test, so a write() in one test never carries into
        // another.
        File("stubs/site").copyRecursively(folder.root)
        site = folder.root.toPath()
    }

    @After
    fun stopServer() {
        // stop(0) ends at once. The server holds port 443, which must be freed before the next
        // serve().
        server?.stop(0)
        // Cleared so that a second call, as after a test that stopped the server itself, does
        // nothing.
        server = null
    }

    fun serve() {
        // Calling this twice without stopServer fails, since port 443 is still bound.
        server = StandInServer.start(site)
    }

    fun write(path: String, text: String) {
        // The file is replaced whole. Its parent folders must already exist, or writeString
        // throws.
        Files.writeString(site.resolve(path), text)
    }

    /**
     * Serves the sample day page under today's name, announces Wi-Fi as a phone does when the
     * receiver registers, starts the app from the launcher and runs it until the page is shown.
     */
    fun startWithSamplePage(): MainActivity {
        // Files.copy throws if today's page already exists in the site.
        Files.copy(site.resolve("date/sample.html"), site.resolve(todaysPage))
        serve()
        // Sticky and sent before launch, so MainActivity gets it when onResume registers the
        // receiver.
        announceNetwork(ConnectivityManager.TYPE_WIFI, sticky = true)
        val activity = launchFromLauncher()
        idleUntil { activity.findViewById<TextView>(R.id.t1).text.isNotEmpty() }
        return activity
    }
}

/** The page that DailyHtmlFetcher asks for today. */
val todaysPage = "date/${SimpleDateFormat("dd-MM-yyyy").format(Date())}.html"

/** Runs the main looper until the condition holds, while background work (HTTP, AsyncTask) goes on. */
fun idleUntil(condition: () -> Boolean) {
    // The 15-second cap makes a condition that never holds fail with "timed out" instead of
    // hanging.
    val deadline = System.currentTimeMillis() + 15_000
    while (true) {
        // Runs the main-thread work posted so far, such as Retrofit callbacks, before each check.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Gives background threads time to progress between checks.
        Thread.sleep(20)
    }
}

/**
 * Null when no snackbar is shown.
 */
fun snackbarText(activity: Activity): String? =
    activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/** Sets the active network (a ConnectivityManager type, or null for none) and announces it. */
fun announceNetwork(type: Int?, sticky: Boolean = false) {
    val context = RuntimeEnvironment.getApplication()
    val manager = context.getSystemService(ConnectivityManager::class.java)
    // A null type leaves no active network at all.
    shadowOf(manager).setActiveNetworkInfo(type?.let {
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
    })
    val intent = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
    if (sticky) context.sendStickyBroadcast(intent) else context.sendBroadcast(intent)
}

/** Starts the app as a phone's launcher does: the package's launch intent. */
fun launchFromLauncher(): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    // The class is taken from the manifest's launcher entry. asSubclass throws if it isn't a
    // MainActivity.
    val screen = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Opens a screen as the main screen's button does. */
fun <T : Activity> openFromMainScreen(button: Int, screen: Class<T>): T {
    // setup() runs create, start and resume, so the main screen registers its receiver too.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(button).performClick()
    // Built from the intent the click started, so the screen receives whatever that intent
    // carries.
    return Robolectric.buildActivity(screen, shadowOf(main).nextStartedActivity).setup().get()
}

/** Opens a list screen with no server to reach: "No Internet" shows and the progress bar is gone. */
fun assertNoInternetWithoutServer(button: Int, screen: Class<out Activity>) {
    val activity = openFromMainScreen(button, screen)
    idleUntil { snackbarText(activity) == "No Internet" }
    assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
}

fun clickToolbarArrow(activity: Activity) {
    // first() throws if the toolbar has no ImageButton child.
    val toolbar = activity.findViewById<Toolbar>(R.id.toolbar2)
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
}

/** Runs the screen's next frames and gives the texts of each shown row's TextViews, joined by " | ". */
fun rowTexts(list: RecyclerView): List<String> {
    // 100 ms of main-looper time lets RecyclerView lay out its rows before they are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    // Only rows laid out as children count. Every child of a row must be a TextView, or the cast
    // throws.
    return (0 until list.childCount).map { row ->
        val group = list.getChildAt(row) as ViewGroup
        (0 until group.childCount).joinToString(" | ") { (group.getChildAt(it) as TextView).text }
    }
}
