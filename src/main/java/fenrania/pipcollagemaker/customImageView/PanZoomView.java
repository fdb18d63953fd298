/*
 * Keeps one Matrix as the image transform. One-finger moves translate it, and the
 * ScaleGestureDetector scales it about the pinch focus. A new bitmap or a size change resets it
 * with fitToView, which drops any pan or zoom made so far.
 */
package fenrania.pipcollagemaker.customImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture the user drags with one finger and zooms with two. A new picture or
 * a new view size starts centred, scaled to cover the view.
 */
public class PanZoomView extends ImageView {
    /**
     * Both gestures apply their change after the current transform, so zoom and pan accumulate
     * until fitToView resets it.
     */
    Matrix matrix = new Matrix();
    /**
     * View position of the finger that drags; each move translates by the distance from here.
     */
    float lastX, lastY;
    ScaleGestureDetector scaleDetector;

    public PanZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the last scale event, so applying it again each
                // time gives the total zoom.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    void fitToView() {
        // Before layout the view is 0x0, so fitting waits for onSizeChanged.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        // Larger of the two ratios, so the image covers the view. A 2000x1500 image in a 1080x1080
        // view: max(0.54, 0.72) = 0.72, giving 1440x1080, shifted left 180 to centre it.
        float scale = Math.max((float) getWidth() / dw, (float) getHeight() / dh);
        // setScale, not postScale, discards the previous transform.
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first, so pinches are tracked even while the drag logic
        // below ignores them.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Carry on dragging with the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                // Two or more fingers only zoom; translating as well would move the picture twice.
                if (event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
