package app.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The arcade scores: the current level's score, the running total and the best total, kept in
 * preferences.
 */
public final class ScoreBoard
{
	private static ScoreBoard instance;

	long score;
	long total;
	long best;
	private SharedPreferences prefs;

	public static ScoreBoard getInstance()
	{
		if (instance == null)
		{
			instance = new ScoreBoard();
		}
		return instance;
	}

	public final void init(Context context)
	{
		this.prefs = context.getSharedPreferences("frozenbubble_arcade", Context.MODE_PRIVATE);
		this.total = this.prefs.getLong("total", 0L);
		this.best = this.prefs.getLong("best", 0L);
	}

	public final void save()
	{
		if (this.prefs != null)
		{
			this.prefs.edit().putLong("total", this.total).putLong("best", this.best).commit();
		}
	}
}
