package telvavan.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import telvavan.ui.AppUtils;

public final class BitmapLoader {
	
	/**
	 * Returns the largest power of two that keeps both halved dimensions above the request. E.g.
	 * 4000x3000 with 500x500 requested: halves 2000x1500 give 2, then 4, and 375 stops the loop,
	 * so 4 (decoded 1000x750). Stays 1 when the image already fits.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    int height = options.outHeight;
	    int width = options.outWidth;
	    int inSampleSize = 1;
	
	    if (height > reqHeight || width > reqWidth) {
	
	        int halfHeight = height / 2;
	        int halfWidth = width / 2;
	
	        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
	        // height and width larger than the requested height and width.
	        while ((halfHeight / inSampleSize) > reqHeight
	                && (halfWidth / inSampleSize) > reqWidth) {
	            inSampleSize *= 2;
	        }
	    }
	
	    return inSampleSize;
	}

	// Returns a bitmap scaled to the requested size , using a cheap two-step process.
	public static Bitmap decodeScaled(byte[] buffer, int width, int height) {
		// Decodes the same buffer twice. The first pass reads only the bounds and the second
		// subsamples by a power of two. createScaledBitmap then forces the exact width and height,
		// without keeping the aspect ratio.
		Bitmap resized = null;
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
		
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, width, height);
	
		// Decode a fast subsampled bitmap
		options.inJustDecodeBounds = false;
		Bitmap decoded = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
		
		// Further fine scaling required by caller
		resized = Bitmap.createScaledBitmap(decoded, width, height, false);
		
		// Free up memory used by original bitmap
		if(decoded != null && decoded != resized && !decoded.isRecycled()){
			// createScaledBitmap may return the same object when the size already matches, so only
			// a distinct intermediate bitmap is recycled.
			decoded.recycle();
        }
		return resized;
	}
	
	// Returns a size with width and height of buffer
	public static ImageSize getImageSize(byte[] buffer) {
		// Bounds only; no pixel memory is allocated.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(buffer, 0, buffer.length,options);
		return new ImageSize(options.outWidth, options.outHeight);
	}
	
	// Returns full-size bitmap from buffer
	private static Bitmap decodeBytes(byte[] buffer) {
		return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, null);	            
	}
	
	// Resource loader
	public static Bitmap decodeResource(Resources res, int id, int width, int height) {
		// A negative width selects a full-size decode, and height is then ignored. Resource bytes
		// are read with no cipher. Any exception is logged and null is returned.
		Bitmap bitmap = null;
		try {
			byte[] buffer = AppUtils.readStreamXor(res.openRawResource(id), null);
			bitmap = width < 0 ? decodeBytes(buffer) : decodeScaled(buffer, width, height);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	// Asset loader
	public static Bitmap decodeAsset(Resources res, String file, byte[] cipher, int width, int height) {
		// Same as decodeResource, but for an asset file, XOR-decoded with cipher when one is
		// given.
		Bitmap bitmap = null;
		try {
			byte[] buffer = AppUtils.readStreamXor(res.getAssets().open(file), cipher);
			bitmap = width < 0
				? decodeBytes(buffer) /* Full size */
				: decodeScaled(buffer, width, height);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Full-size decode of an asset.
	 */
	public static Bitmap decodeAssetDefault(Resources res, String file, byte[] cipher) {
		return decodeAsset(res, file, cipher, -1, -1);
	}

}
