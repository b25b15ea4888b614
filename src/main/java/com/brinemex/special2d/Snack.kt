/*
 * Snackbar helpers on any Activity: the first stays until dismissed, and the second shows for the
 * long duration.
 */
package com.brinemex.special2d

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

fun Activity.displaySnackIndefinitely(view: View, text: String) {
    Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE).show()
}

fun Activity.displaySnack(view: View, text: String) {
    Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
}
