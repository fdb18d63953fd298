/*
 * Clips what the superclass draws to a rectangle with 10-pixel rounded corners that fills the
 * view, rebuilt in onSizeChanged whenever the size changes.
 */
package utils.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomBlurView extends View {

    private final Paint paint = new Paint();

    final Path path = new Path();

    public CustomBlurView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);

        // Built from the size the view has at construction; onSizeChanged rebuilds it at the real
        // size.
        path.addRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()),
                10, 10, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset discards the path built at construction before the new shape is added.
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), 10, 10, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw keeps the view's drawing inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
