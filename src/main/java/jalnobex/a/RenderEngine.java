package jalnobex.a;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * The crack of the crack screen: jagged lines that branch out from a point, sized to the screen.
 * While the finger is held the crack spreads by one piece of each branch per frame
 * ({@link #step()}); {@link RenderView} draws it at the finger.
 */
public final class RenderEngine {

    private static final int BRANCHES = 8;
    private static final int PIECES = 6;

    private final int width;
    private final int height;
    private final Random random = new Random();
    /** Line segments (x0, y0, x1, y1) around the point (0, 0), nearest pieces first. */
    private float[] lines;
    /** Number of segments grown so far. */
    private int grown;

    public RenderEngine(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Builds a new crack, not yet grown: the branches reach a third of the shorter screen side. */
    public void init() {
        lines = new float[BRANCHES * PIECES * 4];
        final float piece = Math.min(width, height) / 3f / PIECES;
        final float[] x = new float[BRANCHES], y = new float[BRANCHES];
        int k = 0;
        for (int p = 0; p < PIECES; p++) {
            for (int b = 0; b < BRANCHES; b++) {
                final double angle = 2 * Math.PI * b / BRANCHES + (random.nextDouble() - 0.5) * 0.9;
                lines[k++] = x[b];
                lines[k++] = y[b];
                x[b] += (float) Math.cos(angle) * piece;
                y[b] += (float) Math.sin(angle) * piece;
                lines[k++] = x[b];
                lines[k++] = y[b];
            }
        }
        grown = 0;
    }

    /** Grows the crack by one piece of each branch, up to its full length. */
    public void step() {
        grown = Math.min(grown + BRANCHES, BRANCHES * PIECES);
    }

    /** Draws the grown part of the crack with its centre at (x, y). */
    public void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.save();
        canvas.translate(x, y);
        canvas.drawLines(lines, 0, grown * 4, paint);
        canvas.restore();
    }
}
