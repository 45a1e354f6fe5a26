package app.game;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The arcade levels, keyed 0 to 99, read from the asset arcade.txt, and the level being played.
 * Each level is a line "rows speed columns" and then its rows from the top, one character a
 * column ('0' to '7' a colour, '-' none), ended by a blank line; rows left out are empty. The file
 * is read once and the levels kept for every later board.
 */
public final class Level
{
	static HashMap<Integer, Level> levels;
	int current;
	Context context;
	Activity host;
	int rows;
	float speed;
	int columns;
	byte[][] grid;

	public Level(Activity host, int current)
	{
		this.host = host;
		this.context = host;
		this.current = current;
	}

	private Level(int rows, float speed, int columns)
	{
		this.rows = rows;
		this.speed = speed;
		this.columns = columns;
		this.grid = new byte[columns][rows];
		for (byte[] column : this.grid)
		{
			Arrays.fill(column, (byte) -1);
		}
	}

	final void loadLevels()
	{
		levels = new HashMap<Integer, Level>();
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(this.context.getAssets().open("arcade.txt")));
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				if (line.length() == 0)
				{
					continue;
				}
				String[] head = line.split(" ");
				Level level = new Level(Integer.parseInt(head[0]), Float.parseFloat(head[1]), Integer.parseInt(head[2]));
				int row = 0;
				for (line = in.readLine(); line != null && line.length() > 0; line = in.readLine())
				{
					for (int column = 0; column < level.columns; column++)
					{
						level.grid[column][row] = (byte) (line.charAt(column) == '-' ? -1 : line.charAt(column) - '0');
					}
					row++;
				}
				levels.put(levels.size(), level);
			}
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
