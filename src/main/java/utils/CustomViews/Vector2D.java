package utils.CustomViews;

import android.graphics.PointF;

/**
 * A 2D vector; MultiTouchListener keeps the vector from one finger to the other in it.
 */
public class Vector2D extends PointF {

    public Vector2D(float x, float y) {
        super(x, y);
    }

    public void set(Vector2D other) {
        x = other.x;
        y = other.y;
    }

    /**
     * Degrees that turn a onto b, within (-180, 180]. Screen y points down, so a positive angle
     * is clockwise on screen, the way View.setRotation turns.
     */
    public static float getAngle(Vector2D a, Vector2D b) {
        double degrees = Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees <= -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
