/*
 * Draws the PanZoomView picture into an offscreen layer, then the mask stretched to the whole view
 * with DST_IN. The picture is kept only where the mask is opaque. Without a mask it draws exactly
 * like PanZoomView, and setMask redraws.
 */
package fenrania.pipcollagemaker.customImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

/** A PanZoomView whose picture shows only where its mask, stretched to the view, is opaque. */
public class PanZoomViewDraw extends PanZoomView {
    Bitmap mask;
    Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    Rect bounds = new Rect();

    public PanZoomViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        // The layer confines DST_IN to this view's own picture, so what lies behind the view is
        // left untouched.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        // The mask is stretched to the view, not to the image, so it stays fixed while the picture
        // pans and zooms under it.
        canvas.drawBitmap(mask, null, bounds, maskPaint);
        canvas.restoreToCount(layer);
    }
}
