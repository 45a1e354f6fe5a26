package com.dalnera.level;

import ad.networks.AdManager2;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.joke.prank.broken.screen.R;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.ProgressManager;
import com.dalnera.menu.LevelMenuController;
import com.dalnera.scene.BaseScene;

public final class LevelSelectScene extends BaseScene {
	/** Root layer holding the back button and the button layer. */
	private org.andengine.c.a_2 rootLayer;
	/** Scrolled layer holding the page arrows, level buttons, numbers and ratings. */
	public org.andengine.c.a_2 buttonLayer;
	/** Wide background sprite, scrolled along with the pages. */
	public org.andengine.c.e.e levelScroller;
	private LevelMenuController menuController;
	/** Menu music. */
	org.andengine.a.b.a_2 musicPlayer;
	/** False while a page scroll animation is running. */
	public boolean canSwipe = true;
	/** Index of the currently visible page (0-based). */
	public int currentPage;
	/** First level button of each page. */
	public org.andengine.c.e.c_2[] pageAnchors;

	@Override
	public final void load() {
		if (gameManager.activity.getString(R.string.show_ad_in_level_scelect_scene).equals("true")) {
			AdManager2.tryShowAd(gameManager.activity);
		}

		currentPage = 0;
		rootLayer = new org.andengine.c.a_2();

		menuController = new LevelMenuController(vertexBufferManager, this, rootLayer);

		levelScroller = new LevelSelectPanel(this,
				gameManager.panelTexture, vertexBufferManager);
		c(levelScroller);

		buttonLayer = new org.andengine.c.a_2();

		final BackButton back = new BackButton(this, gameManager.backTexture,
				vertexBufferManager);

		rootLayer.c(back);
		a((org.andengine.c.c.d_2) back);

		// "points" + page holds one ';'-separated entry per completed level on that page. Each
		// entry needs a ',' followed by the star count.
		final SharedPreferences p = GameManager.getInstance().activity.getSharedPreferences("levels", 0);
		int showCount = Integer.parseInt(gameManager.activity.getString(R.string.show_levels_count));
		// Pages round up. 45 levels gives 2 full pages plus 1, so 3 pages.
		int pageCount = showCount / 20;
		if (showCount % 20 > 0) {
			++pageCount;
		}
		pageAnchors = new org.andengine.c.e.c_2[pageCount];

		boolean unlockAll = false;
		if (gameManager.activity.getString(R.string.unlock_all_levels).equals("true")) {
			unlockAll = true;
		}

		// page to scroll to on first display (the one after the last fully played page)
		int initialPage = 0;

		// level button grid: pageCount pages, each up to 20 levels (4 rows × 5 columns)
		for (int w = 0; w < pageCount; ++w) {
			// navigation arrows between pages
			if (w > 0) {
				// Each page is 1200 px wide. Arrows sit at 80 and 1120 inside it, and the first
				// button column starts at 300.
				final PrevPageButton prevButton = new PrevPageButton(this, w * 1200 + 80,
						gameManager.arrowTexture, vertexBufferManager);

				buttonLayer.c(prevButton);
				a((org.andengine.c.c.d_2) prevButton);
			}

			if (w < pageCount - 1) {
				final NextPageButton nextButton = new NextPageButton(this, w * 1200 + 1120,
						gameManager.arrowTexture, vertexBufferManager);

				nextButton.d(true);

				buttonLayer.c(nextButton);
				a((org.andengine.c.c.d_2) nextButton);
			}

			// page label (e.g. "1 - 20", "21 - 40", …)
			final org.andengine.c.f.b_2 chapterText = new org.andengine.c.f.b_2(w * 1200 + 385,
					640.0f, gameManager.mainFont,
					String.valueOf(w * 20 + 1) + " - " + String.valueOf(w * 20 + 20),
					vertexBufferManager);
			chapterText.g(0.75f);

			final String pData = p.getString("points" + w, "");
			final String[] pDataSplit = pData.split(";");

			// find the page to auto-scroll to on first display
			if (w != pageCount - 1 && gameManager.selectedPage < 0
					&& pDataSplit.length >= 20) {
				initialPage = w + 1;
			}

			for (int y = 0; y < 4; ++y) {
				for (int x = 0; x < 5; ++x) {
					// showCount drops once per button, so the last page stops at the leftover
					// levels. With 45 levels, page 2 gets 5 buttons.
					if (showCount > 0) {
						final LevelButton lb = new LevelButton(this,
								w * 1200 + 300 + (x * 150), 590 - (y * 150), gameManager.levelButtonTexture,
								vertexBufferManager, w, x, y);

						if (x == 0 && y == 0) {
							pageAnchors[w] = lb;
						}

						buttonLayer.c(lb);

						// with no saved progress on this page only its first level is open
						if (w * 20 + (x + 1) + (y * 5) != w * 20 + 1
								&& pDataSplit.length == 1 && pDataSplit[0].equals("")
								&& !unlockAll
								&& w * 20 + (x + 1) + (y * 5) > 0
								// only levels up to one past the last completed level are open
								|| pDataSplit.length + (w * 20) + 1 < w * 20 + (x + 1) + (y * 5)
								&& !unlockAll
								&& w * 20 + (x + 1) + (y * 5) > 0
								// pages after the first stay locked until unlocked
								|| w != 0
								&& !p.getBoolean("world_unlocked" + w, false)
								&& !unlockAll) {
							// level is locked: lb.aM=2 shows the "locked" texture frame
							lb.aM = 2;
						} else {
							// Only unlocked buttons are registered as touch areas. Locked ones are
							// drawn but never receive taps.
							a((org.andengine.c.c.d_2) lb);

							// levels ending in 10 or 20 show an icon instead of their number
							if ((w * 20 + (x + 1) + (y * 5)) % 20 == 0
									|| (w * 20 + (x + 1) + (y * 5)) % 20 == 10) {
								final org.andengine.c.e.e ps = new org.andengine.c.e.e(lb.z(),
										lb.A(), gameManager.milestoneLevelTexture,
										vertexBufferManager);
								buttonLayer.c(ps);
							} else {
								// level number text on top of the button
								final org.andengine.c.f.b_2 levelText = new org.andengine.c.f.b_2(lb.z(),
										lb.A() - 5.0f, gameManager.mainFont,
										String.valueOf(w * 20 + (x + 1) + (y * 5)),
										vertexBufferManager);
								levelText.g(0.75f);
								buttonLayer.c(levelText);
							}

							// star rating sprite (frame 0=1 star, 1=2 stars, 2=3 stars)
							if ((pDataSplit.length + (w * 20) >= w * 20 + (x + 1) + (y * 5))
									&& !pDataSplit[0].equals("")) {
								final org.andengine.c.e.f mrs = new org.andengine.c.e.f(lb.z(),
										lb.A() - 50.0f, gameManager.ratingTexture,
										vertexBufferManager);

								// Entry y*5 + x is this button's slot on the page. A star value
								// other than 1–3 leaves the sprite's default frame.
								final String stars = pDataSplit[y * 5 + x].split(",")[1];
								if (stars.equals("1")) {
									mrs.aM = 0;
								} else if (stars.equals("2")) {
									mrs.aM = 1;
								} else if (stars.equals("3")) {
									mrs.aM = 2;
								}
								buttonLayer.c(mrs);
							}
						}

						--showCount;
					}
				}
			}
		}

		// scroll to the computed page, or to the page stored in the game manager
		if (gameManager.selectedPage < 0) {
			// buttonLayer moves 1200 px per page, levelScroller moves 1250 px per page
			buttonLayer.b(buttonLayer.z() - initialPage * 1200);
			levelScroller.b(levelScroller.z() - initialPage * 1250);
			currentPage = initialPage;
			new StringBuilder().append("curr ").append(currentPage);
		} else if (gameManager.selectedPage >= 0) {
			new StringBuilder().append("dd").append(gameManager.selectedPage);
			buttonLayer.b(buttonLayer.z() - gameManager.selectedPage * 1200);
			levelScroller.b(levelScroller.z() - gameManager.selectedPage * 1250);
			currentPage = gameManager.selectedPage;
		}
		// The preselected page is used once. The next load computes the page again unless a caller
		// sets it first.
		gameManager.selectedPage = -1;

		rootLayer.c(buttonLayer);
		c(rootLayer);
		aK = true;

		musicPlayer = GameManager.getInstance().menuMusic;
		if (musicPlayer != null
				&& !musicPlayer.k()) {
			musicPlayer.l();
			musicPlayer.e();
		}

		// remember this scene in the game manager
		gameManager.levelSelectScene = this;
	}

	@Override
	public final void unload() {
		if (gameManager.clickSound != null) {
			gameManager.clickSound.e();
		}

		GameManager.getInstance().clearCache();
		ProgressManager.getInstance().removeListener(this.sceneId);
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return false;
	}

	@Override
	public final int getSceneType() {
		return ProgressManager.ProgressState.LEVEL_SELECT;
	}

	@Override
	public final void onPause() {
	}
}
