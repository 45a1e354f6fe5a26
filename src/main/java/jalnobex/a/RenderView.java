package jalnobex.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The crack screen's drawing. While the finger is down ({@link #pressed} false) a new crack grows
 * at {@link #touchX}, {@link #touchY} in the laser's colour, with a spot under the finger; once it
 * is lifted ({@link #pressed} true) the crack stays there, faded.
 */
public class RenderView extends View {

    /** Alpha of the crack left after the finger is lifted. */
    private static final int RELEASED_ALPHA = 96;

    /** True when no finger is down: the released state. */
    public boolean pressed = true;
    public float touchX, touchY;

    private final RenderEngine engine;
    private final int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spot;
    /** Whether a finger was down at the last drawing. */
    private boolean holding = false;

    public RenderView(Context context, RenderEngine engine, int color) {
        super(context);
        this.engine = engine;
        this.color = color;
        final float density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        spot = 12 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        if (!pressed) {
            if (!holding) {
                // A new touch starts a new crack.
                engine.init();
                holding = true;
            }
            engine.step();
            engine.draw(canvas, touchX, touchY, paint);
            canvas.drawCircle(touchX, touchY, spot, paint);
        } else {
            holding = false;
            paint.setAlpha(RELEASED_ALPHA);
            engine.draw(canvas, touchX, touchY, paint);
        }
    }
}
