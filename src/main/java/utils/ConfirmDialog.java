/*
 * Shows a two-button question: yes runs the listener, no only cancels the dialog, and with
 * cancelable false back and outside taps cannot close it.
 */
package utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** A yes/no question; only yes calls the listener. */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void show(Activity activity, String title, String message, String yes, String no,
                            boolean cancelable, OnConfirmListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(yes, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(no, (dialog, which) -> dialog.cancel())
                .show();
    }
}
