/*
 * Shows a single ad image full screen on a black background, with a small close icon in the
 * top-left corner. The image bytes, their pixel size and the store link arrive as Intent extras
 * from ActivityAd.showActivity. A tap on the image or anywhere on the background opens the store
 * link and closes the activity. A tap on the close icon only closes it. Every bitmap created here
 * is tracked in the bitmaps list so onDestroy can recycle it.
 */
package splash.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import telvavan.image.BitmapLoader;
import telvavan.image.ImageScaler;
import telvavan.ui.AppUtils;
import telvavan.ui.res.UiResources.ImageResources;

public class AdActivity extends Activity {
	
	private ArrayList<BitmapDrawable> bitmaps = new ArrayList<BitmapDrawable>();
	protected ArrayList<View> views = new ArrayList<View>();
	private RelativeLayout layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content view is set, which happens at the
		// end of onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		final int screenWidth = displaymetrics.widthPixels;
		final int screenHeight = displaymetrics.heightPixels;

		layout = new RelativeLayout(this);
		layout.setBackgroundColor(Color.BLACK);

		int adWidth;
		int adHeight;

		if (bitmaps != null)
		{
			bitmaps = new ArrayList<BitmapDrawable>();
		}
		else
		{
			bitmaps.clear();
		}

		Bundle bundle = getIntent().getExtras();
		// w and h must be positive, because they are divisors in the size calculation below.
		adWidth = bundle.getInt("w");
		adHeight = bundle.getInt("h");
		byte[] image = bundle.getByteArray("image");
		String gpurl = bundle.getString("gpurl");

		ImageScaler builder = new ImageScaler(screenWidth, screenHeight, screenWidth, screenHeight);

		// create view with image
		int imageWidth;
		int imageHeight;
		imageWidth = screenWidth;
		// In portrait the image fills the screen width and keeps its aspect ratio. For a 1080x1920
		// screen and a 600x400 ad, that gives 1080x720, placed 600 pixels from the top.
		imageHeight = adHeight * imageWidth / adWidth;

		// In landscape the height is fitted instead. A 1920x1080 screen and the same ad give
		// 1620x1080, placed 150 pixels from the left.
		if (screenWidth > screenHeight)
		{
			imageHeight = screenHeight;
			imageWidth = imageHeight * adWidth / adHeight;
		}

		// The close icon is sized from the shorter side, so it stays the same size in both
		// orientations.
		int shortDimension = Math.min(screenWidth, screenHeight);

		ImageView imageView = builder.createImageView(
				this, 
				(screenWidth - imageWidth) / 2,
				(screenHeight - imageHeight) / 2,
				imageWidth, 
				imageHeight,
				image, 
				layout,
				bitmaps);

		// create X to close ad
		int closexX = shortDimension * 2 / 100;
		int closexY = shortDimension * 2 / 100;
		int closexW = shortDimension * 7 / 100;
		int closexH = shortDimension * 7 / 100;
		final int closexid = ImageResources.closex;
		BitmapDrawable bmpClose;
		// The resource is decoded at the scaled size, so the bitmap matches the size of the view
		// it is drawn in.
		bmpClose = new BitmapDrawable(getResources(), BitmapLoader.decodeResource(getResources(), closexid, (int)(closexW * builder.scale), (int)(closexH * builder.scale)));

		if (bitmaps != null)
		{
			bitmaps.add(bmpClose);
		}
		ImageView cbClosex = ImageScaler.createPositionedView(this, closexX, closexY, closexW, closexH, bmpClose, layout, (int)builder.offsetX, (int)builder.offsetY, builder.scale);

		// If the image view could not be built, the activity ends without ever setting its
		// content.
		if (imageView == null)
		{
			finish();
		}
		else
		{
			// on ad click, open store
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					AppUtils.openPlayStoreApp(AdActivity.this, gpurl);
					finish();
				}
			});
			// The background layout also opens the store, so any tap outside the close icon counts
			// as an ad click.
			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					AppUtils.openPlayStoreApp(AdActivity.this, gpurl);
					finish();
				}
			});

			// on close click, hide ad
			cbClosex.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					finish();
				}
			});

			setContentView(layout);
		}
	}

	@Override
	protected void onDestroy()
	{
		// clear views bitmaps
		int bsize = bitmaps.size();
		for (int i = 0; i < bsize; i++)
		{
			try
			{
				if (bitmaps.get(i) != null && bitmaps.get(i).getBitmap() != null)
				{
					bitmaps.get(i).getBitmap().recycle();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		bitmaps.clear();

		super.onDestroy();
	}

}
