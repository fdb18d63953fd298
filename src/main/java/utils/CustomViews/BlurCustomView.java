/*
 * Shows one bitmap through a transformation matrix that the user can drag, pinch-zoom and
 * double-tap-zoom. setImageBitmap and onSizeChanged lay the bitmap out, either fitted inside the
 * view or at its own size, and record that scale as the zoom-out floor. onTouchEvent edits
 * imageMatrix directly for drags and pinches, while double taps go through the gesture listener to
 * ZoomAnimator, which steps toward a target scale on the Handler. When a gesture or zoom ends,
 * correctBounds restores the floor scale and schedules PanAnimator to slide the image back into
 * range; all of these share scale, offsets, targets and the animating flag.
 */
package utils.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class BlurCustomView extends ImageView {

    /**
     * Values for defaultScale: 0 fits the whole bitmap inside the view; any other value, such as
     * 1, takes the else branches and lays the bitmap out unscaled.
     */
    public static final int DEFAULT_SCALE_FIT_INSIDE  = 0;
    public static final int DEFAULT_SCALE_ORIGINAL    = 1;

    /**
     * Uniform scale of imageMatrix as last recorded; drags and pinches change the matrix without
     * touching it, and the animators and correctBounds read it back from the matrix.
     */
    float scale;
    float relativeScale;
    /**
     * Scale of the initial layout; correctBounds scales the image back up to it, and a double tap
     * toggles between it and maxScale.
     */
    float minScale;

    private Bitmap bitmap = null;
    private Handler handler = new Handler();
    private Runnable panRunnable = new PanAnimator();
    /**
     * Both runnables reschedule themselves on this handler until they reach their target.
     */
    private Runnable zoomRunnable = new ZoomAnimator(this);
    Context context;

    /**
     * onDraw uses imageMatrix; savedMatrix keeps a copy from the start of a gesture, so each move
     * rebuilds the matrix from that snapshot instead of adding to the last frame.
     */
    Matrix imageMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * Touch-down point for a drag; at the start of a pinch midPoint overwrites it with the finger
     * midpoint.
     */
    PointF startPoint = new PointF();

    /**
     * Touch mode: 0 idle, 1 one-finger drag, 2 pinch.
     */
    int mode = 0;
    float zoomSpeed = .2f;
    float dampingFactor = .5f;

    /**
     * True while a zoom or pan animation is pending or running; a double tap does nothing while it
     * is set.
     */
    boolean animating = false;

    private int defaultScale;                           // Default image scale
    /**
     * Screen point that the double-tap zoom scales about.
     */
    float pivotX;
    float pivotY;
    /**
     * Translation that PanAnimator moves toward, chosen by correctBounds.
     */
    float targetX;
    float targetY;
    /**
     * Scale that ZoomAnimator approaches; stepScale is the factor for its current frame, and 1
     * means no step.
     */
    float targetScale;
    float initialScale = 1.0f;
    float stepScale;
    float offsetX;                                      // offsets for centering
    float offsetY;
    PointF tempPoint = new PointF();                    // helper var
    private int viewWidth;
    private int viewHeight;
    float density;
    /**
     * A double tap zooms in to this scale.
     */
    float maxScale = 8;
    float scaleLimit = 25;
    float extraLimit = 20;
    Paint paint;

    private GestureDetector gestureDetector;
    private float startSpacing;                         // finger distance when a pinch starts


    public  BlurCustomView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.density = context.getResources().getDisplayMetrics().density;
        initPaint();
        gestureDetector  = new GestureDetector(new BlurGestureListener(this));
        this.context = context;
    }

    public BlurCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = context.getResources().getDisplayMetrics().density;
        initPaint();
        gestureDetector = new GestureDetector(new BlurGestureListener(this));
        defaultScale = DEFAULT_SCALE_FIT_INSIDE;
    }

    public int getDefaultScale() {
        return defaultScale;
    }
    public void setDefaultScale(int defaultScale) {
        this.defaultScale = defaultScale;
    }

    private void initPaint(){
        paint = new Paint();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // Layout runs only once a bitmap is set; setImageBitmap lays it out with the size it sees,
        // and this repeats the layout with the new size.
        if (bitmap != null){
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();


            // A bitmap whose aspect is wider than the view's is scaled to the view width and
            // centred vertically, otherwise to the view height and centred horizontally. E.g. view
            // 1080x1920, bitmap 2160x1000: scale 0.5, drawn height 500, y = (1920 - 500) / 2 = 710.
            if(defaultScale == DEFAULT_SCALE_FIT_INSIDE) {
                // fit inside
                int x = 0, y = 0;
                float bitmapScale;

                // Comparing cross-products compares aspect ratios without dividing; equal aspects
                // take the height branch.
                if (width * viewHeight > height * viewWidth) {
                    bitmapScale = (float) viewWidth / width;
                    y = ((viewHeight - (int) (height * bitmapScale)) / 2);
                    imageMatrix.setScale(bitmapScale, bitmapScale);
                    imageMatrix.postTranslate(0, y);
                } else {
                    bitmapScale = (float) viewHeight / height;
                    x = ((viewWidth - (int) (width * bitmapScale)) / 2);
                    imageMatrix.setScale(bitmapScale, bitmapScale);
                    imageMatrix.postTranslate(x, 0);
                }

                // The fitted scale becomes both the current scale and the zoom-out floor, and the
                // offsets match the matrix translation.
                this.offsetX = x;
                this.offsetY = y;
                this.scale = bitmapScale;
                this.minScale = bitmapScale;
            } else {
                // original scale
                int x = 0, y = 0;

                // Resetting to identity draws the bitmap 1:1 before translating. A bitmap wider
                // than the view keeps x = 0 and is centred vertically, so y goes negative when it
                // is also taller; a narrower one is centred horizontally, and vertically only when
                // it fits.
                imageMatrix.reset();
                if (width > viewWidth) {
                    y = (viewHeight - height) / 2;
                    imageMatrix.postTranslate(0, y);
                } else {
                    x = (viewWidth - width) / 2;
                    if (height <= viewHeight)
                        y = (viewHeight - height) / 2;
                    imageMatrix.postTranslate(x, y);
                }
                this.offsetX = x;
                this.offsetY = y;
                this.scale = 1.0f;
                this.minScale = 1.0f;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the stored bitmap through imageMatrix without calling super.onDraw; nothing
        // appears until setImageBitmap has stored a bitmap.
        if (bitmap != null && canvas != null) {
            canvas.drawBitmap(bitmap, this.imageMatrix, paint);
        }
    }

    /**
     * Eases the translation toward targetX/targetY, covering 30% of the remaining gap every 25 ms.
     * Example: a 100 px gap closes by 30, then 21, then 14.7. The 5 px test uses the offsets read
     * on the previous frame. When both gaps are under 5 px, the final frame lands exactly on the
     * target.
     */
    class PanAnimator implements Runnable {
        @Override
        public void run() {
            if (Math.abs(targetX - offsetX) >= 5f || Math.abs(targetY - offsetY) >= 5f) {
                animating = true;
                float translateX, translateY;

                // Matrix values 0, 2 and 5 are the x scale and the x and y translation; reading
                // them keeps scale and the offsets in step with the matrix.
                float[] f = new float[9];
                imageMatrix.getValues(f);
                scale = f[0];
                offsetX = f[2];
                offsetY = f[5];

                translateX = targetX - offsetX;
                translateY = targetY - offsetY;
                translateX *= .3f;
                translateY *= .3f;
                imageMatrix.postTranslate(translateX, translateY);

                handler.postDelayed(this, 25);
            } else {
                animating = false;
                // Last frame: stop rescheduling and translate by the exact remaining gap.
                handler.removeCallbacks(panRunnable);

                float[] f = new float[9];
                imageMatrix.getValues(f);
                scale = f[0];
                offsetX = f[2];
                offsetY = f[5];
                imageMatrix.postTranslate(targetX-offsetX, targetY-offsetY);
            }
            invalidate();
        }
    }

    /**
     * Turns double taps into a zoom animation; onTouchEvent handles drags and pinches itself and
     * ignores what the detector returns.
     */
    class BlurGestureListener extends GestureDetector.SimpleOnGestureListener {
        final BlurCustomView view;

        BlurGestureListener(BlurCustomView view) {
            this.view = view;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if(!view.animating) {
                view.stepScale = 1.0f;
                view.animating = true;
                view.pivotX = event.getX();
                view.pivotY = event.getY();
                // Any scale more than 0.1 away from maxScale zooms in to maxScale; otherwise it
                // zooms back out to minScale. E.g. scale 0.5 gives target 8, and scale 8 gives
                // target minScale.
                if(Math.abs(view.scale - view.maxScale) > 0.1D) {
                    view.targetScale = view.maxScale;
                } else {
                    view.targetScale = view.minScale;
                }

                view.relativeScale = view.targetScale / view.scale;
                // Removing any queued run first leaves a single ZoomAnimator chain on the handler.
                view.handler.removeCallbacks(view.zoomRunnable);
                view.handler.post(view.zoomRunnable);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
    /**
     * Moves scale toward targetScale about pivotX/pivotY every 15 ms. Zooming in multiplies by 1
     * plus 20% of the ratio's excess over 1, and zooming out by 1 minus half its shortfall.
     * Example: scale 1, target 8, ratio 8, step 2.4, scale 2.4; then ratio 3.33, step 1.47, scale
     * 3.52. Within 5% of the target, or when a step would overshoot, it snaps to targetScale and
     * calls correctBounds.
     */
    class ZoomAnimator implements Runnable {
        final BlurCustomView view;

        ZoomAnimator(BlurCustomView view) {
            this.view = view;
        }

        @Override
        public void run() {
            float ratio = this.view.targetScale / this.view.scale;
            if(Math.abs(ratio - 1.0F) > 0.05D) {
                this.view.animating = true;
                if(this.view.targetScale > this.view.scale) {
                    this.view.stepScale = 1.0F + (ratio - 1.0F) * 0.2F;
                    this.view.scale *= this.view.stepScale;
                    // An overshooting step is undone and stepScale set to 1, which sends this
                    // frame to the final snap below.
                    if(this.view.scale > this.view.targetScale) {
                        this.view.scale /= this.view.stepScale;
                        this.view.stepScale = 1.0F;
                    }
                } else {
                    this.view.stepScale = 1.0F - (1.0F - ratio) * 0.5F;
                    this.view.scale *= this.view.stepScale;
                    if(this.view.scale < this.view.targetScale) {
                        this.view.scale /= this.view.stepScale;
                        this.view.stepScale = 1.0F;
                    }
                }

                // A real step is applied and the next frame scheduled; returning here keeps the
                // snap for a later frame.
                if(this.view.stepScale != 1.0F) {
                    this.view.imageMatrix.postScale(this.view.stepScale, this.view.stepScale, this.view.pivotX, this.view.pivotY);
                    this.view.handler.postDelayed(this.view.zoomRunnable, 15L);
                    this.view.invalidate();
                    return;
                }
            }

            this.view.animating = false;
            this.view.stepScale = 1.0F;
            // The snap scales by the remaining ratio, so the matrix lands exactly on targetScale
            // before correctBounds adjusts the position.
            this.view.imageMatrix.postScale(this.view.targetScale / this.view.scale, this.view.targetScale / this.view.scale, this.view.pivotX, this.view.pivotY);
            this.view.scale = this.view.targetScale;
            this.view.handler.removeCallbacks(this.view.zoomRunnable);
            this.view.invalidate();
            this.view.correctBounds();
        }
    }


    /**
     * Raises the scale to minScale about the view centre if it has dropped below it. Then, for
     * each axis, it centres an image no larger than the view, or clamps an overflowing one so no
     * gap shows at either edge. It hands the result to PanAnimator after 100 ms, and schedules
     * nothing when neither axis needs moving.
     */
    private void correctBounds(){
        if(bitmap != null){
            float translateX = 0, translateY = 0;
            boolean correctX = false;
            boolean correctY = false;


            // correct zoom scale
            float[] val = new float[9];
            imageMatrix.getValues(val);

            // check to existence zoom out limit case
            scale = val[Matrix.MSCALE_X];

            if(scale < minScale){
                float zoomOutScale = minScale / scale;
                imageMatrix.postScale(zoomOutScale, zoomOutScale, viewWidth / 2, viewHeight / 2);
                invalidate();
            }

            imageMatrix.getValues(val);
            scale = val[Matrix.MSCALE_X];
            offsetX = val[Matrix.MTRANS_X];
            offsetY = val[Matrix.MTRANS_Y];

            int scaleWidth = (int) (this.bitmap.getWidth() * scale);
            int scaleHeight = (int) (this.bitmap.getHeight() * scale);

            // A negative gap means the image overflows, and valid offsets run from the gap up to
            // 0. E.g. view 1080, image 2000: gap -920; offset 50 becomes 0 and offset -1000
            // becomes -920.
            int negWidth = this.viewWidth - scaleWidth;
            int negHeight = this.viewHeight - scaleHeight;

            if(negWidth >= 0){
                // Integer division, so an odd gap centres on the lower whole pixel.
                translateX = negWidth / 2;
                correctX = true;
            }else {
                if (offsetX > 0){
                    translateX = 0;
                    correctX = true;
                }
                else if (offsetX < negWidth ){
                    translateX = negWidth;
                    correctX = true;
                }
            }

            if(negHeight >= 0){
                translateY = negHeight / 2;
                correctY = true;
            }else {
                if (offsetY > 0){
                    translateY = 0;
                    correctY = true;
                }
                else if (offsetY < negHeight ){
                    translateY = negHeight;
                    correctY = true;
                }
            }



            // If only one axis needs moving, the other keeps its current offset as its target, so
            // PanAnimator leaves it in place.
            if(correctX || correctY){
                if(!correctY)
                    translateY = offsetY;
                if (!correctX)
                    translateX = offsetX;
                this.targetX =  translateX;
                this.targetY = translateY;
                this.animating = true;
                handler.removeCallbacks(panRunnable);
                handler.postDelayed(panRunnable,100);
            }
        }
    }

    /**
     * Each event first goes to the gesture detector for double taps, and the switch then drives
     * drags and pinches. Each move rebuilds imageMatrix from savedMatrix, so the change is
     * measured from the start of the gesture. Returning true keeps the rest of the gesture coming
     * to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Masking with 255 drops the pointer index, so the pointer cases match any finger.
        switch(event.getAction() & 255) {
        case MotionEvent.ACTION_DOWN:
            this.mode = 1;
            this.startPoint.set(event.getX(), event.getY());
            this.savedMatrix.set(this.imageMatrix);
            break;
        case MotionEvent.ACTION_UP:
        // Lifting any finger sets mode 0, so a remaining finger does not drag again until a new
        // ACTION_DOWN.
        case MotionEvent.ACTION_POINTER_UP:
            this.mode = 0;
            this.correctBounds();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            this.startSpacing = this.spacing(event);
            // Fingers less than 10 px apart do not start a pinch, which keeps startSpacing well
            // above zero for the later division.
            if (this.startSpacing > 10.0F) {
                this.mode = 2;
                // The midpoint is stored in startPoint, but the pinch below scales about the view
                // centre.
                this.midPoint(this.startPoint, event);
                this.savedMatrix.set(this.imageMatrix);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (this.mode == 2) {
                float distance = this.spacing(event);
                if (distance > 10.0F) {
                    this.imageMatrix.set(savedMatrix);
                    // Current spacing divided by starting spacing: fingers 200 px apart at the
                    // start and 300 px apart now give 1.5, applied to the saved matrix.
                    float factor = distance / this.startSpacing;
                    this.imageMatrix.postScale(factor, factor, this.viewWidth / 2, this.viewHeight / 2);
                }
            } else {
                if(mode == 1) {
                    float dx = event.getX() - this.startPoint.x;
                    float dy = event.getY() - this.startPoint.y;
                    this.imageMatrix.set(savedMatrix);
                    this.imageMatrix.postTranslate(dx, dy);
                }
            }
        }

        this.invalidate();
        return true;
    }
    /**
     * Distance between the first two pointers, so the event must hold at least two.
     */
    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float sumX = event.getX(0) + event.getX(1);
        float sumY = event.getY(0) + event.getY(1);
        point.set(sumX / 2.0F, sumY / 2.0F);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap){
        if(bitmap != null){
            this.bitmap = bitmap;
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();

            int height = this.bitmap.getHeight();
            int width = this.bitmap.getWidth();

            imageMatrix.reset();
            // fit image to screen
            if(defaultScale == DEFAULT_SCALE_FIT_INSIDE) {
                // fit inside
                int x = 0, y = 0;
                float bitmapScale;

                if (width * viewHeight > height * viewWidth) {
                    bitmapScale = (float) viewWidth / width;
                    y = ((viewHeight - (int) (height * bitmapScale)) / 2);
                    imageMatrix.setScale(bitmapScale, bitmapScale);
                    imageMatrix.postTranslate(0, y);
                } else {
                    bitmapScale = (float) viewHeight / height;
                    x = ((viewWidth - (int) (width * bitmapScale)) / 2);
                    imageMatrix.setScale(bitmapScale, bitmapScale);
                    imageMatrix.postTranslate(x, 0);
                }


                this.offsetX = x;
                this.offsetY = y;

                this.scale = bitmapScale;
                this.minScale = bitmapScale;

            } else {
                // original scale
                int x = 0, y = 0;

                // Unlike onSizeChanged, an image taller than the view is pinned to the top in both
                // branches.
                if (width > viewWidth) {
                    if (height > viewHeight)
                        y = 0;
                    else
                        y = (viewHeight - height) / 2;
                    imageMatrix.postTranslate(0, y);
                } else {
                    x = (viewWidth - width) / 2;
                    if (height > viewHeight)
                        y = 0;
                    else
                        y = (viewHeight - height) / 2;
                    imageMatrix.postTranslate(x, y);
                }


                this.offsetX = x;
                this.offsetY = y;
                this.scale = 1.0f;
                this.minScale = 1.0f;
            }
            invalidate();
        } else{
            Log.d("ZoomableImageView", "bitmap is null");
        }
    }

    /**
     * Null until setImageBitmap has received a bitmap.
     */
    public Bitmap getPhotoBitmap(){
        return bitmap;
    }

}
