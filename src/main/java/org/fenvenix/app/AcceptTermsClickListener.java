/*
 * Records in the "premium" preferences that the user accepted the terms when the dialog button
 * this listener is attached to is pressed.
 */
package org.fenvenix.app;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class AcceptTermsClickListener implements DialogInterface.OnClickListener {
    final BetActivity activity;

    AcceptTermsClickListener(BetActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        SharedPreferences sp = activity.getSharedPreferences("premium", 0);
        sp.edit().putBoolean("acceptedTerms", true).apply();
    }
}
