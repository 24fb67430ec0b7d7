/*
 * On any click, asks the held MainActivity to show its managed dialog 2. The listener keeps no
 * other state.
 */
package com.ixvaren.cquestions;

import android.view.View;

class ShowReportDialogListener implements View.OnClickListener {
    final MainActivity activity;


    ShowReportDialogListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(final View v) {
        // showDialog passes id 2 to the activity's onCreateDialog.
        activity.showDialog(2);
    }

}
