/*
 * Dialog button handler for ProductActivity that only dismisses the dialog; the stored activity is
 * never used.
 */
package com.bramevik.supervpnfree.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ProductActivity activity;

    DismissDialogListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
