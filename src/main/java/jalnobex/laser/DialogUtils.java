package jalnobex.laser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

/**
 * Static helpers for building AlertDialogs and for opening an app's Play Store page.
 */
public final class DialogUtils {

    /**
     * Default for any button given text but no listener, so that button closes the dialog.
     */
    private static final OnClickListener dismissListener =  new OnClickListener() {
        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    };

    /**
     * Create a generic dialog.
     *
     * @param activity
     *            The activity
     * @param title
     *            The title of the dialog
     * @param message
     *            The message of the dialog
     * @param btn1
     *            Text to set button 1, or {@code null} to not set.
     * @param btn2
     *            Text to set button 2, or {@code null} to not set.
     * @param btn3
     *            Text to set button 3, or {@code null} to not set.
     * @param listener1
     *            Listener to set button 1, or {@code null} to not set. If {@code btn1} param is set and
     *            this one not, then the dialog will be dismissed if the button is clicked.
     * @param listener2
     *            Listener to set button 2, or {@code null} to not set. If {@code btn2} param is set and
     *            this one not, then the dialog will be dismissed if the button is clicked.
     * @param listener3
     *            Listener to set button 3, or {@code null} to not set. If {@code btn3} param is set and
     *            this one not, then the dialog will be dismissed if the button is clicked.
     * @return Returns the created AlertDialog
     */
    public static AlertDialog createDialog(Activity activity, String title, String message, String btn1, String btn2, String btn3, OnClickListener listener1, OnClickListener listener2, OnClickListener listener3) {
        Builder builder = new Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable: Back and touches outside do nothing, so only a button can close it.
        builder.setCancelable(false);
        // A button is added only when its text is non-null. With all three texts null the dialog
        // has no buttons and cannot be closed.
        if (btn1 != null)
            builder.setPositiveButton(btn1, listener1 == null ? dismissListener : listener1);
        if (btn2 != null)
            builder.setNegativeButton(btn2, listener2 == null ? dismissListener : listener2);
        if (btn3 != null)
            builder.setNeutralButton(btn3, listener3 == null ? dismissListener : listener3);
        return builder.create();
    }

    /**
     * Create a one button dialog.
     *
     * @param activity
     *            The activity
     * @param title
     *            The title
     * @param message
     *            The message
     * @param btn1
     *            Text for button 1
     * @param listener1
     *            Listener for button 1
     * @return Returns the created AlertDialog
     */
    public static AlertDialog createDialog(Activity activity, String title, String message, String btn1, OnClickListener listener1) {
        return createDialog(activity, title, message, btn1, null, null, listener1, null, null);
    }

    /**
     * Create a 2 buttons dialog.
     *
     * @param activity
     *            The activity
     * @param title
     *            The title
     * @param message
     *            The message
     * @param btn1
     *            Text for button 1
     * @param btn2
     *            Text for button 2
     * @param listener1
     *            Listener for button 1
     * @param listener2
     *            Listener for button 2
     * @return Returns the created AlertDialog
     */
    public static AlertDialog createDialog(Activity activity, String title, String message, String btn1, String btn2, OnClickListener listener1, OnClickListener listener2) {
        return createDialog(activity, title, message, btn1, btn2, null, listener1, listener2, null);
    }

    /**
     * Opens Google Play on the page of the application with the specified packageName.
     *
     * @param activity
     *            The {@link Activity}.
     * @param packageName
     *            Package name to call in Google Play.
     */
    public static void openMarket(Activity activity, String packageName) {
        // The market scheme needs an app that handles it. Without one, startActivity throws
        // ActivityNotFoundException.
        final Uri uri = Uri.parse("market://details?id=" + packageName);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            // Web fallback for the same package. If nothing handles this either, its exception is
            // not caught here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
