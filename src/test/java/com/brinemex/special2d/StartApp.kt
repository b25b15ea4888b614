package com.brinemex.special2d

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (`mvn -B test -Dtest=StartApp`): launches the app as a phone's launcher does, against
 * the stand-in server serving stubs/site with the sample day page under today's name, announces a
 * Wi-Fi connection, runs the main looper until the page is shown and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : StandInTest() {

    @Test
    fun start() {
        // The decorView has its size only after setup's layout. A zero width would make
        // createBitmap throw.
        val view = startWithSamplePage().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The target folder must exist, since FileOutputStream creates none. PNG is lossless, so
        // the quality of 100 is ignored.
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
