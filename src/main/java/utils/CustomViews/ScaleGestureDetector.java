package utils.CustomViews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector for MultiTouchListener. Besides the scale and focus it reports the
 * vector from the first finger to the second, from which the listener reads the rotation, and it
 * hands the touched view to the listener. When onScale returns false the reading it saw stays the
 * reference, so the next scale factor is measured from the same starting span again.
 */
public class ScaleGestureDetector {
    private final OnScaleGestureListener listener;
    private boolean inProgress;
    private int id0, id1;
    private float focusX, focusY;
    private float currSpan, prevSpan;
    private final Vector2D currSpanVector = new Vector2D(0f, 0f);

    public interface OnScaleGestureListener {
        boolean onScale(View view, ScaleGestureDetector detector);

        boolean onScaleBegin(View view, ScaleGestureDetector detector);

        void onScaleEnd(View view, ScaleGestureDetector detector);
    }

    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(View view, ScaleGestureDetector detector) {
        }
    }

    public ScaleGestureDetector(OnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Index of a finger going up, which takes no further part.
        int leaving = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        if (inProgress) {
            if (action == MotionEvent.ACTION_MOVE) {
                read(event);
                if (listener.onScale(view, this)) {
                    prevSpan = currSpan;
                }
            } else if (action != MotionEvent.ACTION_POINTER_DOWN && (leaving < 0
                    || event.getPointerId(leaving) == id0 || event.getPointerId(leaving) == id1)) {
                // Up, cancel, a new down, or one of the two tracked fingers lifted.
                listener.onScaleEnd(view, this);
                inProgress = false;
            }
        }
        boolean twoDown = event.getPointerCount() - (leaving < 0 ? 0 : 1) >= 2;
        if (!inProgress && twoDown
                && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)) {
            // Track the first two fingers that stay down.
            id0 = event.getPointerId(leaving == 0 ? 1 : 0);
            id1 = event.getPointerId(leaving == 0 || leaving == 1 ? 2 : 1);
            read(event);
            prevSpan = currSpan;
            inProgress = listener.onScaleBegin(view, this);
        }
        return true;
    }

    private void read(MotionEvent event) {
        int i0 = event.findPointerIndex(id0);
        int i1 = event.findPointerIndex(id1);
        float x0 = event.getX(i0), y0 = event.getY(i0);
        float x1 = event.getX(i1), y1 = event.getY(i1);
        currSpanVector.set(x1 - x0, y1 - y0);
        currSpan = currSpanVector.length();
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * Current span over the reference span; 1 when the reference span is 0.
     */
    public float getScaleFactor() {
        return prevSpan > 0 ? currSpan / prevSpan : 1f;
    }

    public Vector2D getCurrentSpanVector() {
        return currSpanVector;
    }
}
