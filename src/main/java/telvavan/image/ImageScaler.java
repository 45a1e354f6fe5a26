/*
 * Computes one uniform scale and a centering offset that fit a source image inside a destination
 * area without distortion, then uses them to place regions of that image as ImageViews. Rectangles
 * passed to createImageView are in source-image pixels; the constructor's scale and offsets map
 * them into destination pixels, both for bitmap decoding and for RelativeLayout margins.
 */
package telvavan.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.ArrayList;

//Scales image to destination area based on height/width ratio of original image
public final class ImageScaler {

	private float srcWidth;
	private float srcHeight;
	private float dstWidth;
	private float dstHeight;
	private float srcRatio;
	private float dstRatio;
	private float scaledWidth;
	private float scaledHeight;
	
	/**
	 * At most one of offsetX and offsetY becomes non-zero, splitting the spare space on the
	 * unfilled axis evenly on both sides.
	 */
	public float offsetX = 0;
	public float offsetY = 0;
	public float scale;
	
	public ImageScaler(float srcWidth, float srcHeight, float dstWidth, float dstHeight)
	{
		this.srcWidth = srcWidth;
		this.srcHeight = srcHeight;
		this.dstWidth = dstWidth;
		this.dstHeight = dstHeight;
		
		srcRatio = this.srcWidth / this.srcHeight;
		dstRatio = this.dstWidth / this.dstHeight;
		
		// Wide destination so image to fit screen height - scale only needs to depend on the height
		if (dstRatio > srcRatio) {
			scale = this.dstHeight / this.srcHeight;
			offsetX = (dstWidth - scale * srcWidth) / 2;
		}
		// Tall destination so fit screen width - scale only needs to depend on the width
		else if (dstRatio < srcRatio)
		{
			scale = this.dstWidth / this.srcWidth;
			offsetY = (dstHeight - scale * srcHeight) / 2;
		}
		else {
			scale = dstWidth / srcWidth;
		}
		
		scaledWidth = scale * srcWidth; 
		scaledHeight = scale * srcHeight;  
	}

	
	/**
	 * x, y, width and height describe a region in source pixels; the bitmap is decoded at the
	 * region's size times scale, and its drawable is recorded in bitmapList when one is given.
	 */
	public ImageView createImageView(Activity activity, int x, int y, int width, int height, byte[] buffer, RelativeLayout layout, ArrayList<BitmapDrawable> bitmapList)
	{
		
		int mX = (int)offsetX;
    	int mY = (int)offsetY;
		float newWidth = width * scale;
		float newHeight = height * scale;
    	
		Bitmap bitmap = BitmapLoader.decodeScaled(buffer, (int)newWidth, (int)newHeight);
		
		BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(),bitmap);
		
		if(bitmapList != null)
			bitmapList.add(bitmapDrawable);
		
		return createPositionedView(activity, x, y, width, height, bitmapDrawable, layout, mX, mY, scale);
	}
	
	public static ImageView createPositionedView(Activity activity, int x, int y, int width, int height, BitmapDrawable bitmapDrawable, RelativeLayout layout, int mX, int mY, float scale)
	{
		ImageView imageView = new ImageView(activity);  
    	imageView.setScaleType(ScaleType.FIT_XY);
		int newWidth = (int)(width * scale);
        int newHeight = (int)(height * scale);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);
        // Margins map the source position and add the centering offset: x = 10, scale 2 and mX =
        // 100 give leftMargin 120.
        params.leftMargin = (int)(x * scale) + mX;
        params.topMargin = (int)(y * scale) + mY;

        imageView.setImageDrawable(bitmapDrawable);
        	
        if(layout != null)
        	layout.addView(imageView,params);
		
        return imageView;
	}
	
}
