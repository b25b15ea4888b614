/*
 * Turns clicks into actions on a LuckyNumActivity. Each listener is built with a fixed index, and
 * on every click it casts owner to that activity and reads headNumber and tailNumber at that
 * moment, so the dialogs show whatever the network response last stored.
 */
package com.brinemex.special2d;

import android.view.View;

import com.kinda.alert.KAlertDialog;

// index 0 navigates back; 1, 2 and 3 show the first, last and brake numbers
public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public ButtonClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) { switch (index) {

        case 0:
            ((LuckyNumActivity) owner).onBackPressed();
            break;

        case 1:
            new KAlertDialog((LuckyNumActivity) owner, 2)
                    .setTitleText(String.valueOf(((LuckyNumActivity) owner).headNumber))
                    .setContentText("Your Lucky Number")
                    .show();
            break;

        case 2:
            new KAlertDialog((LuckyNumActivity) owner, 2)
                    .setTitleText(String.valueOf(((LuckyNumActivity) owner).tailNumber))
                    .setContentText("Your Lucky Number")
                    .show();
            break;

        case 3:
            // Adds the two ints before converting, so head 4 and tail 7 show 11, not 47.
            new KAlertDialog((LuckyNumActivity) owner, 2).setTitleText(String.valueOf((((LuckyNumActivity) owner).headNumber) + (((LuckyNumActivity) owner).tailNumber))).setContentText("Your Lucky Number").show();
            break;

        default:
            // Throwing null raises a NullPointerException, so an index outside 0 to 3 fails only
            // when the view is clicked.
            throw null;
    }
    }
}
