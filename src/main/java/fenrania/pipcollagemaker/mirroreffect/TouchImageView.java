package fenrania.pipcollagemaker.mirroreffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * A mirror pane: an ImageView that draws its bitmap through its own image matrix, fitted by the
 * scale type set on it (MainFragment uses CENTER_CROP), which the user drags with one finger and
 * zooms with two. After every drag or zoom step the OnTouchImageViewListener hears onMove(), so
 * MainFragment can make the other panes follow.
 */
public class TouchImageView extends ImageView {
    /**
     * Zoom limits relative to the fitted image.
     */
    static final float MIN_ZOOM = 1f, MAX_ZOOM = 3f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleType fitType = ScaleType.FIT_CENTER;
    private float zoom = 1f;
    private float lastX, lastY;
    private boolean dragging;
    private final ScaleGestureDetector scaleDetector;
    private OnTouchImageViewListener touchImageViewListener;
    private View.OnTouchListener userTouchListener;

    public interface OnTouchImageViewListener {
        void onMove();
    }

    public TouchImageView(Context context) {
        super(context);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        super.setOnTouchListener(new PaneTouch());
    }

    /**
     * The type only decides how the picture is fitted; the view itself always draws through its
     * matrix.
     */
    @Override
    public void setScaleType(ScaleType type) {
        fitType = type;
        resetZoom();
    }

    /**
     * A listener set from outside is called besides the pane's own drag and zoom, not instead of
     * them, so one that returns true does not stop the pane from moving.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        userTouchListener = l;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener l) {
        touchImageViewListener = l;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * Back to the fitted picture, centred. Before the pane has a size there is nothing to fit;
     * onSizeChanged fits it then.
     */
    public void resetZoom() {
        zoom = 1f;
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float sx = getWidth() / dw, sy = getHeight() / dh;
        float scale = fitType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Takes the other pane's zoom and scroll (the mirror panes all have the same size).
     */
    public void setZoom(TouchImageView other) {
        zoom = other.zoom;
        matrix.set(other.matrix);
        fixTrans();
        setImageMatrix(matrix);
    }

    public float getImageWidth() {
        matrix.getValues(values);
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
    }

    public float getImageHeight() {
        matrix.getValues(values);
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y];
    }

    /**
     * MainFragment passes offset = image width - pane width + the moved pane's x translation, how
     * far the moved pane's window is from the image's right edge. This pane shows the picture
     * flipped, so putting its window that far from its own left edge (translation -offset) shows
     * the mirror image: a drag to the right there moves this picture to the left.
     */
    public void getnewX(float offset) {
        setTranslation(Matrix.MTRANS_X, -offset);
    }

    /**
     * As getnewX, for panes flipped top to bottom.
     */
    public void getnewY(float offset) {
        setTranslation(Matrix.MTRANS_Y, -offset);
    }

    private void setTranslation(int index, float value) {
        matrix.getValues(values);
        values[index] = value;
        matrix.setValues(values);
        setImageMatrix(matrix);
    }

    /**
     * Keeps the picture over the whole pane: a picture larger than the pane cannot be dragged past
     * its edges, a smaller one stays centred.
     */
    private void fixTrans() {
        float w = getImageWidth(), h = getImageHeight();
        matrix.getValues(values);
        values[Matrix.MTRANS_X] = clamp(values[Matrix.MTRANS_X], getWidth(), w);
        values[Matrix.MTRANS_Y] = clamp(values[Matrix.MTRANS_Y], getHeight(), h);
        matrix.setValues(values);
    }

    private static float clamp(float trans, float view, float image) {
        if (image <= view) {
            return (view - image) / 2;
        }
        return Math.max(view - image, Math.min(0, trans));
    }

    private void moved() {
        fixTrans();
        setImageMatrix(matrix);
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
    }

    private class PaneTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging && !scaleDetector.isInProgress()) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                        moved();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger pinches; dragging starts again with the next touch.
                    dragging = false;
                    break;
            }
            if (userTouchListener != null) {
                userTouchListener.onTouch(v, event);
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = Math.max(MIN_ZOOM / zoom, Math.min(MAX_ZOOM / zoom, detector.getScaleFactor()));
            zoom *= factor;
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            moved();
            return true;
        }
    }
}
