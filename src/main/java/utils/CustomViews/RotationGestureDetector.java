/*
 * Measures how far a pair of fingers has turned since the second finger went down and passes the
 * result to a listener. onTouchEvent records the first and second pointer IDs and stores their
 * positions when the pair forms. On each later event with both present it computes the angle
 * between the starting line and the current line through them and calls OnRotation; getAngle
 * returns the last value in degrees.
 */
package utils.CustomViews;

import android.view.MotionEvent;

public class RotationGestureDetector {
    private int pointerId1 = -1;
    private int pointerId2 = -1;
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    private float angle;
    private OnRotationGestureListener listener;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    private float calculateAngle(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        float degrees = (float)Math.toDegrees((float)Math.atan2(y1 - y2, x1 - x2) - (float)Math.atan2(y3 - y4, x3 - x4)) % 360.0F;
        if(degrees < -180.0F) {
            degrees += 360.0F;
        }

        if(degrees > 180.0F) {
            degrees -= 360.0F;
        }

        return degrees;
    }

    public float getAngle() {
        return this.angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The first finger down and the second finger down are the two pointers tracked.
        if(action == MotionEvent.ACTION_DOWN) {
            this.pointerId1 = event.getPointerId(event.getActionIndex());
        } else if(action == MotionEvent.ACTION_POINTER_DOWN) {
            this.pointerId2 = event.getPointerId(event.getActionIndex());
        }
        int index1 = event.findPointerIndex(this.pointerId1);
        int index2 = event.findPointerIndex(this.pointerId2);
        int pointerCount = event.getPointerCount();
        // findPointerIndex gives -1 for an absent ID, so coordinates are read only for valid
        // indices. The start points are read when the second finger lands; later events are
        // measured against them.
        if(action == MotionEvent.ACTION_POINTER_DOWN && index1 >= 0 && index1 < pointerCount && index2 >= 0 && index2 < pointerCount) {
            this.firstX = event.getX(index1);
            this.firstY = event.getY(index1);
            this.secondX = event.getX(index2);
            this.secondY = event.getY(index2);
        }

        // Runs on every event while both IDs are set, including the POINTER_DOWN that formed the
        // pair, where start and current match and the angle is 0.
        if(this.pointerId1 != -1 && this.pointerId2 != -1) {
            int currentIndex1 = event.findPointerIndex(this.pointerId1);
            int currentIndex2 = event.findPointerIndex(this.pointerId2);
            int currentCount = event.getPointerCount();
            if(currentIndex1 >= 0 && currentIndex1 < currentCount && currentIndex2 >= 0 && currentIndex2 < currentCount) {
                float newFirstX = event.getX(event.findPointerIndex(this.pointerId1));
                float newFirstY = event.getY(event.findPointerIndex(this.pointerId1));
                float newSecondX = event.getX(event.findPointerIndex(this.pointerId2));
                float newSecondY = event.getY(event.findPointerIndex(this.pointerId2));
                this.angle = this.calculateAngle(this.secondX, this.secondY, this.firstX, this.firstY, newSecondX, newSecondY, newFirstX, newFirstY);
                if(this.listener != null) {
                    this.listener.OnRotation(this);
                }
            }
        }
        // A finger that lifts ends the pair; if it was the first, the second becomes the first.
        // Both IDs are cleared when the gesture ends.
        if(action == MotionEvent.ACTION_POINTER_UP) {
            if(event.getPointerId(event.getActionIndex()) == this.pointerId1) {
                this.pointerId1 = this.pointerId2;
            }
            this.pointerId2 = -1;
        } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.pointerId1 = -1;
            this.pointerId2 = -1;
        }
        return true;
    }

    /**
     * Called after each angle update; the angle is read through getAngle on the detector passed
     * in.
     */
    public interface OnRotationGestureListener {
        void OnRotation(RotationGestureDetector detector);
    }
}
