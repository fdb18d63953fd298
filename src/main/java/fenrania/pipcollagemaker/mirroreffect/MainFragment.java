/*
 * Lays one photo out as 2 to 9 mirrored panes inside a square or ratio-sized container, draws a
 * blurred frame overlay above them, and saves the composed view as a JPEG. onCreateView loads the
 * source bitmap, builds layout 0 through applyMirror and builds the overlay with masking; taps in
 * the frame strip swap frames and call applyMirror again. Each layout method discards the old
 * panes, sizes new ones from finalWidth and finalHeight set by createCroppedImage, and rewires the
 * listeners. The listeners read the shared mode field to decide how a moved pane drives the
 * others. The apply button snapshots the container into Const.saveBitmap, and saveMirror writes
 * it.
 */
package fenrania.pipcollagemaker.mirroreffect;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fenrania.pipcollagemaker.Neev_share_activity;
import fenrania.pipcollagemaker.R;
import fenrania.pipcollagemaker.bitmapUtils.BitmapCompression;
import fenrania.pipcollagemaker.dialog.SpotsDialog;

/**
 * Keeps all editing state in fields that its inner listener classes read when an event arrives
 * rather than when they are created, so after any layout call the listeners act on the newly
 * created panes and the current mode without being rebuilt themselves.
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Fraction by which blur shrinks its input before blurring: a 1080 × 1080 snapshot becomes
     * round(1080 × 0.4) = 432 pixels on each side, so the blur works on about 16% of the original
     * pixel count.
     */
    private static final float BITMAP_SCALE = 0.4f;
    /**
     * Radius handed to ScriptIntrinsicBlur in blur; it lies inside the 0 to 25 range that
     * setRadius accepts, and because it acts on the shrunken bitmap it spreads over more of the
     * picture once the result is stretched back over the container as a background.
     */
    private static final float BLUR_RADIUS = 9.5f;

    TextView miirror_title;
    ImageView ic_back;
    ImageView ic_apply;
    LinearLayout imgL;
    /**
     * bitmap is the source picture every layout copies into its panes; icon and mask_over hold the
     * current frame's hole mask and front frame, each scaled to a screenwidth square before
     * masking combines them.
     */
    Bitmap bitmap, resizedBitmap, mask_over, icon;
    Bitmap filteredBitmap;
    Bitmap filteredBackground;
    /**
     * Panes of the current layout; each layout method replaces the ones it uses with new views, so
     * image3 to image9 stay null until a layout with that many panes has run, and a later layout
     * with fewer panes leaves the old references in the fields after taking them off the screen.
     */
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;
    DisplayMetrics displayMetrics;
    /**
     * mode records the applyMirror position last applied (0 to 27) and is what every pane listener
     * switches on; layPadding is subtracted from pane sizes and offsets, and every assignment to
     * it in this class sets 0; selected_mode holds the layout chosen from the frame strip, 0 or 1.
     */
    int screenheight, screenwidth, layPadding = 0, mode = 0, selected_mode = 0;
    Drawable d1;
    LinearLayout bottomTab;
    ImageView maskframe;
    RecyclerView recyclerView;
    ThreeDMirrorAdapter threeDMirrorAdapter;
    /**
     * Scratch buffer for Matrix.getValues; the listeners read only its MTRANS_X and MTRANS_Y
     * entries, the driving pane's current horizontal and vertical translation.
     */
    float[] touch_val = new float[9];
    /**
     * Offsets derived in the listeners from an image size, the layout size and the driving pane's
     * translation, then passed to getnewX or getnewY of the panes that follow it.
     */
    float initialX, initialY;
    Bitmap back_img;
    MyCustomLayoutManager layoutManager;
    RelativeLayout imgLay, imageContainerLayout;

    Uri mImageUri;

    /**
     * Container size in pixels chosen by createCroppedImage for the current cropstyle; every
     * layout method reads these right after calling it, and the listeners read them again whenever
     * they derive an offset.
     */
    int finalWidth, finalHeight;

    /**
     * Flags read by the back-key handler to decide what to undo; blurClicked also gates the
     * blurred background refresh in every pane touch listener. onCreateView sets threeDclicked to
     * true when it builds the frame overlay.
     */
    boolean threeDclicked = false, filterclicked = false, cropclicked = false, blurClicked = false;

    Animation slide_down, slide_up;
    /**
     * Index of the selected item in the frame strip; onBindViewHolder gives only that row the
     * highlight background, and the click handler scrolls the strip around it.
     */
    int highlighted_position = 0;

    private File mFileTemp;
    /**
     * Folder where saveMirror writes the JPEG, chosen once by createFolders in onCreateView.
     */
    private File mGalleryFolder;
    /**
     * Ratio index passed to createCroppedImage by every layout method; 0 gives a screenwidth
     * square, and the back key sets it back to 0 when cropclicked is set.
     */
    int cropstyle = 0;
    int clickCnt =0;

    /**
     * Builds the editor in a fixed order: views, save folder, screen metrics, source bitmap, a
     * default two-pane layout, then the frame overlay. The order matters because masking reads
     * back_img, which needs bitmap and screenwidth, and maskframe must be re-added after
     * applyMirror so it sits above the pane group. Returns the inflated view.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mirror, container, false);

        // Invokes the activity's onTrimMemory callback directly with TRIM_MEMORY_RUNNING_LOW; that
        // level constant only exists from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }
        // Must come first: every view field used below, including imageContainerLayout, bottomTab,
        // recyclerView and maskframe, is assigned here.
        findViews(view);

        mGalleryFolder = createFolders();

        displayMetrics = new DisplayMetrics();
        threeDMirrorAdapter = new ThreeDMirrorAdapter();
        slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        maskframe.setVisibility(View.VISIBLE);

        // The display width becomes the side of the square container, of the frame bitmaps and of
        // the blurred backdrop; the height only enters the non-square ratios in
        // createCroppedImage.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenheight = displayMetrics.heightPixels;
        screenwidth = displayMetrics.widthPixels;

        bottomTab.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        // setHasFixedSize above tells the RecyclerView that adapter changes do not alter its own
        // size; the custom manager keeps the strip horizontal and slows its smooth scrolling.
        layoutManager = new MyCustomLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Two sources: when Const.chek is set the picture is MirrorContainer.globBitmap as it
        // stands; otherwise it is decoded from temp_photo.jpg, kept on external storage when that
        // is mounted and in the app's private files folder when not, with screenwidth passed as
        // both requested dimensions.
        if (Const.chek) {
            bitmap = MirrorContainer.globBitmap;
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            } else {
                mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.jpg");
            }

            bitmap = BitmapCompression.decodeFile(mFileTemp, screenwidth, screenwidth);
        }
        // A filtered copy, when present, takes the place of the source; applyMirror repeats this
        // check each time it runs.
        if (filteredBitmap != null) {
            bitmap = filteredBitmap;
        }

        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgL = new LinearLayout(this.getContext());
        imgL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16));

        // createCroppedImage(0) sets finalWidth and finalHeight to screenwidth, so each of these
        // first panes is half the width and the full height: a 1080-pixel screen gives 540 × 1080
        // with layPadding 0.
        createCroppedImage(0);
        image1.setLayoutParams(new LinearLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight - layPadding));
        image2.setLayoutParams(new LinearLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight - layPadding));
        imgL.addView(image1);
        imgL.addView(image2);

        image1.resetZoom();
        image2.resetZoom();
        image1.setImageBitmap(bitmap);
        // The right pane gets the Const.flip(…, 2) copy, the same pairing applyMirror(0) uses for
        // layout 0.
        image2.setImageBitmap(Const.flip(bitmap, 2));

        image1scrollTouch();
        image2scrollTouch();

        // All five transition types are disabled, so adding and removing whole pane groups in
        // imageContainerLayout, which every layout change does, happens without animation.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        imageContainerLayout.setLayoutTransition(layoutTransition);

        // Resets the editing state for the 3D frame mode before the first layout: frame 0
        // highlighted, no pane padding and no container padding.
        imgL.removeAllViews();
        threeDclicked = true;
        highlighted_position = 0;
        layPadding = 0;
        imageContainerLayout.setPadding(0, 0, 0, 0);

        // applyMirror(0) replaces the panes created above with a fresh two-pane layout inside a
        // new imgLay, adds that group to the container and sets mode to 0.
        recyclerView.setAdapter(threeDMirrorAdapter);
        applyMirror(0);
        maskframe.setVisibility(View.VISIBLE);
        // Frame 0's hole mask and front frame are both scaled to a screenwidth square without
        // filtering, matching back_img so masking can draw all three at the origin.
        icon = BitmapFactory.decodeResource(this.getContext().getResources(), Const.mask_frame[0]);
        mask_over = BitmapFactory.decodeResource(this.getContext().getResources(), Const.mask_over[0]);
        icon = Bitmap.createScaledBitmap(icon, screenwidth, screenwidth, false);
        mask_over = Bitmap.createScaledBitmap(mask_over, screenwidth, screenwidth, false);

        // Blurred copy of the source at the maximum radius 25, scaled to the same square; it has
        // to exist before masking runs below, since masking draws it as the bottom layer.
        back_img = createBitmap_ScriptIntrinsicBlur(Bitmap.createScaledBitmap(bitmap, screenwidth, screenwidth, false), 25f);
        // Pins the container as a screenwidth square to the top of its parent, the same parameters
        // setImageVertically uses.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenwidth, screenwidth);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageContainerLayout.setLayoutParams(layoutParams);
        // Removing before adding makes maskframe a child exactly once and the last child, so it
        // draws over the pane group applyMirror just appended; adding a view that still has a
        // parent throws IllegalStateException.
        imageContainerLayout.removeView(maskframe);
        imageContainerLayout.addView(maskframe);

        // bringToFront repeats the ordering guarantee; notifyDataSetChanged rebinds the strip so
        // frame 0 shows its highlight.
        maskframe.setImageBitmap(masking(icon, mask_over));
        maskframe.bringToFront();
        threeDMirrorAdapter.notifyDataSetChanged();

        // The bottom strip slides in with the slide_up animation as the view is returned.
        bottomTab.startAnimation(slide_up);
        bottomTab.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Looks up the toolbar and strip views, sets the title font from the bundled asset, and
     * creates two views in code. imgLay starts as an empty black layout so the first
     * removeAllViews call has a group to remove from; maskframe is the ImageView that later shows
     * the masked frame. Both toolbar buttons route to onClick.
     */
    private void findViews(View v) {
        miirror_title = (TextView)v.findViewById(R.id.miirror_title);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "MONTSERRAT-REGULAR_1.TTF");
        miirror_title.setTypeface(font);

        imageContainerLayout = v.findViewById(R.id.imageContainerLayout);
        bottomTab = v.findViewById(R.id.bottomTab);
        recyclerView = v.findViewById(R.id.bottomRecyclerView);
        ic_back = v.findViewById(R.id.ic_back);
        ic_apply = v.findViewById(R.id.ic_apply);

        imgLay = new RelativeLayout(getContext());
        imgLay.setBackgroundColor(Color.BLACK);

        maskframe = new ImageView(getContext());
        ic_apply.setOnClickListener(this);
        ic_back.setOnClickListener(this);
    }

    /**
     * Returns a folder named after the app under external storage, creating it when needed. When
     * it already exists or mkdirs succeeds, that folder is returned; otherwise the storage root is
     * returned, so every path ends in either the app folder or the root.
     */
    private File createFolders() {
        File baseDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }
        if (baseDir == null) {
            return Environment.getExternalStorageDirectory();
        }

        File aviaryFolder = new File(baseDir, getString(R.string.app_name));

        if (aviaryFolder.exists()) {
            return aviaryFolder;
        }
        if (aviaryFolder.mkdirs()) {
            return aviaryFolder;
        }

        return Environment.getExternalStorageDirectory();
    }


    /**
     * Builds the 3D frame overlay in three steps: the blurred back_img, then frontFrame over it,
     * then holeMask drawn with DST_OUT. DST_OUT erases the result wherever holeMask is opaque, so
     * those areas turn transparent and the panes underneath show through. The result takes
     * holeMask's size and uses ARGB_8888 so the holes keep their alpha. back_img and frontFrame are
     * drawn unscaled at the origin, so all three must share one size; the callers scale everything
     * to a screenwidth square. back_img must already exist when this runs.
     */
    public Bitmap masking(Bitmap holeMask, Bitmap frontFrame) {

        Bitmap result = Bitmap.createBitmap(holeMask.getWidth(), holeMask.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Drawn with a null Paint, back_img and frontFrame composite in the default source-over
        // mode, so transparent parts of frontFrame leave the blurred backdrop visible before the
        // holes are cut.
        mCanvas.drawBitmap(back_img, 0, 0, null);
        mCanvas.drawBitmap(frontFrame, 0, 0, null);
        mCanvas.drawBitmap(holeMask, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }

    /**
     * Blurs src into a new ARGB_8888 bitmap of the same size with ScriptIntrinsicBlur and returns
     * it; src itself is not written. The radius is clamped into the range setRadius accepts: −1
     * becomes 0.1, 30 becomes 25, and 9.5 passes unchanged. A RenderScript context is created for
     * each call and destroyed before returning.
     */
    private Bitmap createBitmap_ScriptIntrinsicBlur(Bitmap src, float r) {
        if (r <= 0) {
            r = 0.1f;
        } else if (r > 25) {
            r = 25.0f;
        }
        Bitmap bitmap = Bitmap.createBitmap(
                src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(getActivity());
        Allocation input = Allocation.createFromBitmap(rs, src);
        Allocation output = Allocation.createFromBitmap(rs, bitmap);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur
                .create(rs, Element.U8_4(rs));
        blurScript.setInput(input);
        blurScript.setRadius(r);
        blurScript.forEach(output);
        // copyTo writes the blurred pixels back into the Java bitmap before the RenderScript
        // context is destroyed.
        output.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }

    /**
     * Apply snapshots the whole container, panes and frame overlay included, and saves it in the
     * background; back closes the activity. After either branch, the clicked view is made
     * focusable, requests focus and gets an onKeyClick listener, which handles the back key for
     * it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_apply:
                // Turning the cache off and on again discards the previous snapshot so
                // getDrawingCache renders the container as it looks now; Bitmap.createBitmap
                // copies it because the cache bitmap belongs to the view and is replaced whenever
                // the cache is rebuilt.
                imageContainerLayout.setDrawingCacheEnabled(false);
                imageContainerLayout.setDrawingCacheEnabled(true);
                Const.saveBitmap = Bitmap.createBitmap(imageContainerLayout.getDrawingCache());
                new saveMirror().execute();
                break;
            case R.id.ic_back:
                getActivity().finish();
                break;
        }
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new onKeyClick());
        v.setFocusableInTouchMode(false);
    }

    /**
     * Chooses the layout and pane contents for strip position pos and records pos in mode so the
     * pane listeners know which panes to keep in step. Each case first calls a layout method,
     * which creates new pane views, and only then sets their bitmaps, so the order within a case
     * matters. A pos outside 0 to 27 matches no case and leaves mode and the panes as they were.
     */
    private void applyMirror(int pos) {

        // A filtered copy, when present, becomes the source for every pane from here on.
        if (filteredBitmap != null) {
            bitmap = filteredBitmap;
        }
        switch (pos) {
            // Positions 0 to 4 are two side-by-side panes: 0 and 1 pair the source with a
            // Const.flip(…, 2) copy in opposite order, 2 uses the source twice, 3 the flipped copy
            // twice, and 4 pairs the source with a Const.flip(…, 1) copy.
            case 0:
                mode = 0;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                break;
            case 1:
                mode = 1;
                setImageVertically();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                break;
            case 2:
                mode = 2;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                break;
            case 3:
                mode = 3;
                setImageVertically();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                break;
            case 4:
                mode = 4;
                setImageVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 1));
                image1.resetZoom();
                image2.resetZoom();
                break;
            // Positions 5 to 8 stack two panes: 5 and 6 pair the source with a Const.flip(…, 1)
            // copy in opposite order, 7 repeats the source, and 8 pairs it with a Const.flip(…, 2)
            // copy.
            case 5:
                mode = 5;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 1));
                image1.resetZoom();
                image2.resetZoom();
                break;
            case 6:
                mode = 6;
                setImageHorizontally();
                image1.setImageBitmap(Const.flip(bitmap, 1));
                image2.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                break;
            case 7:
                mode = 7;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                break;
            case 8:
                mode = 8;
                setImageHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                break;
            // Positions 9 and 10 are three columns of the source or of its flip 2 copy; 11 to 13
            // are three rows, with 13 putting the flipped copy in the middle row.
            case 9:
                mode = 9;
                setThreeImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            case 10:
                mode = 10;
                setThreeImagesVertically();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            case 11:
                mode = 11;
                setThreeImagesHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            case 12:
                mode = 12;
                setThreeImagesHorizontally();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;

            case 13:
                mode = 13;
                setThreeImagesHorizontally();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                break;
            // Positions 14 to 18 are four columns: 14 and 15 split them into a half of source
            // panes and a half of flipped panes, 16 repeats the source, and 17 and 18 alternate
            // the two variants.
            case 14:
                mode = 14;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image4.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();

                break;
            case 15:
                mode = 15;
                setFourImagesVertically();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 16:
                mode = 16;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;

            case 17:
                mode = 17;
                setFourImagesVertically();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(Const.flip(bitmap, 2));

                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;

            case 18:
                mode = 18;
                setFourImagesVertically();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image4.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;

            // Positions 19 to 25 are a 2 × 2 grid. 19 to 22 give each cell a different variant,
            // the source, flip 2, flip 1 and both flips, arranged differently in each; 23 repeats
            // the source, 24 the flip 2 copy, and 25 puts the source on one diagonal and the flip
            // 2 copy on the other.
            case 19:
                mode = 19;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(Const.flip(bitmap, 1));
                // The bottom-right cell gets flip 1 applied to the source and flip 2 applied to
                // that result; the intermediate bitmap is not kept in any field.
                image4.setImageBitmap(Const.flip(Const.flip(bitmap, 1), 2));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;

            case 20:
                mode = 20;
                setFourImagesBoxLay();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(Const.flip(Const.flip(bitmap, 2), 1));
                image4.setImageBitmap(Const.flip(bitmap, 1));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 21:
                mode = 21;
                setFourImagesBoxLay();
                image1.setImageBitmap(Const.flip(bitmap, 1));
                image2.setImageBitmap(Const.flip(Const.flip(bitmap, 1), 2));
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 22:
                mode = 22;
                setFourImagesBoxLay();
                image1.setImageBitmap(Const.flip(Const.flip(bitmap, 2), 1));
                image2.setImageBitmap(Const.flip(bitmap, 1));
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image4.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 23:
                mode = 23;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 24:
                mode = 24;
                setFourImagesBoxLay();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image4.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;
            case 25:
                mode = 25;
                setFourImagesBoxLay();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image4.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                break;

            // Positions 26 and 27 fill the 3 × 3 grid with the flip 2 copy or the source in all
            // nine cells; each pane gets its own Const.flip call.
            case 26:
                mode = 26;
                nineImageBoxLayout();
                image1.setImageBitmap(Const.flip(bitmap, 2));
                image2.setImageBitmap(Const.flip(bitmap, 2));
                image3.setImageBitmap(Const.flip(bitmap, 2));
                image4.setImageBitmap(Const.flip(bitmap, 2));
                image5.setImageBitmap(Const.flip(bitmap, 2));
                image6.setImageBitmap(Const.flip(bitmap, 2));
                image7.setImageBitmap(Const.flip(bitmap, 2));
                image8.setImageBitmap(Const.flip(bitmap, 2));
                image9.setImageBitmap(Const.flip(bitmap, 2));
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                image5.resetZoom();
                image6.resetZoom();
                image7.resetZoom();
                image8.resetZoom();
                image9.resetZoom();
                break;

            case 27:
                mode = 27;
                nineImageBoxLayout();
                image1.setImageBitmap(bitmap);
                image2.setImageBitmap(bitmap);
                image3.setImageBitmap(bitmap);
                image4.setImageBitmap(bitmap);
                image5.setImageBitmap(bitmap);
                image6.setImageBitmap(bitmap);
                image7.setImageBitmap(bitmap);
                image8.setImageBitmap(bitmap);
                image9.setImageBitmap(bitmap);
                image1.resetZoom();
                image2.resetZoom();
                image3.resetZoom();
                image4.resetZoom();
                image5.resetZoom();
                image6.resetZoom();
                image7.resetZoom();
                image8.resetZoom();
                image9.resetZoom();
                break;
        }
    }

    /**
     * Undoes the current edit when the back key is released on the view it is attached to. Every
     * call returns true, so that view consumes all key events it receives, including key-down and
     * keys other than back.
     */
    class onKeyClick implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Animates the container's vertical translation back to 0 and hides the strip;
                    // selected_mode drops to 0 before any branch below reads it.
                    imageContainerLayout.animate()
                            .translationY(0);
                    bottomTab.setVisibility(View.GONE);
                    selected_mode = 0;
                    if (threeDclicked) {
                        maskframe.setVisibility(View.GONE);
                        threeDclicked = false;
                    }

                    // Dropping the filter restores MirrorContainer.globBitmap as the source and
                    // rebuilds layout selected_mode, which is 0 at this point; if blur was active
                    // the saved drawable d1 goes back as the container background.
                    if (filterclicked) {
                        filteredBitmap = null;
                        bitmap = MirrorContainer.globBitmap;
                        applyMirror(selected_mode);
                        if (blurClicked) {
                            imageContainerLayout.setBackground(d1);
                        }
                        filterclicked = false;
                    }
                    // Crop reset returns to the square ratio and rebuilds layout 0 at that size.
                    if (cropclicked) {
                        cropstyle = 0;
                        applyMirror(0);
                        cropclicked = false;
                    }

                }
            }
            return true;
        }
    }

    /**
     * Sets finalWidth and finalHeight for ratio index pos. Index 0 is a screenwidth square; odd
     * indexes are portrait ratios that fill previewHeight, the screen height minus
     * Const.dpToPx(190); even indexes above 0 are landscape ratios that fill the screen width. An
     * index outside 0 to 10 leaves both fields as they were.
     */
    private void createCroppedImage(int pos) {

        int appBarHeight = Const.dpToPx(190);

        int previewWidth = screenwidth;
        int previewHeight = screenheight - appBarHeight;

        switch (pos) {
            case 0:
                finalWidth = screenwidth;
                finalHeight = screenwidth;
                break;
            case 1:
                // Portrait 2:3 multiplies before dividing, so little is lost: a previewHeight of
                // 1350 gives (1350 × 2) / 3 = 900, a 900 × 1350 container.
                finalWidth = (previewHeight *2) / 3;
                finalHeight = previewHeight;
                break;
            case 2:
                // Landscape 3:2 divides first, so the height comes out as a multiple of 2: a width
                // of 1080 gives 1080 / 3 = 360, times 2 = 720.
                finalWidth = previewWidth;
                finalHeight = (previewWidth / 3) * 2;
                break;

            case 3:
                // From here on each ratio divides before multiplying, so results can fall short of
                // the exact ratio: previewHeight 1350 gives 1350 / 4 = 337, times 3 = 1011 rather
                // than 1012.5.
                finalWidth = (previewHeight /4) * 3;
                finalHeight = previewHeight;
                break;
            case 4:
                finalWidth = previewWidth;
                // A 1080-pixel width gives 270 × 3 = 810 in height.
                finalHeight = (previewWidth / 4) *3;
                break;


            case 5:
                // previewHeight 1350 gives 270 × 3 = 810 in width for 3:5.
                finalWidth = (previewHeight /5 )*3;
                finalHeight = previewHeight;
                break;
            case 6:
                finalWidth = previewWidth;
                // A 1080-pixel width gives 216 × 3 = 648 in height.
                finalHeight = (previewWidth / 5) *3;
                break;


            case 7:
                // previewHeight 1350 gives 1350 / 7 = 192, times 5 = 960 wide, where exact 5:7
                // would be about 964.
                finalWidth = (previewHeight /7) * 5;
                finalHeight = previewHeight;
                break;
            case 8:
                finalWidth = previewWidth;
                // A 1080-pixel width gives 1080 / 7 = 154, times 5 = 770 tall, about 1.4 pixels
                // under the exact 5:7 height.
                finalHeight = (previewWidth /7) * 5;
                break;

            case 9:
                // 9:16 portrait: previewHeight 1350 gives 1350 / 16 = 84, times 9 = 756 wide.
                finalWidth = (previewHeight /16 )* 9;
                finalHeight = previewHeight;
                break;
            case 10:
                finalWidth = previewWidth;
                // A 1080-pixel width gives 67 × 9 = 603 tall, where the exact 16:9 height is
                // 607.5.
                finalHeight = (previewWidth / 16) * 9;
                break;
        }
    }

    /**
     * Builds two panes side by side. removeAllViews must run first because it finds the old panes
     * through the fields this method then overwrites. Unlike the other layouts, the container is
     * fixed to a screenwidth square pinned to the top rather than sized to finalWidth ×
     * finalHeight and centred, though the panes are still sized from those fields. With both at
     * 1080 and layPadding 0, each pane is 540 × 1080 and image2 starts 540 pixels from the left.
     */
    public void setImageVertically() {
        removeAllViews();

        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLay = new RelativeLayout(this.getContext());
        // imgLay wraps its panes and is centred in the container; inside it the panes are placed
        // by margins measured from its top-left corner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLay.setLayoutParams(params);
        createCroppedImage(cropstyle);

        RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(screenwidth, screenwidth);
        lparams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageContainerLayout.setLayoutParams(lparams1);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight - layPadding);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight - layPadding);
        relativeParams1.setMargins(finalWidth / 2 - layPadding, 0, 0, 0);
        image2.setLayoutParams(relativeParams1);

        imgLay.addView(image1);
        imgLay.addView(image2);

        image1.resetZoom();
        image2.resetZoom();

        imageContainerLayout.addView(imgLay);
        // Listeners go on after the panes exist; they read the pane fields at event time, so they
        // always drive whichever panes are current.
        image1scrollTouch();
        image2scrollTouch();
    }

    /**
     * Stacks two panes. The container takes finalWidth × finalHeight centred in its parent, and
     * each pane gets the full width and half the height: a 1080 square gives two 1080 × 540 panes,
     * image2 with a top margin of 540.
     */
    public void setImageHorizontally() {
        removeAllViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLay = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLay.setLayoutParams(params);
        createCroppedImage(cropstyle);

        RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lparams1);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(finalWidth - layPadding, finalHeight / 2 - layPadding);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(finalWidth - layPadding, finalHeight / 2 - layPadding);
        relativeParams1.setMargins(0, finalHeight / 2 - layPadding, 0, 0);
        image2.setLayoutParams(relativeParams1);

        imgLay.addView(image1);
        imgLay.addView(image2);


        image1.resetZoom();
        image2.resetZoom();
        imageContainerLayout.addView(imgLay);
        image1scrollTouch();
        image2scrollTouch();
    }

    /**
     * Three columns across a finalWidth × finalHeight container. Widths are finalWidth / 3 −
     * (layPadding × 2) / 3 in integer arithmetic, and the offsets are one and two such steps:
     * finalWidth 1000 with layPadding 0 gives 333-pixel panes at 0, 333 and 666, leaving the
     * rightmost pixel column uncovered.
     */
    public void setThreeImagesVertically() {
        removeAllViews();
        image1 = new TouchImageView(this.getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLay = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLay.setLayoutParams(params);
        createCroppedImage(cropstyle);

        RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lparams1);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight - layPadding);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight - layPadding);
        relativeParams1.setMargins(finalWidth / 3 - layPadding * 2 / 3, 0, 0, 0);
        image2.setLayoutParams(relativeParams1);
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight - layPadding);
        relativeParams2.setMargins(finalWidth / 3 * 2 - layPadding * 2 / 3 * 2, 0, 0, 0);
        image3.setLayoutParams(relativeParams2);

        imgLay.addView(image1);
        imgLay.addView(image2);
        imgLay.addView(image3);

        image1.resetZoom();
        image2.resetZoom();
        image3.resetZoom();
        imageContainerLayout.addView(imgLay);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
    }

    /**
     * Three rows using the same arithmetic on the height, while each pane keeps the full
     * finalWidth with no padding deducted. A 1080 square gives three 1080 × 360 rows with tops at
     * 0, 360 and 720.
     */
    public void setThreeImagesHorizontally() {
        removeAllViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLay = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLay.setLayoutParams(params);
        createCroppedImage(cropstyle);

        RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lparams1);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams1.setMargins(0, finalHeight / 3 - layPadding * 2 / 3, 0, 0);
        image2.setLayoutParams(relativeParams1);
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(finalWidth, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams2.setMargins(0, finalHeight / 3 * 2 - layPadding * 2 / 3 * 2, 0, 0);
        image3.setLayoutParams(relativeParams2);

        imgLay.addView(image1);
        imgLay.addView(image2);
        imgLay.addView(image3);

        image1.resetZoom();
        image2.resetZoom();
        image3.resetZoom();
        imageContainerLayout.addView(imgLay);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
    }

    /**
     * Four columns. Each pane is finalWidth / 4 − layPadding / 2 wide and finalHeight − layPadding
     * / 2 tall, and the left margins are one, two and three widths. A 1080 square gives 270 × 1080
     * panes starting at 0, 270, 540 and 810.
     */
    public void setFourImagesVertically() {
        removeAllViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4 = new TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLay = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLay.setLayoutParams(params);
        createCroppedImage(cropstyle);

        RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lparams1);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(finalWidth / 4 - layPadding / 2, finalHeight - layPadding / 2);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        image1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(finalWidth / 4 - layPadding / 2, finalHeight - layPadding / 2);
        relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams1.setMargins(finalWidth / 4 - layPadding / 2, 0, 0, 0);
        image2.setLayoutParams(relativeParams1);
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(finalWidth / 4 - layPadding / 2, finalHeight - layPadding / 2);
        relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams2.setMargins(finalWidth / 4 - layPadding / 2 + (finalWidth / 4 - layPadding / 2), 0, 0, 0);
        image3.setLayoutParams(relativeParams2);
        RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(finalWidth / 4 - layPadding / 2, finalHeight - layPadding / 2);
        relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams3.setMargins(finalWidth / 4 * 3 - layPadding * 3 / 2, 0, 0, 0);
        image4.setLayoutParams(relativeParams3);

        imgLay.addView(image1);
        imgLay.addView(image2);
        imgLay.addView(image3);
        imgLay.addView(image4);

        image1.resetZoom();
        image2.resetZoom();
        image3.resetZoom();
        image4.resetZoom();
        imageContainerLayout.addView(imgLay);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
    }

    /**
     * 2 × 2 grid. Each cell is finalWidth / 2 − layPadding by finalHeight / 2 − layPadding; image1
     * is top-left, image2 top-right, image3 bottom-left and image4 bottom-right. A 1080 square
     * gives 540 × 540 cells at (0,0), (540,0), (0,540) and (540,540). The listeners follow these
     * positions when they decide which pane gets an X or a Y offset.
     */
    public void setFourImagesBoxLay() {
        removeAllViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4 = new TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLay = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);

        RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lparams1);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight / 2 - layPadding);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(relativeParams);

        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight / 2 - layPadding);
        relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeParams1.setMargins(finalWidth / 2 - layPadding, 0, 0, 0);
        image2.setLayoutParams(relativeParams1);

        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight / 2 - layPadding);
        relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams2.setMargins(0, finalHeight / 2 - layPadding, 0, 0);
        image3.setLayoutParams(relativeParams2);

        RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(finalWidth / 2 - layPadding, finalHeight / 2 - layPadding);
        relativeParams3.setMargins(finalWidth / 2 - layPadding, finalHeight / 2 - layPadding, 0, 0);
        image4.setLayoutParams(relativeParams3);

        imgLay.addView(image1);
        imgLay.addView(image2);
        imgLay.addView(image3);
        imgLay.addView(image4);

        image1.resetZoom();
        image2.resetZoom();
        image3.resetZoom();
        image4.resetZoom();
        imageContainerLayout.addView(imgLay);
        image1scrollTouch();
        image2scrollTouch();

        image3scrollTouch();
        image4scrollTouch();
    }

    /**
     * 3 × 3 grid filled row by row: image1 to image3 on top, image4 to image6 in the middle and
     * image7 to image9 at the bottom. Cells are finalWidth / 3 − (layPadding × 2) / 3 by the same
     * for the height, so a 1080 square gives 360 × 360 cells at offsets 0, 360 and 720 in each
     * direction.
     */
    public void nineImageBoxLayout() {
        removeAllViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4 = new TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image5 = new TouchImageView(getContext());
        image5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image6 = new TouchImageView(getContext());
        image6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image7 = new TouchImageView(getContext());
        image7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image8 = new TouchImageView(getContext());
        image8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image9 = new TouchImageView(getContext());
        image9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgLay = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLay.setLayoutParams(params);

        createCroppedImage(cropstyle);

        RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        lparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lparams1);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeParams1.setMargins(finalWidth / 3 - layPadding * 2 / 3, 0, 0, 0);
        image2.setLayoutParams(relativeParams1);
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeParams2.setMargins(finalWidth / 3 * 2 - layPadding * 2 / 3 * 2, 0, 0, 0);
        image3.setLayoutParams(relativeParams2);
        RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams3.setMargins(0, finalHeight / 3 - layPadding * 2 / 3, 0, 0);
        image4.setLayoutParams(relativeParams3);

        RelativeLayout.LayoutParams relativeParams4 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams4.setMargins(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3, 0, 0);
        image5.setLayoutParams(relativeParams4);
        RelativeLayout.LayoutParams relativeParams5 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams5.setMargins(finalWidth / 3 * 2 - layPadding * 2 / 3 * 2, finalHeight / 3 - layPadding * 2 / 3, 0, 0);
        image6.setLayoutParams(relativeParams5);
        RelativeLayout.LayoutParams relativeParams6 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams6.setMargins(0, finalHeight / 3 * 2 - layPadding * 2 / 3 * 2, 0, 0);
        image7.setLayoutParams(relativeParams6);

        RelativeLayout.LayoutParams relativeParams7 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams7.setMargins(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 * 2 - layPadding * 2 / 3 * 2, 0, 0);
        image8.setLayoutParams(relativeParams7);
        RelativeLayout.LayoutParams relativeParams8 = new RelativeLayout.LayoutParams(finalWidth / 3 - layPadding * 2 / 3, finalHeight / 3 - layPadding * 2 / 3);
        relativeParams8.setMargins(finalWidth / 3 * 2 - layPadding * 2 / 3 * 2, finalHeight / 3 * 2 - layPadding * 2 / 3 * 2, 0, 0);
        image9.setLayoutParams(relativeParams8);

        imgLay.addView(image1);
        imgLay.addView(image2);
        imgLay.addView(image3);
        imgLay.addView(image4);
        imgLay.addView(image5);
        imgLay.addView(image6);
        imgLay.addView(image7);
        imgLay.addView(image8);
        imgLay.addView(image9);

        image1.resetZoom();
        image2.resetZoom();
        image3.resetZoom();
        image4.resetZoom();
        image5.resetZoom();
        image6.resetZoom();
        image7.resetZoom();
        image8.resetZoom();
        image9.resetZoom();
        imageContainerLayout.addView(imgLay);
        image1scrollTouch();
        image2scrollTouch();

        image3scrollTouch();
        image4scrollTouch();
        image5scrollTouch();
        image6scrollTouch();
        image7scrollTouch();
        image8scrollTouch();
        image9scrollTouch();
    }

    /**
     * Attaches the named touch and move listener classes to the first pane; image2 and image3 use
     * the same pattern, while image4 to image9 get anonymous listeners written inline.
     */
    public void image1scrollTouch() {
        image1.setOnTouchListener(new onImage1Touch());
        image1.setOnTouchImageViewListener(new image1Listener());
    }

    public void image2scrollTouch() {
        image2.setOnTouchListener(new onImage2Touch());
        image2.setOnTouchImageViewListener(new image2Listener());
    }

    public void image3scrollTouch() {
        image3.setOnTouchListener(new onImage3Touch());
        image3.setOnTouchImageViewListener(new image3Listener());

    }

    /**
     * image4 exists only in the four-pane and nine-pane layouts, so its move listener covers modes
     * 14 to 27. For each mode the other panes receive image4 through setZoom and, where the layout
     * mixes bitmap variants, a translated offset through getnewX or getnewY.
     */
    public void image4scrollTouch() {
        image4.setOnTouchListener(new onImage4Touch());
        image4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 14:

                        image4.getImageMatrix().getValues(touch_val);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        // Offset for four columns: image1's image width minus a quarter of
                        // finalWidth plus half the padding, plus image4's horizontal translation.
                        // With getImageWidth() 540, finalWidth 1080, layPadding 0 and MTRANS_X
                        // −100 it is 540 − 270 + 0 − 100 = 170, which image1 and image2, the panes
                        // holding the other variant in modes 14 and 15, receive.
                        initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                        image1.getnewX(initialX);
                        image2.getnewX(initialX);


                        break;
                    case 15:

                        image4.getImageMatrix().getValues(touch_val);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                        image1.getnewX(initialX);
                        image2.getnewX(initialX);
                        break;
                    case 16:

                        // Mode 16 repeats one bitmap in all four columns, so only the zoom is
                        // shared.
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;

                    case 17:

                        image4.getImageMatrix().getValues(touch_val);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                        // In the alternating modes 17 and 18 the other variant sits in image1 and
                        // image3, so they take the offset.
                        image1.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    case 18:
                        image4.getImageMatrix().getValues(touch_val);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                        image1.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    case 19:

                        // In the grid modes 19 to 22 the pane sharing image4's row (image3) gets
                        // the X offset, the one sharing its column (image2) gets the Y offset, and
                        // the diagonal pane (image1) gets both. The offsets use half the
                        // container: getImageHeight() 700, finalHeight 1080, layPadding 0 and
                        // MTRANS_Y −60 give 700 − 540 + 0 − 60 = 100.
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(touch_val);
                        initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                        initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);

                        break;

                    case 20:

                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(touch_val);
                        initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                        initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 21:

                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(touch_val);
                        initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                        initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 22:

                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(touch_val);
                        initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                        initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                        image1.getnewX(initialX);
                        image1.getnewY(initialY);
                        image2.getnewY(initialY);
                        image3.getnewX(initialX);
                        break;

                    case 23:

                        // Uniform grids: every cell shows the same bitmap in modes 23 and 24, so
                        // zoom alone is shared.
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;
                    case 24:

                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;

                    case 25:

                        // In mode 25 image4 holds the source like image1, so only image2 and
                        // image3, which hold the flipped copy, take the X offset; no Y offset is
                        // derived.
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);

                        image4.getImageMatrix().getValues(touch_val);
                        initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];

                        image2.getnewX(initialX);
                        image3.getnewX(initialX);
                        break;

                    case 26:

                        // The nine-pane modes share image4's zoom with the other eight panes and
                        // derive no offsets.
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);

                        image5.setZoom(image4);
                        image6.setZoom(image4);
                        image7.setZoom(image4);
                        image8.setZoom(image4);
                        image9.setZoom(image4);
                        break;

                    case 27:

                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);

                        image5.setZoom(image4);
                        image6.setZoom(image4);
                        image7.setZoom(image4);
                        image8.setZoom(image4);
                        image9.setZoom(image4);

                        break;
                }
            }
        });
    }

    /**
     * image5 exists only in the nine-pane layouts. Its touch listener refreshes the blurred
     * background when blurClicked is set: once as the finger goes down, from a fresh snapshot of
     * imgLay, and again 500 ms after it lifts. Its move listener shares image5's zoom with the
     * other eight panes in modes 26 and 27.
     */
    public void image5scrollTouch() {
        image5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            // Cycling the drawing cache forces a new snapshot of the panes; the
                            // copy is shrunk and blurred by blur and installed as the container's
                            // background drawable, stretched to the container's size.
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            // The delayed refresh runs on the thread that created the Handler,
                            // here the UI thread that delivers touch events.
                            new Handler().postDelayed(new DelayedBlurImage5(), 500);
                        }
                        break;
                }
                // Returning true on ACTION_DOWN claims the gesture for this view, so the matching
                // ACTION_UP is delivered to it as well.
                return true;
            }

            class DelayedBlurImage5 implements Runnable {
                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));

                }
            }
        });

        // In modes 26 and 27 every other pane takes image5's zoom; other modes do not contain this
        // pane.
        image5.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {

                    case 26:


                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);

                        break;
                    case 27:

                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);

                        break;
                }
            }
        });
    }

    /**
     * Same pattern as image5 for the middle-right cell of the 3 × 3 grid: blurred background
     * refresh on touch while blurClicked is set, and zoom shared with the other eight panes in
     * modes 26 and 27.
     */
    public void image6scrollTouch() {
        image6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new DelayedBlurImage6(), 500);
                        }
                        break;
                }
                return true;
            }

            class DelayedBlurImage6 implements Runnable {
                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        });

        image6.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {

                    case 26:

                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        break;
                    case 27:

                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        break;
                }
            }
        });
    }

    /**
     * Same pattern for the bottom-left cell: a blurred snapshot on touch-down and 500 ms after
     * touch-up while blurClicked is set, and zoom shared in the nine-pane modes.
     */
    public void image7scrollTouch() {
        image7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new DelayedBlurImage7(), 500);
                        }
                        break;
                }
                return true;
            }

            class DelayedBlurImage7 implements Runnable {
                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        });

        image7.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:

                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);

                        break;

                    case 27:

                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);

                        break;
                }
            }
        });
    }

    /**
     * Same pattern for the bottom-middle cell; the delayed runnable reads imgLay when it runs, so
     * it snapshots whichever pane group is on screen at that moment.
     */
    public void image8scrollTouch() {
        image8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new DelayedBlurImage8(), 500);
                        }
                        break;
                }
                return true;
            }

            class DelayedBlurImage8 implements Runnable {
                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        });

        image8.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:

                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);

                        break;
                    case 27:

                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);
                        break;
                }
            }
        });
    }

    /**
     * Same pattern for the bottom-right cell, which completes the nine listeners the 3 × 3 layout
     * wires up.
     */
    public void image9scrollTouch() {
        image9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (blurClicked) {
                            imgLay.setDrawingCacheEnabled(false);
                            imgLay.setDrawingCacheEnabled(true);
                            imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (blurClicked) {
                            new Handler().postDelayed(new DelayedBlurImage9(), 500);
                        }
                        break;
                }
                return true;
            }

            class DelayedBlurImage9 implements Runnable {
                @Override
                public void run() {
                    imgLay.setDrawingCacheEnabled(false);
                    imgLay.setDrawingCacheEnabled(true);
                    imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                }
            }
        });

        image9.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {
                    case 26:

                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);
                        break;

                    case 27:

                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);

                        break;
                }
            }
        });
    }

    /**
     * Takes the current pane group off the screen: each pane field is removed from imgLay, then
     * imgLay from the container. It works through the current field values, so it has to run
     * before a layout method assigns new panes. maskframe is a direct child of the container and
     * stays in place, which is why the frame strip's click handler calls bringToFront after every
     * layout change.
     */
    public void removeAllViews() {
        imgLay.removeView(image1);
        imgLay.removeView(image2);
        imgLay.removeView(image3);
        imgLay.removeView(image4);
        imgLay.removeView(image5);
        imgLay.removeView(image6);
        imgLay.removeView(image7);
        imgLay.removeView(image8);
        imgLay.removeView(image9);

        imageContainerLayout.removeView(imgLay);
    }

    /**
     * Touch listener for the first pane: with blurClicked set, ACTION_DOWN replaces the container
     * background with a blurred snapshot of imgLay and ACTION_UP schedules another after 500 ms;
     * other actions, and every action while blurClicked is clear, only return true.
     */
    class onImage1Touch implements View.OnTouchListener {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    if (blurClicked) {
                        imgLay.setDrawingCacheEnabled(false);
                        imgLay.setDrawingCacheEnabled(true);
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (blurClicked) {
                        new Handler().postDelayed(new touchRunnable(), 500);
                    }
                    break;
            }
            return true;
        }

        /**
         * Delayed refresh: reads imgLay at run time, so it snapshots whichever pane group is on
         * screen 500 ms after the finger lifted.
         */
        class touchRunnable implements Runnable {
            @Override
            public void run() {
                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
            }
        }
    }

    /**
     * Same behaviour as onImage1Touch, attached to image2 by image2scrollTouch after each layout
     * that creates it.
     */
    class onImage2Touch implements View.OnTouchListener {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    if (blurClicked) {
                        imgLay.setDrawingCacheEnabled(false);
                        imgLay.setDrawingCacheEnabled(true);
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (blurClicked) {
                        new Handler().postDelayed(new touchRunnable(), 500);
                    }
                    break;
            }
            return true;
        }

        class touchRunnable implements Runnable {
            @Override
            public void run() {

                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
            }
        }
    }

    /**
     * Same behaviour for image3, attached only by the three-, four- and nine-pane layouts, which
     * are the ones that create a third pane.
     */
    class onImage3Touch implements View.OnTouchListener {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    if (blurClicked) {
                        imgLay.setDrawingCacheEnabled(false);
                        imgLay.setDrawingCacheEnabled(true);
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (blurClicked) {

                        new Handler().postDelayed(new touchRunnable(), 500);
                    }
                    break;
            }
            return true;
        }

        class touchRunnable implements Runnable {
            @Override
            public void run() {

                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
            }
        }
    }

    /**
     * Same behaviour for image4, attached by the four-pane and nine-pane layouts.
     */
    class onImage4Touch implements View.OnTouchListener {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (blurClicked) {
                        imgLay.setDrawingCacheEnabled(false);
                        imgLay.setDrawingCacheEnabled(true);
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (blurClicked) {
                        new Handler().postDelayed(new touchRunnable(), 500);
                    }
                    break;
            }
            return true;
        }

        class touchRunnable implements Runnable {
            @Override
            public void run() {

                imgLay.setDrawingCacheEnabled(false);
                imgLay.setDrawingCacheEnabled(true);
                imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), Bitmap.createBitmap(imgLay.getDrawingCache()))));
            }
        }
    }

    /**
     * Holds the thumbnail and the highlight frame of a strip row, looked up in the row layout by
     * id.
     */
    class ItemRowHolder extends RecyclerView.ViewHolder {

        ImageView img;
        RelativeLayout highlight;

        ItemRowHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.recycleImage);
            highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
        }
    }

    /**
     * Row holder the frame strip adapter uses; highlight is both the click target and the view
     * whose background marks the selected frame.
     */
    class ItemRowHolder3D extends RecyclerView.ViewHolder {

        ImageView img;
        RelativeLayout highlight;

        ItemRowHolder3D(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.recycleImage);
            highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
        }
    }

    /**
     * Supplies one row per entry in Const.mirror_3d. A tap loads the frame at the same index from
     * Const.mask_frame and Const.mask_over, so those arrays need at least as many entries as
     * mirror_3d.
     */
    class ThreeDMirrorAdapter extends RecyclerView.Adapter<ItemRowHolder3D> {

        @Override
        public ItemRowHolder3D onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the row root's own layout_ attributes are not
            // applied when the row is created.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, null);
            return new ItemRowHolder3D(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder3D holder, final int position) {

            holder.img.setImageResource(Const.mirror_3d[position]);

            // The listener captures the bind-time position; notifyDataSetChanged after every tap
            // rebinds all rows, so the captured positions stay current.
            holder.highlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both frame bitmaps are decoded and rescaled to a screenwidth square on every
                    // tap, matching the size back_img was built at.
                    icon = BitmapFactory.decodeResource(getContext().getResources(), Const.mask_frame[position]);
                    mask_over = BitmapFactory.decodeResource(getContext().getResources(), Const.mask_over[position]);
                    icon = Bitmap.createScaledBitmap(icon, screenwidth, screenwidth, false);
                    mask_over = Bitmap.createScaledBitmap(mask_over, screenwidth, screenwidth, false);
                    highlighted_position = position;

                    // Even frames use layout 0 and odd ones layout 1, the same two panes with the
                    // source and its flip 2 copy swapped: tapping frame 3 applies layout 1 and
                    // sets selected_mode to 1.
                    if (position % 2 == 0) {
                        applyMirror(0);
                        selected_mode = 0;
                    } else {
                        applyMirror(1);
                        selected_mode = 1;
                    }

                    // applyMirror has just appended a new pane group as the container's last
                    // child, which would cover the overlay, so maskframe is shown and moved to the
                    // front before it receives the new masked frame.
                    maskframe.setVisibility(View.VISIBLE);
                    maskframe.bringToFront();

                    // masking reuses back_img built in onCreateView, so only the hole mask and the
                    // front frame change from one frame to the next.
                    Bitmap mask = masking(icon, mask_over);

                    maskframe.setImageBitmap(mask);

                    int firstpos = layoutManager.findFirstVisibleItemPosition();
                    int lastpos = layoutManager.findLastVisibleItemPosition();

                    // keep the selected item away from the edges of the visible strip
                    if (highlighted_position == firstpos || highlighted_position == (firstpos + 1)) {
                        // Tapping the first or second visible row scrolls toward the row before
                        // it, except for row 0; tapping the last or second-to-last visible row
                        // scrolls toward the row after it. With rows 4 to 8 visible, tapping 5
                        // requests row 4 and tapping 7 requests row 8.
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition(highlighted_position - 1);
                        }
                    } else if (highlighted_position == lastpos || highlighted_position == (lastpos - 1)) {

                        recyclerView.smoothScrollToPosition(highlighted_position + 1);
                    }

                    // Rebinds every row so the old highlight clears and the new one appears.
                    ThreeDMirrorAdapter.this.notifyDataSetChanged();
                }
            });
            // Row state is set on every bind because recycled holders keep whatever background
            // they had before; resource 0 removes the background.
            if (highlighted_position == position) {
                holder.highlight.setBackgroundResource(R.drawable.selector);
            } else {
                holder.highlight.setBackgroundResource(0);
            }
        }

        @Override
        public int getItemCount() {
            return Const.mirror_3d.length;
        }
    }

    /**
     * LinearLayoutManager for the frame strip that stays horizontal and scrolls more slowly when
     * smoothScrollToPosition is called.
     */
    private class MyCustomLayoutManager extends LinearLayoutManager {

        private Context mContext;
        /**
         * Smooth-scroll pace in milliseconds per inch of travel: on a 480 dpi screen
         * calculateSpeedPerPixel returns 350 / 480 ≈ 0.73 ms per pixel, so a 1000-pixel scroll
         * takes about 730 ms.
         */
        private static final float MILLISECONDS_PER_INCH = 350f;

        MyCustomLayoutManager(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        public void setOrientation(int orientation) {
            // Whatever orientation is requested, the horizontal one is applied.
            super.setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // The direction toward the target comes from LinearLayoutManager's own
                    // computation; only the speed is changed.
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            };
            // The scroller is built per request and handed to startSmoothScroll with the requested
            // position as its target.
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * Keeps the other panes in step when image1 moves, choosing by mode. Every case passes image1
     * to the other panes' setZoom; where a layout mixes bitmap variants, the panes holding a
     * different variant also get an offset through getnewX for panes beside each other or getnewY
     * for stacked ones. Uniform modes and all three-pane modes share the zoom only.
     */
    class image1Listener implements TouchImageView.OnTouchImageViewListener {
        @Override
        public void onMove() {

            switch (mode) {
                case 0:
                    image1.getImageMatrix().getValues(touch_val);

                    image2.setZoom(image1);
                    // Offset for two columns: image1's image width minus half of finalWidth plus
                    // layPadding, plus its horizontal translation. With getImageWidth() 1300,
                    // finalWidth 1080, layPadding 0 and MTRANS_X −200: 1300 − 540 + 0 − 200 = 560.
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    image2.getnewX(initialX);
                    break;

                case 1:
                    image1.getImageMatrix().getValues(touch_val);
                    image2.setZoom(image1);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    image2.getnewX(initialX);
                    break;
                case 2:
                    image2.setZoom(image1);
                    break;
                case 3:
                    image2.setZoom(image1);
                    break;

                case 4:
                    image1.getImageMatrix().getValues(touch_val);
                    image2.setZoom(image1);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    image2.getnewX(initialX);
                    break;

                case 5:
                    image1.getImageMatrix().getValues(touch_val);
                    image2.setZoom(image1);
                    // Vertical counterpart for two rows: getImageHeight() 900, finalHeight 1080,
                    // layPadding 0 and MTRANS_Y −100 give 900 − 540 − 100 = 260.
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image2.getnewY(initialY);
                    break;

                case 6:
                    image1.getImageMatrix().getValues(touch_val);
                    image2.setZoom(image1);
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image2.getnewY(initialY);
                    break;
                case 7:

                    image2.setZoom(image1);
                    break;

                case 8:
                    image1.getImageMatrix().getValues(touch_val);
                    image2.setZoom(image1);
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image2.getnewY(initialY);
                    break;

                // Three-pane modes 9 to 13 share the zoom only, including 13, whose middle pane
                // holds the flipped copy.
                case 9:
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    break;

                case 10:
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    break;

                case 11:
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    break;

                case 12:
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    break;

                case 13:
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    break;

                case 14:

                    // Four columns: the width term uses a quarter of finalWidth and half the
                    // padding; image3 and image4, which hold the other variant in modes 14 and 15,
                    // take the offset.
                    image2.setZoom(image1);
                    image1.getImageMatrix().getValues(touch_val);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image3.getnewX(initialX);
                    image4.getnewX(initialX);


                    break;
                case 15:

                    image2.setZoom(image1);
                    image1.getImageMatrix().getValues(touch_val);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image3.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;
                case 16:

                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    break;

                case 17:

                    // Alternating columns in modes 17 and 18: the other variant sits in image2 and
                    // image4.
                    image1.getImageMatrix().getValues(touch_val);
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image2.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;

                case 18:
                    image1.getImageMatrix().getValues(touch_val);
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image2.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;
                case 19:

                    // 2 × 2 grid modes 19 to 22: image2 shares image1's row and gets the X offset,
                    // image3 shares its column and gets the Y offset, and image4 on the diagonal
                    // gets both.
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    image1.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image2.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewX(initialX);
                    image4.getnewY(initialY);
                    break;
                case 20:

                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    image1.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image2.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewX(initialX);
                    image4.getnewY(initialY);
                    break;

                case 21:

                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    image1.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image2.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewX(initialX);
                    image4.getnewY(initialY);
                    break;

                case 22:

                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    image1.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image2.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewX(initialX);
                    image4.getnewY(initialY);
                    break;

                case 23:

                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    break;
                case 24:

                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);

                    break;
                case 25:

                    // Mode 25 puts the flipped copy in image2 and image3, so only they take the X
                    // offset; no Y offset is derived.
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);
                    image1.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];

                    image2.getnewX(initialX);
                    image3.getnewX(initialX);
                    break;

                case 26:

                    // Nine-pane modes share image1's zoom with the other eight panes and derive no
                    // offsets.
                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);

                    image5.setZoom(image1);
                    image6.setZoom(image1);
                    image7.setZoom(image1);
                    image8.setZoom(image1);
                    image9.setZoom(image1);
                    break;

                case 27:

                    image2.setZoom(image1);
                    image3.setZoom(image1);
                    image4.setZoom(image1);

                    image5.setZoom(image1);
                    image6.setZoom(image1);
                    image7.setZoom(image1);
                    image8.setZoom(image1);
                    image9.setZoom(image1);
                    break;

            }
        }
    }

    /**
     * Counterpart of image1Listener with image2 driving: each mode picks the same kind of offset,
     * aimed at the panes whose variant differs from image2's. In modes 14 to 25 the width term is
     * read from image1 after image1 has received image2 through setZoom, while the translation
     * comes from image2's own matrix.
     */
    class image2Listener implements TouchImageView.OnTouchImageViewListener {
        @Override
        public void onMove() {

            switch (mode) {
                case 0:
                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    // Same two-column formula as image1Listener, taken from image2's own size and
                    // translation.
                    initialX = (image2.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    break;

                case 1:
                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    initialX = (image2.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    break;
                case 2:

                    image1.setZoom(image2);
                    break;
                case 3:
                    image1.setZoom(image2);
                    break;
                case 4:
                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    initialX = (image2.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    break;

                case 5:
                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    initialY = (image2.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    break;
                case 6:

                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    initialY = (image2.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    break;
                case 7:

                    image1.setZoom(image2);
                    break;

                case 8:
                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    initialY = (image2.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    break;

                case 9:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    break;

                case 10:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    break;

                case 11:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    break;

                case 12:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    break;

                case 13:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    break;
                case 14:

                    // image2 holds the source in mode 14 and the flipped copy in 15; in both,
                    // image3 and image4 hold the other variant and take the offset.
                    image1.setZoom(image2);
                    image2.getImageMatrix().getValues(touch_val);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image3.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;
                case 15:

                    image1.setZoom(image2);
                    image2.getImageMatrix().getValues(touch_val);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image3.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;
                case 16:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    break;

                case 17:
                    // In the alternating modes image2's counterparts are image1 and image3.
                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    break;

                case 18:
                    image2.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    break;

                case 19:
                    // Grid roles seen from the top-right cell: image1 shares the row and gets X,
                    // image4 shares the column and gets Y, and image3 on the diagonal gets both.
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image2.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);

                    break;

                case 20:
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image2.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);
                    break;

                case 21:
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image2.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);
                    break;

                case 22:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    image2.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image2.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewX(initialX);
                    image3.getnewX(initialX);
                    image3.getnewY(initialY);
                    image4.getnewY(initialY);
                    break;

                case 23:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    break;
                case 24:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);
                    break;

                case 25:

                    // image2 holds the flipped copy in mode 25, so the source panes image1 and
                    // image4 take the X offset.
                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    image2.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];

                    image1.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;

                case 26:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    image5.setZoom(image2);
                    image6.setZoom(image2);
                    image7.setZoom(image2);
                    image8.setZoom(image2);
                    image9.setZoom(image2);
                    break;

                case 27:

                    image1.setZoom(image2);
                    image3.setZoom(image2);
                    image4.setZoom(image2);

                    image5.setZoom(image2);
                    image6.setZoom(image2);
                    image7.setZoom(image2);
                    image8.setZoom(image2);
                    image9.setZoom(image2);
                    break;
            }
        }
    }

    /**
     * Sync from the third pane; it has cases only for modes 9 to 27, the layouts that contain a
     * third pane, and in modes 9 to 13 it shares the zoom only.
     */
    class image3Listener implements TouchImageView.OnTouchImageViewListener {
        @Override
        public void onMove() {

            switch (mode) {

                case 9:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    break;

                case 10:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    break;

                case 11:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    break;

                case 12:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    break;

                case 13:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    break;

                case 14:

                    // In modes 14 and 15 image3 sits in the right half, so image1 and image2 in
                    // the left half take the X offset.
                    image3.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image2.getnewX(initialX);
                    break;
                case 15:

                    image3.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image2.getnewX(initialX);
                    break;
                case 16:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    break;

                case 17:

                    // Alternating columns: image3 holds the same variant as image1, so image2 and
                    // image4 take the offset.
                    image3.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image2.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;

                case 18:
                    image3.getImageMatrix().getValues(touch_val);
                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    initialX = (image1.getImageWidth() - finalWidth / 4 + layPadding / 2) + touch_val[Matrix.MTRANS_X];
                    image2.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;

                case 19:

                    // Seen from the bottom-left cell: image4 shares the row and gets X, image1
                    // shares the column and gets Y, and image2 on the diagonal gets both.
                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);

                    image3.getImageMatrix().getValues(touch_val);

                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    image2.getnewX(initialX);
                    image2.getnewY(initialY);
                    image4.getnewX(initialX);
                    break;

                case 20:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    image3.getImageMatrix().getValues(touch_val);

                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    image2.getnewX(initialX);
                    image2.getnewY(initialY);
                    image4.getnewX(initialX);
                    break;

                case 21:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    image3.getImageMatrix().getValues(touch_val);

                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    image2.getnewX(initialX);
                    image2.getnewY(initialY);
                    image4.getnewX(initialX);
                    break;

                case 22:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    image3.getImageMatrix().getValues(touch_val);

                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    initialY = (image1.getImageHeight() - finalHeight / 2 + layPadding) + touch_val[Matrix.MTRANS_Y];
                    image1.getnewY(initialY);
                    image2.getnewX(initialX);
                    image2.getnewY(initialY);
                    image4.getnewX(initialX);
                    break;

                case 23:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    break;

                case 24:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);
                    break;
                case 25:

                    // Mode 25: image3 holds the flipped copy, so the source panes image1 and
                    // image4 take the X offset.
                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);

                    image3.getImageMatrix().getValues(touch_val);
                    initialX = (image1.getImageWidth() - finalWidth / 2 + layPadding) + touch_val[Matrix.MTRANS_X];
                    image1.getnewX(initialX);
                    image4.getnewX(initialX);
                    break;

                case 26:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);

                    image5.setZoom(image3);
                    image6.setZoom(image3);
                    image7.setZoom(image3);
                    image8.setZoom(image3);
                    image9.setZoom(image3);
                    break;
                case 27:

                    image1.setZoom(image3);
                    image2.setZoom(image3);
                    image4.setZoom(image3);

                    image5.setZoom(image3);
                    image6.setZoom(image3);
                    image7.setZoom(image3);
                    image8.setZoom(image3);
                    image9.setZoom(image3);
                    break;
            }
        }
    }

    /******************************************
     * blur and save method
     ************************************************/

    public static Bitmap blur(Context context, Bitmap image) {
        // Returns a blurred copy of image at 40% of its size: the input is scaled down without
        // filtering, an output bitmap is created from it, and ScriptIntrinsicBlur writes the
        // radius 9.5 result into that output. A 1080 × 1080 snapshot comes back 432 × 432; the
        // callers install it as a background drawable, which stretches it over the container.
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // A RenderScript context is created and destroyed on every call, and the touch listeners
        // call this on each touch-down and again after each touch-up while blur is active.
        RenderScript rs = RenderScript.create((context));
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);

        tmpOut.copyTo(outputBitmap);
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Registers a JPEG path with the media store by inserting a row into the external images table
     * with the path, the JPEG MIME type and the current time as the capture time. It writes no
     * pixels; the row only points at filePath.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /*blur and save method end*/

    public void filteredBGscreenshot() {
        // Stores a snapshot of the container in filteredBackground. Unlike the apply path it keeps
        // the bitmap that getDrawingCache returns rather than a copy, so the stored bitmap is the
        // one the view owns for its cache.
        imageContainerLayout.setDrawingCacheEnabled(false);
        imageContainerLayout.setDrawingCacheEnabled(true);
        filteredBackground = imageContainerLayout.getDrawingCache();
    }

    /**
     * Writes Const.saveBitmap into the gallery folder off the main thread behind a "Saving..."
     * dialog, then, when the write succeeded, opens Neev_share_activity with the path and finishes
     * this activity.
     */
    class saveMirror extends AsyncTask<Void,Void,String>{
        /**
         * imagepth stays null until the file is fully written and handed to the media scanner;
         * onPostExecute relies on that to tell success from failure.
         */
        SpotsDialog sd;
        String imagepth;

        @Override
        protected void onPreExecute() {
            // The dialog is created and shown on the UI thread before the background write starts.
            sd = new SpotsDialog(getActivity(), "Saving...");
            sd.show();
        }

        @Override
        protected String doInBackground(Void... strings) {

            File image = null;
            // The file name carries the current time in milliseconds, so saves made at different
            // milliseconds get distinct names in the gallery folder.
            if (mGalleryFolder != null && mGalleryFolder.exists()) {
                image = new File(mGalleryFolder, "cameff_" + System.currentTimeMillis() + ".jpg");
            }
            try {
                Bitmap b = Const.saveBitmap;
                mImageUri = Uri.parse("file://" + image.getPath());
                FileOutputStream fos = new FileOutputStream(image);
                // JPEG, as the .jpg name says; compress reports a failed write by returning false.
                try {
                    if (!b.compress(Bitmap.CompressFormat.JPEG, 50, fos)) throw new IOException("write failed");
                    fos.flush();
                } finally {
                    // Closing in finally releases the file handle whether compress succeeded,
                    // returned false or threw.
                    fos.close();
                }
                // Asks the media scanner to index the new JPEG so gallery apps can list it; the
                // call returns before the scan finishes.
                MediaScannerConnection.scanFile(getActivity(), new String[]{image.getAbsolutePath()}, new String[]{"image/jpeg"}, null);

                imagepth = image.getAbsolutePath();

            }
            catch (Exception e)
            {
                // Any failure in the write path lands here and leaves imagepth null, which
                // onPostExecute treats as a failed save.
                e.printStackTrace();
            }

            // Returns the field's value; onPostExecute reads the field itself rather than its
            // parameter.
            return imagepth;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A failed save opens no share screen and keeps the editor, and its work, open.
            if (imagepth != null) {
                Intent shareIntent = new Intent(getActivity(),Neev_share_activity.class);
                // The saved path goes to the share screen under the ImagePath extra, and the
                // editor closes once that screen is started.
                shareIntent.putExtra("ImagePath", ""+ imagepth);
                startActivity(shareIntent);
                getActivity().finish();
            }

            // The dialog is dismissed after either outcome, once the share screen has been started
            // on success.
            if (sd.isShowing()){
                sd.dismiss();
            }
        }
    }
}
