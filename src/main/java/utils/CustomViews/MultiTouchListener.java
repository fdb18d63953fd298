/*
 * Lets a touched View be dragged with one finger and scaled, rotated and moved with two, by
 * changing its translation, scale, rotation and pivot. Each event goes first to the
 * ScaleGestureDetector, whose ScaleListener packs focus and span changes into a TransformInfo for
 * applyTransform. The switch in onTouch then follows one active pointer for dragging, which pauses
 * while a scale gesture is in progress. The public flags turn each kind of change off, and
 * minimumScale/maximumScale bound the result.
 */
package utils.CustomViews;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    public boolean isRotateEnabled = true;
    public boolean isTranslateEnabled = true;
    public boolean isScaleEnabled = true;
    public float minimumScale = 0.0F;
    public float maximumScale = 10.0F;
    private float lastX;
    private float lastY;
    /**
     * Pointer ID that the drag follows; -1 while none is tracked.
     */
    private int activePointerId = -1;
    private ScaleGestureDetector scaleDetector = new ScaleGestureDetector(new ScaleListener(this));

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float focusX;
        private float focusY;
        /**
         * Focus and span are captured once in onScaleBegin, and onScale measures its changes from
         * them.
         */
        private Vector2D lastSpan;
        final MultiTouchListener owner;

        private ScaleListener(MultiTouchListener owner) {
            this.owner = owner;
            this.lastSpan = new Vector2D(0.0F, 0.0F);
        }

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            this.focusX = detector.getFocusX();
            this.focusY = detector.getFocusY();
            this.lastSpan.set(detector.getCurrentSpanVector());
            return true;
        }

        /**
         * Builds one transform, with a neutral value for each disabled feature: factor 1, zero
         * angle or zero movement.
         */
        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            TransformInfo info = new TransformInfo(owner);
            info.scaleFactor = owner.isScaleEnabled?detector.getScaleFactor():1.0F;
            info.deltaAngle = owner.isRotateEnabled?Vector2D.getAngle(this.lastSpan, detector.getCurrentSpanVector()):0.0F;
            info.deltaX = owner.isTranslateEnabled?detector.getFocusX() - this.focusX:0.0F;
            info.deltaY = owner.isTranslateEnabled?detector.getFocusY() - this.focusY:0.0F;
            info.pivotX = this.focusX;
            info.pivotY = this.focusY;
            info.minimumScale = owner.minimumScale;
            info.maximumScale = owner.maximumScale;
            applyTransform(view, info);
            return false;
        }
    }

    class TransformInfo {
        public float deltaX;
        public float deltaY;
        public float scaleFactor;
        public float deltaAngle;
        public float pivotX;
        public float pivotY;
        public float minimumScale;
        public float maximumScale;
        MultiTouchListener owner;

        private TransformInfo(MultiTouchListener owner) {
            this.owner = owner;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event even when translation is off, so pinch scaling and
        // rotation still work.
        this.scaleDetector.onTouchEvent(view, event);
        if(this.isTranslateEnabled) {
            int action = event.getAction();
            switch(action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                if(pointerIndex != -1) {
                    float currentX = event.getX(pointerIndex);
                    float currentY = event.getY(pointerIndex);
                    // The move is measured from lastX/lastY, which are set on down and on pointer
                    // up, not on each move.
                    if(!this.scaleDetector.isInProgress()) {
                        moveView(view, currentX - this.lastX, currentY - this.lastY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The action holds the index of the pointer that went up.
                int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int upPointerId = event.getPointerId(upIndex);
                if(upPointerId == this.activePointerId) {
                    // When the followed finger lifts, the drag switches to another pointer, index
                    // 1 if index 0 lifted and index 0 otherwise, starting from its position.
                    int newIndex = upIndex == 0?1:0;
                    this.lastX = event.getX(newIndex);
                    this.lastY = event.getY(newIndex);
                    this.activePointerId = event.getPointerId(newIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
            }
        }
        return true;
    }

    /**
     * The pivot moves to the gesture focus first, without visibly shifting the view. Then the view
     * is translated, its scale multiplied and clamped, and the rotation delta added and wrapped.
     * Example: scale 4 times factor 3 gives 12, clamped to maximumScale 10.
     */
    private static void applyTransform(View view, MultiTouchListener.TransformInfo info) {
        Log.e("Scale",""+info.scaleFactor);
        Log.e("deltaAngle",""+info.deltaAngle);
        Log.e("deltaX",""+info.deltaX);
        Log.e("deltaY",""+info.deltaY);
        Log.e("pivotX",""+info.pivotX);
        Log.e("pivotY",""+info.pivotY);
        Log.e("minimumScale",""+info.minimumScale);
        Log.e("maximumScale",""+info.maximumScale);
        MultiTouchListener.adjustPivot(view, info.pivotX, info.pivotY);
        moveView(view, info.deltaX, info.deltaY);
        float newScale = view.getScaleX() * info.scaleFactor;
        newScale = Math.max(info.minimumScale, Math.min(info.maximumScale, newScale));
        view.setScaleX(newScale);
        view.setScaleY(newScale);
        view.setRotation(normalizeAngle(view.getRotation() + info.deltaAngle));
    }

    /**
     * Applies one fixed transform through applyTransform, with no live gesture.
     */
    public void ScaleImage(View view) {
        TransformInfo info = new TransformInfo(this);
        info.scaleFactor = 2.4730778f;
        info.deltaAngle = -0.18589346f;
        info.deltaX = -0.0026245117f;
        info.deltaY = 0.07899475f;
        info.pivotX = 269.80908f;
        info.pivotY = 139.45111f;
        info.minimumScale = 0.0f;
        info.maximumScale = 10.0f;
        applyTransform(view, info);
    }

    /**
     * mapVectors applies the view's current scale and rotation but not its translation, so the
     * local delta becomes a movement in parent coordinates before it is added to the translation.
     */
    private static void moveView(View view, float deltaX, float deltaY) {
        float[] delta = new float[]{deltaX, deltaY};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    /**
     * Changing the pivot alone would shift a scaled or rotated view on screen. Mapping the local
     * origin before and after the change and subtracting the difference from the translation keeps
     * it where it was.
     */
    private static void adjustPivot(View view, float pivotX, float pivotY) {
        if(view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] before = new float[]{0.0F, 0.0F};
            view.getMatrix().mapPoints(before);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] after = new float[]{0.0F, 0.0F};
            view.getMatrix().mapPoints(after);
            float offsetX = after[0] - before[0];
            float offsetY = after[1] - before[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
    }

    /**
     * A single correction of 360 degrees: 190 becomes -170 and -200 becomes 160.
     */
    private static float normalizeAngle(float degrees) {
        if (degrees > 180.0F) {
            return degrees - 360.0F;
        } else {
            return degrees < -180.0F?degrees + 360.0F:degrees;
        }
    }
}
