/*
 * Builds a level's bubble grid from Level data, moves it downward each update, and ends the round
 * as lost once any bubble reaches y 360. onLose and onWin set the finished flags, play a clip,
 * reset the round score, show a shared overlay button and post an ad to the UI thread; onWin also
 * stores the unlocked level and accumulates totals in ScoreBoard. The overlay button and its
 * bitmap are static, so they are shared by all instances: showArcadeButton builds them on the
 * first call and only re-shows them afterwards, and removeArcadeButton frees both.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.bitmap.Bubble;
import app.bitmap.BubbleGame;
import app.bitmap.BubbleLauncher;
import app.bitmap.BubbleManager;
import app.bitmap.GameOptions;
import app.bitmap.ImageSlot;
import app.bitmap.Overlay;
import app.bitmap.RewardedVideo;
import app.bitmap.Screen;
import app.bitmap.Shooter;
import app.bitmap.SoundPlayer;

import ad.networks.AdManager2;

import jalnobex.b.BitmapLoader;
import jalnobex.laser.aamp;

import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

public final class GameScreen extends Screen
{
	public static String playerMode = "player";
	public static String offlineMode = "offline";

	/**
	 * Indexed [column][row] and sized 8 by rows + 1; update scans only the first rows rows, while
	 * dropColumn scans through index rows.
	 */
	Bubble[][] grid;
	public BubbleManager bubbleManager;
	Bubble currentBubble;
	int nextColor;
	int counter;
	BubbleLauncher bubbleLauncher;
	Shooter shooter;
	Vector activeBubbles;
	Vector fallingBubbles;
	Overlay overlay;
	Overlay nextOverlay;
	Cursor cursor;
	int endRow;
	int rows;
	private float speed;
	double elapsed;
	double launchSpeed;
	int currentColor;
	boolean finished;
	boolean paused;
	boolean lost;
	int tick;
	int endIndex;
	int shotCount;
	int moveCount;
	boolean ready;
	Level levelState;
	SoundPlayer soundPlayer;
	Random random;
	ImageSlot bubbleSprite;
	ImageSlot nextSprite;
	ImageSlot[] sprites;
	ImageSlot[] flashSprites;
	ImageSlot[] popSprites;
	ImageSlot[] frameSprites;
	ImageSlot startSprite;
	ImageSlot winSprite;
	ImageSlot loseSprite;
	Drawable background;
	Activity activity;
	/**
	 * Static, so the button outlives this screen; removeArcadeButton is the only place that clears
	 * and recycles them.
	 */
	private static BitmapDrawable arcadeBitmap = null;
	private static ImageView arcadeView = null;

	
	public GameScreen(ImageSlot nextSprite, ImageSlot[] sprites, ImageSlot[] flashSprites,
			ImageSlot[] popSprites, ImageSlot[] frameSprites, ImageSlot startSprite, ImageSlot winSprite,
			ImageSlot loseSprite, ImageSlot overlaySprite, ImageSlot bubbleSprite, ImageSlot cursorImage, ImageSlot cursorSecondImage,
			Drawable background, SoundPlayer soundPlayer, Level level, Activity activ)
	{
		this.paused = false;
		activity = activ;
		random = new Random(System.currentTimeMillis());

		this.background = background;
		this.bubbleSprite = bubbleSprite;
		this.nextSprite = nextSprite;
		this.sprites = sprites;
		this.flashSprites = flashSprites;
		this.popSprites = popSprites;
		this.frameSprites = frameSprites;
		this.startSprite = startSprite;
		this.winSprite = winSprite;
		this.loseSprite = loseSprite;
		this.soundPlayer = soundPlayer;
		this.levelState = level;
		// Levels are loaded lazily, when the map is missing or has no entry for the current index.
		if (this.levelState.levels == null || !this.levelState.levels.containsKey(this.levelState.current))
		{
			this.levelState.loadLevels();
		}
		this.rows = this.levelState.levels.get(this.levelState.current).rows;
		this.speed = this.levelState.levels.get(this.levelState.current).speed;
		this.launchSpeed = 20.0D;
		this.shooter = new Shooter(bubbleSprite, random);
		addSprite(this.shooter);
		// Starts level with grid row 0, whose bubbles sit at 380 - 28 * rows: with 10 rows both
		// begin at y 100.
		this.cursor = new Cursor(cursorImage, cursorSecondImage, 380.0F - 28.0F * this.rows);
		this.overlay = new Overlay(new Rect(181, 180, 421, 270), overlaySprite);
		this.activeBubbles = new Vector();
		this.fallingBubbles = new Vector();
		// Equivalent to new Bubble[8][rows + 1].
		this.grid = ((Bubble[][])Array.newInstance(Bubble.class, new int[]{8, this.rows + 1}));

		this.bubbleManager = new BubbleManager(sprites);

		byte[][] levelGrid = null;
		// For level 100 and above no grid is read, so the whole setup block below is skipped.
		if (this.levelState.current < 100)
		{
			levelGrid = this.levelState.levels.get(this.levelState.current).grid;
		}
		if (levelGrid != null)
		{
			int columns = this.levelState.levels.get(this.levelState.current).columns;
			// Odd rows start at column 1 and shift 16 px left. In levelGrid, -1 marks an empty
			// cell; any other value is a color index into the sprite arrays.
			for (int row = 0; row < this.rows; row++)
				for (int column = row % 2; column < columns; column++)
					if (levelGrid[column][row] != -1)
					{
						// Column c, row r lands at x = 193 + 32c - 16(r % 2) and y = 380 - 28(rows
						// - r): with 10 rows, row 1 column 1 gives x 209, y 128.
						Bubble bubble = new Bubble(new Rect(193 + 32 * column - 16 * (row % 2), 380 - 28 * (this.rows - row), 32, 32), levelGrid[column][row],
								sprites[levelGrid[column][row]], flashSprites[levelGrid[column][row]], popSprites[levelGrid[column][row]], startSprite,
								this.bubbleManager, soundPlayer, this);
						this.grid[column][row] = bubble;
						addSprite(bubble);
					}
			this.currentColor = this.bubbleManager.pickRandomIndex(random);
			this.nextColor = this.bubbleManager.pickRandomIndex(random);
			// Mode 0 uses the plain sprites and any other mode the flash sprites; draw reapplies
			// this choice every frame.
			if (GameOptions.getMode() == 0)
				this.nextOverlay = new Overlay(new Rect(305, 440, 334, 472), sprites[this.nextColor]);
			else {
				this.nextOverlay = new Overlay(new Rect(305, 440, 334, 472), flashSprites[this.nextColor]);
			}
			addSprite(this.nextOverlay);
			// The launcher is given the current color and the launch speed of 20 as an int.
			this.bubbleLauncher = new BubbleLauncher(this.currentColor, (int)this.launchSpeed, background, sprites, flashSprites, popSprites);
			addSpriteToBack(this.bubbleLauncher);
			this.tick = 0;
		}
	}

	/**
	 * Moves every bubble in the first rows rows down by speed. The lost flag, which onLose sets,
	 * keeps onLose from running again once a bubble reaches y 360.
	 */
	public final void update()
	{
		for (int column = 0; column < 8; column++)
		{
			for (int row = 0; row < this.rows; row++)
			{
				if (this.grid[column][row] != null)
				{
					this.grid[column][row].moveDown(this.speed);
					if (!this.lost && this.grid[column][row].getPosition().y >= 360)
					{
						onLose();
					}
				}
			}
		}
		// The cursor moves by the same amount as the grid, so it stays aligned: speed 0.5 over 20
		// updates moves both by 10.
		this.elapsed += this.speed;
		this.cursor.y += this.speed;
	}

	/**
	 * Ends the round as lost: it freezes the shooter, sets the local and global finished flags,
	 * and shows the pop sprite of the next color where the next-color preview sits.
	 */
	final void onLose()
	{
		this.shooter.setState(5);
		this.finished = true;
		BubbleGame.finished = true;
		addSprite(new Overlay(new Rect(305, 440, 334, 472), this.popSprites[this.nextColor]));
		this.endIndex = 7;
		this.endRow = this.rows;
		this.lost = true;
		// A lost round adds nothing to the total, unlike onWin.
		ScoreBoard.getInstance().score = 0L;
		this.soundPlayer.playSound(1);	
		showArcadeButton(activity);
		
        if (activity != null) {
        	// The ad call is posted through runOnUiThread so it runs on the activity's main
        	// thread.
        	activity.runOnUiThread(new Runnable() { @Override
        		public final void run(){
        			AdManager2.tryShowAd(activity);
        	} });
        } 	
	}

	/**
	 * Ends the round as won and pauses. It records the next level as unlocked, adds the round
	 * score to the running total and best, then resets the round score.
	 */
	public final void onWin()
	{
		this.shooter.setState(4);
		addSprite(new Overlay(new Rect(179, 190, 364, 116), this.winSprite));
		this.paused = true;
		this.finished = true;

		Level lvl = this.levelState;
		SharedPreferences sharedPreferences = lvl.context.getSharedPreferences("frozenbubble_arcade", Context.MODE_PRIVATE);
		// The in-memory level index is replaced by the stored "level" value, which defaults to 0.
		lvl.current = sharedPreferences.getInt("level", 0);
		int unlockLevel = sharedPreferences.getInt("Unlock_level", 0);
		// The unlock level is raised to current + 1 whenever it is not already higher: with
		// current 4 a stored 3 becomes 5 and is also passed to saveBestArcade, while a stored 7
		// stays 7. commit writes synchronously.
		if (unlockLevel <= lvl.current + 1)
		{
			unlockLevel = lvl.current + 1;
			aamp.saveBestArcade(lvl.host, unlockLevel);
		}
		sharedPreferences.edit().putInt("Unlock_level", unlockLevel).commit();
		// Indices of 100 and above wrap back to 0.
		if (lvl.current >= 100)
		{
			lvl.current = 0;
		}
		this.soundPlayer.playSound(0);	
		showArcadeButton(activity);
	
		// Example: total 1200 plus a score of 300 gives 1500, which replaces a best of 1400; the
		// round score is then cleared.
		ScoreBoard scoreBoard = ScoreBoard.getInstance();
		scoreBoard.total += scoreBoard.score;
		if (scoreBoard.total > scoreBoard.best)
		{
			scoreBoard.best = scoreBoard.total;
		}
		scoreBoard.save();
		ScoreBoard.getInstance().score = 0L;
		 
		if (activity != null) {        	
	        	activity.runOnUiThread(new Runnable() { @Override
	        		public final void run(){
	        			AdManager2.tryShowAd(activity);
	        		}  });    		  
	        }
	}

	/**
	 * Selects column (i + 1) >> 1 and starts at row i % 2: i = 3 marks column 2 from row 1, and i
	 * = 0 marks column 0 from row 0. Empty cells are skipped.
	 */
	final void dropColumn(int i)
	{
		for (int k = i % 2; k < this.rows + 1; k++)
			if (this.grid[(i + 1 >> 1)][k] != null)
			{
				this.grid[(i + 1 >> 1)][k].falling = true;
			}
	}
	
	 
    /**
     * Runs on the UI thread. The first call builds and adds the view, and later calls only make it
     * visible again.
     */
    static void showArcadeButton(final Activity activity) {
    	activity.runOnUiThread(new Runnable() { @Override
    		public final void run(){
			
			if(arcadeView == null){
					
		        // Getting the screen size
		        DisplayMetrics metrics = new DisplayMetrics();
		        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        int screenWidth = metrics.widthPixels;
		        int screenHeight = metrics.heightPixels;

		        // start point of x-axis
		        int left = ((screenWidth * 10) / 100) + 2;

		        // start point of y-axis
		        int top = (screenHeight * 15) / 100;

		        // getting image view's width
		        int width = (screenWidth * 80) / 100;

		        // getting the height
		        int height = (width * 30) / 80;

		        FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
	
		        arcadeBitmap = new BitmapDrawable(activity.getResources(), BitmapLoader.loadScaledBitmap(activity.getResources(), "b/video_game.png", -1,-1));		        		
		        arcadeView = createImageView(left, top, width, height, arcadeBitmap, contentView, activity);
		        // A tap starts a rewarded video tagged "Arcade".
		        arcadeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
		            		 RewardedVideo.show(activity, "Arcade");							
					}});
		        
		        // Raises the button above its siblings in the content FrameLayout.
		        arcadeView.bringToFront();		
		        
			} else {
				arcadeView.setVisibility(View.VISIBLE);
			}
 } });
    }
	
	public static void hideArcadeButton(final Activity activity) {
		 // Posts work only when the button exists and is not already GONE.
		 if(arcadeView != null && arcadeView.getVisibility() != View.GONE) {
			 	activity.runOnUiThread(new Runnable() { @Override
					public final void run() {
					 	if(arcadeView == null)
					 		showArcadeButton(activity);
					 	if(arcadeView != null)
					 		arcadeView.setVisibility(View.GONE); 
				 	} });
		}
	}
	
	/**
	 * Any exception while detaching is ignored, so the reference is always cleared. The bitmap is
	 * then recycled and nulled, so the next showArcadeButton reloads it.
	 */
	public static void removeArcadeButton(final Activity activity) {
		if(arcadeView != null) {
	        try { 
	        		FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
			        contentView.removeView(arcadeView);
		    } catch(Exception e){}
		        arcadeView = null;
			} 		
			  if (arcadeBitmap != null && arcadeBitmap.getBitmap() != null)
			    arcadeBitmap.getBitmap().recycle();
		    arcadeBitmap = null;		
		}
	
	/**
	 * FIT_XY stretches the image to the given box, and the margins place it inside the
	 * FrameLayout. A null drawable or container is skipped; with no container the view is returned
	 * unattached.
	 */
	protected static ImageView createImageView(
        int x, int y, int width, int height,
        BitmapDrawable bitmapDrawable, FrameLayout contentView, Activity activity) {
        ImageView imageView = new ImageView(activity);		
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, height);
        lParams.leftMargin = x;
        lParams.topMargin = y;

        if(bitmapDrawable != null)
            imageView.setImageDrawable(bitmapDrawable);
        if(contentView != null)
            contentView.addView(imageView, lParams);

        return imageView;
    }
	
	@Override
	public final void draw(Canvas canvas, double scale, int offsetX, int offsetY)
	{
		Cursor cursor = this.cursor;
		// Drawn before super.draw, so sprites paint over the cursor. Each frame step moves it down
		// by 28: y 100, frame 1 and scale 1.5 give (100 - 64 + 28) * 1.5 = 96 before offsetY.
		canvas.drawBitmap(cursor.image.bitmap, (float)(160.0D * scale + offsetX), (float)((cursor.y - 64.0D + 28.0D * cursor.frame) * scale + offsetY), null);
		// Updated every frame so a change of mode shows at once in the next-color preview.
		this.nextOverlay.image = GameOptions.getMode() == 0 ? this.sprites[this.nextColor] : this.flashSprites[this.nextColor];
		super.draw(canvas, scale, offsetX, offsetY);
	}
}
