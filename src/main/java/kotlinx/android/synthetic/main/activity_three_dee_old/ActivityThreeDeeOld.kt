package kotlinx.android.synthetic.main.activity_three_dee_old

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.special2d.R

// The views of layout activity_three_dee_old, as Kotlin's retired Android Extensions plugin named them.
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
/**
 * These share their names with the activity_old_list set, so a file importing both sets can't use
 * the names unqualified.
 */
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.main_layout: View get() = findViewById(R.id.main_layout)
val Activity.bannerAdContainer: RelativeLayout get() = findViewById(R.id.bannerAdContainer)
