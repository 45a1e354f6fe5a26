package jalnobex.laser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import telvavan.ui.AppUtils;

/**
 * Starts the share intents of Facebook, Twitter and Google+ for a result. The request codes are
 * the ones {@link BaseGameActivity#onActivityResult} hands to the {@link ShareCallback}.
 */
public final class ShareHelper {

    public static final int REQUEST_TWITTER = 88401;
    public static final int REQUEST_FACEBOOK = 88402;
    public static final int REQUEST_GOOGLE_PLUS = 88403;

    /** Receives the share results. */
    public interface ShareCallback {
        /**
         * @param resCode 0 when the share screen returns; for Google+ also 2 on OK and 1 otherwise.
         * @param callerCode The request code of the share: 88401, 88402 or 88403.
         */
        void onShareResult(int resCode, int callerCode);
    }

    private final Activity activity;
    final ShareCallback callback;

    public ShareHelper(Activity activity, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public boolean isPackageInstalled(String packageName) {
        return AppUtils.isPackageInstalled(activity, packageName);
    }

    public void shareToFacebook(String subject, String text) {
        share("com.facebook.katana", subject, text, REQUEST_FACEBOOK);
    }

    public void shareToTwitter(String subject, String text) {
        share("com.twitter.android", subject, text, REQUEST_TWITTER);
    }

    /** Shares the text with a call-to-action button (e.g. INSTALL_APP) leading to the app's store page. */
    public void shareToGooglePlus(String text, String callToAction, String packageName) {
        final String url = "https://play.google.com/store/apps/details?id=" + packageName;
        final Intent intent = buildIntent("com.google.android.apps.plus", null, text + " " + url);
        final Bundle action = new Bundle();
        action.putString("label", callToAction);
        action.putString("url", url);
        intent.putExtra("com.google.android.apps.plus.CALL_TO_ACTION", action);
        activity.startActivityForResult(intent, REQUEST_GOOGLE_PLUS);
    }

    private void share(String packageName, String subject, String text, int requestCode) {
        activity.startActivityForResult(buildIntent(packageName, subject, text), requestCode);
    }

    private static Intent buildIntent(String packageName, String subject, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
