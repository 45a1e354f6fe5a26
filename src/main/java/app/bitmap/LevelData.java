package app.bitmap;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The puzzle levels, keyed "0" to "639", read from the asset levels.txt. Each level is a block of
 * rows from the top, one character a column ('0' to '7' a colour, '-' none), ended by a blank
 * line; rows left out are empty. Cells are indexed [column][row], 8 columns by 12 rows. The file
 * is read once and the levels kept for every later board.
 */
public final class LevelData {
	static HashMap<String, byte[][]> levels;
	int level;
	private final Context context;

	public LevelData(Context context, int level) {
		this.context = context;
		this.level = level;
	}

	void load() {
		levels = new HashMap<String, byte[][]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("levels.txt")));
			byte[][] cells = null;
			int row = 0;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.length() == 0) {
					cells = null;
					continue;
				}
				if (cells == null) {
					cells = new byte[8][12];
					for (byte[] column : cells) {
						Arrays.fill(column, (byte) -1);
					}
					levels.put(String.valueOf(levels.size()), cells);
					row = 0;
				}
				for (int column = 0; column < 8; column++) {
					cells[column][row] = (byte) (line.charAt(column) == '-' ? -1 : line.charAt(column) - '0');
				}
				row++;
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
