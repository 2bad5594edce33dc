/*
 * Draws a centred square half the width of its bounds, rotated by the drawable's level, and
 * redraws whenever the level changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A solid square that turns with the level a ProgressBar gives its indeterminate drawable.
 */
public class SpinnerDrawable extends Drawable {

    public Paint paint = new Paint();

    public SpinnerDrawable() {
        paint.setColor(0xFF2E7D32);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The inset is a quarter of the width on every side, so bounds 100 pixels wide give a
        // 50-pixel square. The vertical inset also uses the width.
        int inset = bounds.width() / 4;
        canvas.save();
        // Levels 0 to 10000 map to 0 to 360 degrees around the bounds' centre: level 2500 turns
        // the square 90 degrees.
        canvas.rotate(getLevel() * 360f / 10000, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawRect(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, paint);
        canvas.restore();
    }

    @Override
    public boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true reports that the look changed with the level.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
