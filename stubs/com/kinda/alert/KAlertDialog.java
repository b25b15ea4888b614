// Stand-in for the KAlertDialog library, which no registry serves: a plain dialog that shows the
// title over the content, with a button that closes it.
package com.kinda.alert;

import android.app.AlertDialog;
import android.content.Context;

public class KAlertDialog extends AlertDialog {
    /**
     * The type is ignored here. The library styles the dialog by it.
     */
    public KAlertDialog(Context context, int type) {
        super(context);
        setButton(BUTTON_POSITIVE, "OK", (dialog, which) -> dismiss());
    }

    public KAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public KAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }
}
