/*
 * On any click, asks the held MainActivity to show its managed dialog 3. The listener keeps no
 * other state.
 */
package com.ixvaren.cquestions;

import android.view.View;

class ShowGoProDialogListener implements View.OnClickListener {
    final MainActivity activity;


    ShowGoProDialogListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(final View v) {
        // showDialog passes id 3 to the activity's onCreateDialog.
        activity.showDialog(3);
    }



}
