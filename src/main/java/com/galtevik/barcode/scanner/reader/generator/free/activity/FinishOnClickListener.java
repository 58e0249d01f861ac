/*
 * Handles a dialog button by cancelling the dialog and then finishing the scan activity it was
 * built with.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener
{
    final SharedImageScanActivity activity;

    FinishOnClickListener(SharedImageScanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
        activity.finish();
    }
}
