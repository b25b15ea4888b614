/*
 * Downloads today's page from the address in MainActivity on a background thread, turns it into
 * plain text, and fills a grid of TextViews on the activity by word position. doInBackground
 * builds the dated URL, fetches it with Jsoup and returns the page text, or null on an I/O
 * failure. AsyncTask then passes that string to onPostExecute on the main thread. onPostExecute
 * splits the text into words and uses only the word count to decide which word goes into which
 * view, and whether linearLayout6 is shown.
 */
package app.dailynews

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brinemex.special2d.MainActivity
import com.brinemex.special2d.R
import com.brinemex.special2d.displaySnackIndefinitely
import org.jsoup.Jsoup

/**
 * Keeps the activity for the task's whole lifetime because onPostExecute needs it to look up views
 * and show the snackbar.
 */
class DailyHtmlFetcher(private val activity: MainActivity) : AsyncTask<Void, Void, String?>() {

    override fun doInBackground(vararg params: Void?): String? {
        // SimpleDateFormat uses the device's default locale and time zone, so the device clock
        // decides the page. Day 5 of month 3 becomes "05-03-" followed by the four-digit year. The
        // path is added with no separator, so baseUrl must end in a slash.
        val url = MainActivity.baseUrl + "date/${java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date())}.html"
        // A blocking network call, so it must stay on the background thread. A failure returns
        // null, which onPostExecute reports.
        val doc = try {
            // get() both downloads and parses the page. A bad HTTP status or a timeout therefore
            // shows up here as an IOException.
            Jsoup.connect(url).userAgent(MainActivity.userAgent).get()
        } catch (e: java.io.IOException) {
            return null
        }
        // A parsed document normally has one html element, so this usually yields a single block
        // of text. text() collapses whitespace, which is what lets the later split on single
        // spaces count words.
        val elements = doc.getElementsByTag("html")
        val output = StringBuilder()
        for (element in elements) {
            // The separator goes only between elements, so the result never starts with a space.
            // If nothing matches, the result is an empty string, not null.
            if (output.isNotEmpty()) {
                output.append(" ")
            }
            output.append(element.text())
        }
        return output.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun onPostExecute(htmlData: String?) {
        super.onPostExecute(htmlData)
        if (htmlData == null) {
            // The snackbar stays until dismissed. Returning here leaves whatever text the views
            // already had.
            activity.displaySnackIndefinitely(activity.findViewById(R.id.main_layout), "No Internet")
            return
        }
        // An empty page gives a list holding one empty string, so size is 1. Any empty entries
        // count toward size and shift every index after them.
        val strList = htmlData.split(" ")
        Log.e("htmldata", "${strList.size}")
        // The number of words on the page decides at which positions the values are found.
        if (strList.size > 26) {
            (activity.findCachedView(R.id.linearLayout6) as LinearLayout?)?.visibility = View.VISIBLE
            // More than 26 words means a header fills a1–a4 from words 0, 1, 3 and 4, and the rows
            // start at index 5. The catch absorbs an out-of-range index. With 28 words, y1 is set
            // from words 26 and 27, then y2 throws on index 28, so y2–y4 and a1–a4 keep their old
            // text.
            try {
                (activity.findCachedView(R.id.t1) as TextView?)?.text = "${strList[5]}"
                (activity.findCachedView(R.id.t2) as TextView?)?.text = "${strList[6]+" "+strList[7]}"
                (activity.findCachedView(R.id.t3) as TextView?)?.text = "${strList[8]}"
                (activity.findCachedView(R.id.t4) as TextView?)?.text = "${strList[9]}"

                (activity.findCachedView(R.id.u1) as TextView?)?.text = "${strList[10].trim()}"
                (activity.findCachedView(R.id.u2) as TextView?)?.text = "${strList[11]+" "+strList[12]}"
                (activity.findCachedView(R.id.u3) as TextView?)?.text = "${strList[13]}"
                (activity.findCachedView(R.id.u4) as TextView?)?.text = "${strList[14]}"

                (activity.findCachedView(R.id.w1) as TextView?)?.text = "${strList[18]+" "+strList[19]}"
                (activity.findCachedView(R.id.w2) as TextView?)?.text = "${strList[20]}"
                (activity.findCachedView(R.id.w3) as TextView?)?.text = "${strList[21]}"
                (activity.findCachedView(R.id.w4) as TextView?)?.text = "${strList[22]}"

                (activity.findCachedView(R.id.y1) as TextView?)?.text = "${strList[26]+" "+strList[27]}"
                (activity.findCachedView(R.id.y2) as TextView?)?.text = "${strList[28]}"
                (activity.findCachedView(R.id.y3) as TextView?)?.text = "${strList[29]}"
                (activity.findCachedView(R.id.y4) as TextView?)?.text = "${strList[30]}"

                (activity.findCachedView(R.id.a1) as TextView?)?.text = "${strList[0]}"
                (activity.findCachedView(R.id.a2) as TextView?)?.text = "${strList[1]}"
                (activity.findCachedView(R.id.a3) as TextView?)?.text = "${strList[3]}"
                (activity.findCachedView(R.id.a4) as TextView?)?.text = "${strList[4]}"
            } catch (ignored: java.lang.Exception) {
            }
        } else {
            (activity.findCachedView(R.id.linearLayout6) as LinearLayout?)?.visibility = View.GONE
            // Here the rows start at index 0 and the highest index read is 25, so exactly 26 words
            // fill every view. A single empty word sets t1 to "" and then t2 throws. This branch
            // never touches a1–a4.
            try {
                (activity.findCachedView(R.id.t1) as TextView?)?.text = "${strList[0]}"
                (activity.findCachedView(R.id.t2) as TextView?)?.text = "${strList[1]+" "+strList[2]}"
                (activity.findCachedView(R.id.t3) as TextView?)?.text = "${strList[3]}"
                (activity.findCachedView(R.id.t4) as TextView?)?.text = "${strList[4]}"

                (activity.findCachedView(R.id.u1) as TextView?)?.text = "${strList[5].trim()}"
                (activity.findCachedView(R.id.u2) as TextView?)?.text = "${strList[6]+" "+strList[7]}"
                (activity.findCachedView(R.id.u3) as TextView?)?.text = "${strList[8]}"
                (activity.findCachedView(R.id.u4) as TextView?)?.text = "${strList[9]}"

                (activity.findCachedView(R.id.w1) as TextView?)?.text = "${strList[13]+" "+strList[14]}"
                (activity.findCachedView(R.id.w2) as TextView?)?.text = "${strList[15]}"
                (activity.findCachedView(R.id.w3) as TextView?)?.text = "${strList[16]}"
                (activity.findCachedView(R.id.w4) as TextView?)?.text = "${strList[17]}"

                (activity.findCachedView(R.id.y1) as TextView?)?.text = "${strList[21]+" "+strList[22]}"
                (activity.findCachedView(R.id.y2) as TextView?)?.text = "${strList[23]}"
                (activity.findCachedView(R.id.y3) as TextView?)?.text = "${strList[24]}"
                (activity.findCachedView(R.id.y4) as TextView?)?.text = "${strList[25]}"
            } catch (ignored: java.lang.Exception) {
            }
        }
        // This check runs after the branch above, not instead of it. So 30 words first take the
        // more-than-26 path, which also sets a1–a4. This block then hides linearLayout6 again and
        // rewrites t, u, w and y with t2–t4 and u2–u4 as word pairs, while a1–a4 keep the first
        // branch's values.
        if (strList.size == 30){
            (activity.findCachedView(R.id.linearLayout6) as LinearLayout?)?.visibility = View.GONE
            try {
                (activity.findCachedView(R.id.t1) as TextView?)?.text = "${strList[0]}"
                (activity.findCachedView(R.id.t2) as TextView?)?.text = "${strList[1]+" "+strList[2]}"
                (activity.findCachedView(R.id.t3) as TextView?)?.text = "${strList[3]+" "+strList[4]}"
                (activity.findCachedView(R.id.t4) as TextView?)?.text = "${strList[5]+" "+strList[6]}"

                (activity.findCachedView(R.id.u1) as TextView?)?.text = "${strList[7].trim()}"
                (activity.findCachedView(R.id.u2) as TextView?)?.text = "${strList[8]+" "+strList[9]}"
                (activity.findCachedView(R.id.u3) as TextView?)?.text = "${strList[10]+" "+strList[11]}"
                (activity.findCachedView(R.id.u4) as TextView?)?.text = "${strList[12]+" "+strList[13]}"

                (activity.findCachedView(R.id.w1) as TextView?)?.text = "${strList[17]+" "+strList[18]}"
                (activity.findCachedView(R.id.w2) as TextView?)?.text = "${strList[19]}"
                (activity.findCachedView(R.id.w3) as TextView?)?.text = "${strList[20]}"
                (activity.findCachedView(R.id.w4) as TextView?)?.text = "${strList[21]}"

                (activity.findCachedView(R.id.y1) as TextView?)?.text = "${strList[25]+" "+strList[26]}"
                (activity.findCachedView(R.id.y2) as TextView?)?.text = "${strList[27]}"
                (activity.findCachedView(R.id.y3) as TextView?)?.text = "${strList[28]}"
                (activity.findCachedView(R.id.y4) as TextView?)?.text = "${strList[29]}"
            } catch (ignored: java.lang.Exception) {
            }
        }
        // This check also follows the more-than-26 branch. With exactly 35 words every index up to
        // 34 exists, so this block needs no try. It keeps the header but reads t3, t4, u3 and u4
        // as pairs, so w starts at 22 and y at 30.
        if (strList.size == 35){
            (activity.findCachedView(R.id.linearLayout6) as LinearLayout?)?.visibility = View.VISIBLE

            (activity.findCachedView(R.id.t1) as TextView?)?.text = "${strList[5]}"
            (activity.findCachedView(R.id.t2) as TextView?)?.text = "${strList[6]+" "+strList[7]}"
            (activity.findCachedView(R.id.t3) as TextView?)?.text = "${strList[8]+" "+strList[9]}"
            (activity.findCachedView(R.id.t4) as TextView?)?.text = "${strList[10]+" "+strList[11]}"

            (activity.findCachedView(R.id.u1) as TextView?)?.text = "${strList[12].trim()}"
            (activity.findCachedView(R.id.u2) as TextView?)?.text = "${strList[13]+" "+strList[14]}"
            (activity.findCachedView(R.id.u3) as TextView?)?.text = "${strList[15]+" "+strList[16]}"
            (activity.findCachedView(R.id.u4) as TextView?)?.text = "${strList[17]+" "+strList[18]}"

            (activity.findCachedView(R.id.w1) as TextView?)?.text = "${strList[22]+" "+strList[23]}"
            (activity.findCachedView(R.id.w2) as TextView?)?.text = "${strList[24]}"
            (activity.findCachedView(R.id.w3) as TextView?)?.text = "${strList[25]}"
            (activity.findCachedView(R.id.w4) as TextView?)?.text = "${strList[26]}"

            (activity.findCachedView(R.id.y1) as TextView?)?.text = "${strList[30]+" "+strList[31]}"
            (activity.findCachedView(R.id.y2) as TextView?)?.text = "${strList[32]}"
            (activity.findCachedView(R.id.y3) as TextView?)?.text = "${strList[33]}"
            (activity.findCachedView(R.id.y4) as TextView?)?.text = "${strList[34]}"

            (activity.findCachedView(R.id.a1) as TextView?)?.text = "${strList[0]}"
            (activity.findCachedView(R.id.a2) as TextView?)?.text = "${strList[1]}"
            (activity.findCachedView(R.id.a3) as TextView?)?.text = "${strList[3]}"
            (activity.findCachedView(R.id.a4) as TextView?)?.text = "${strList[4]}"
        }
    }

}
