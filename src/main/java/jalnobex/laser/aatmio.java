package jalnobex.laser;

import android.view.View;
import android.widget.RelativeLayout;

import ad.networks.AdManager2;
import com.joke.prank.broken.screen.R;

/**
 * Virtual shop (aat_layout): the coin count, a back button to the screen that opened it, and the
 * two ways to earn coins: a rewarded video and sharing the app.
 */
public class aatmio extends GameActivity2 implements AdManager2.ProgressListener {

	@Override
	protected final int getLayoutType() {
		return 3;
	}

	@Override
	protected final void initViews() {
		// The builders of GameActivity2 place their views in rootLayout, sized from screenSize.
		rootLayout = (RelativeLayout) findViewById(R.id.at_rl_main);
		screenSize = screenHeight / 10;
		buildCoinCounter();
		buildBackButton();

		findViewById(R.id.at_bt_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The reward arrives through onProgress.
				AdManager2.showRewardedVideo("Tienda");
			}
		});
		findViewById(R.id.at_bt_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				showShareDialog(helper, aatmio.this, tracker);
			}
		});
		SoundPlayer.init(this);
	}

	@Override
	protected final void setupLayout() {
	}

	@Override
	protected final boolean shouldAnimate() {
		return false;
	}

	@Override
	public final void onShareResult(int resCode, int callerCode) {
		rewardShare(resCode, callerCode);
		refreshScore();
	}

	/** The coins of a completed rewarded video. */
	@Override
	public final void onProgress(float progress) {
		showCoins(this, progress);
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				refreshScore();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager2.setProgressListener(this);
	}
}
