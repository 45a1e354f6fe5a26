/*
 * Static helpers for the UI layer. They read a stream fully into memory with an optional
 * repeating-key XOR, check whether a package is installed, and open Play Store pages with a
 * browser fallback. They also build AlertDialogs whose buttons dismiss by default, and show
 * toasts. The toast methods can be called from any thread because the Toast itself is created and
 * shown through runOnUiThread.
 */
package telvavan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AppUtils {
	
	// Returns a stream as bytes - performing a decryption if a cipher is passed
	public static byte[] readStreamXor(InputStream input, byte[] cipher) {
		byte[] bytes = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
	        // Read file in chunks
			byte[] buffer=new byte[1024];
			int len;
			// bufferIndex survives across chunks, so stream byte n is XORed with cipher[n %
			// cipher.length] however the reads split the data. With a 3-byte key the first
			// 1024-byte chunk leaves the index at 1, and the next chunk starts with cipher[1],
			// matching 1024 % 3 = 1. Applying the same key again restores the input.
			int bufferIndex = 0;
			while((len = input.read(buffer))!=-1){
				if(cipher != null) {
					for (int i = 0; i < len; i++) {
						// Cycle through cipher resetting counter on reaching end
						if(bufferIndex == cipher.length)
							bufferIndex = 0;
						buffer[i] ^= cipher[bufferIndex++];
					}
				}
                output.write(buffer, 0, len);
			}
			output.flush();
	        output.close();
	        bytes = output.toByteArray();
    	}
    	catch (IOException e) {
    		if(input != null)
    			try {input.close();} catch (Exception e1) {}
    		try {output.close();}catch(Exception e2){};
    		e.printStackTrace();
    		bytes = null;
    	}
        return bytes;
	}
	
	/**
	 * Reports true when the package manager finds the package and false on NameNotFoundException.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
	    PackageManager pm = context.getPackageManager();
       try {
           pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
           return true;
       } catch (PackageManager.NameNotFoundException e) {
           return false;
       }
    }
	
	public static void openPlayStoreApp(Context context, String packageName) {
		// The market scheme opens the Play Store app. If no activity handles it, the https store
		// page is tried instead, and an ActivityNotFoundException from that second attempt reaches
		// the caller.
		final Uri uri = Uri.parse("market://details?id=" + packageName);
	    final Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
	    try 
	    {
	    	context.startActivity(appIntent);
	    } 
	    catch(ActivityNotFoundException e1) 
	    {	
	        final Intent webPageIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
	        context.startActivity(webPageIntent);
	    }
	}
	
	public static void openDeveloperPage(Context context, String developerId) {
		// Same two-step pattern as openPlayStoreApp, aimed at the developer's store page.
		final Uri uri = Uri.parse("market://developer?id=" + developerId);
	    final Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
	    try 
	    {
	    	context.startActivity(appIntent);
	    } 
	    catch(ActivityNotFoundException e1) 
	    {	
	        final Intent webPageIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId));
	        context.startActivity(webPageIntent);
	    }
	}
	
	// Default dismiss listener
	private final static DialogInterface.OnClickListener dismissListener  = new DialogInterface.OnClickListener() { 
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
	
	/**
	 * A null button label leaves that button out, and a label without a listener gets
	 * dismissListener; the dialog is created here but not shown.
	 */
	private static AlertDialog buildDialog(Activity activity, boolean cancelable, String titleStr, String messageStr, String okStr, String cancelStr, 
			DialogInterface.OnClickListener listenOk, DialogInterface.OnClickListener listenCancel) {
	    AlertDialog.Builder ad = new AlertDialog.Builder(activity); 
	    ad.setTitle(titleStr);
	    ad.setMessage(messageStr);
	    ad.setCancelable(cancelable);
	    if(okStr != null)
	    	ad.setPositiveButton(okStr, (listenOk != null) ? listenOk : dismissListener);
	    if(cancelStr != null)
	    	ad.setNegativeButton(cancelStr, (listenCancel != null) ? listenCancel : dismissListener);
	    return ad.create();
	}
	
	// Dialog with a single positive button
	public static AlertDialog createDialog(Activity activity, boolean cancelable, String titleStr, String messageStr, String okStr, 
			DialogInterface.OnClickListener listenOk) {
		return buildDialog(activity, cancelable, titleStr, messageStr, okStr, null, listenOk, null);
	}
	
	// Non-cancelable dialog with positive and negative buttons
	public static AlertDialog createDialog(Activity activity, String titleStr, String messageStr, String okStr, String cancelStr, 
			DialogInterface.OnClickListener listenOk, DialogInterface.OnClickListener listenCancel) {
		return buildDialog(activity, false, titleStr, messageStr, okStr, cancelStr, listenOk, listenCancel);
	}
	
	// Toast with a count label and an optional image
	public static void showImageToast(final Activity activity, final float textValue, final String textLblSingle, final String textLblMany, final BitmapDrawable image) {
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int sWidth = metrics.widthPixels;
        final int sHeight = metrics.heightPixels;
        // The image side is half the screen width and the margin one percent: on a 1080-pixel-wide
        // screen the image is 540x540 and the text has 30-pixel side padding.
        final int imgSize = sWidth * 50/100;
        final int margin = sWidth / 100;

        final LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(LayoutParamsFactory.createWrapParams());
        
        // The count is truncated before use, and the singular label is chosen only when it
        // truncates to 1: 1.9 shows "1" with the single label, while 0 shows "0" with the plural
        // one.
        final String lbl = (int)textValue + " " + (((int)textValue == 1) ? textLblSingle : textLblMany);
        final TextView textFeedback = new TextView(activity);
        textFeedback.setText(lbl);
        textFeedback.setTextColor(Color.WHITE);
        textFeedback.setTypeface(null, Typeface.BOLD);
        textFeedback.setPadding(3 * margin, margin, 3 * margin, 0);
        textFeedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        textFeedback.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(textFeedback);

        if(image != null) {
            final ImageView imageFeedback = new ImageView(activity);
            imageFeedback.setImageDrawable(image);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imgSize,imgSize);
            imageFeedback.setLayoutParams(imageParams);
            layout.addView(imageFeedback);
        } 

        // The views are built on the calling thread, but the Toast is created and shown on the UI
        // thread; any exception while showing it is ignored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                Toast toast = new Toast(activity);
                toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                }
                catch(Exception e){}
                
            }
        });
	}
	
	public static void showToast(final Activity activity, final String displayText) {
	    // Always true, so every toast from this method uses LENGTH_LONG.
	    final boolean longToast = true;
	    activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(activity, displayText, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
                catch(Exception e){}
                
            }
        });
	}

}
