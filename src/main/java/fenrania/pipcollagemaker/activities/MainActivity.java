/*
 * Lists every image in external MediaStore, newest first, as tiles; each tap appends that image's
 * path to picks. Done chooses a Collage subclass by the number of picks (1, 3, 5 or 10), decodes
 * the photos and shows them in a square CollageView as wide as the screen, hiding the pick panel.
 * The layout button cycles through the collage's layouts. Save renders the view to a JPEG, has the
 * media scanner index it, then opens the share screen and finishes. The layout and save buttons
 * use collage and collageView, so both rely on Done having succeeded first.
 */
package fenrania.pipcollagemaker.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fenrania.pipcollagemaker.Neev_share_activity;
import fenrania.pipcollagemaker.R;
import fenrania.pipcollagemaker.gallerylib.GalleryUtility;
import fenrania.pipcollagemaker.gallerylib.GridViewItem;
import fenrania.pipcollagemaker.gallerylib.MyGridAdapter;
import fenrania.pipcollagemaker.pointlist.Collage;
import fenrania.pipcollagemaker.pointlist.Collage1;
import fenrania.pipcollagemaker.pointlist.Collage10;
import fenrania.pipcollagemaker.pointlist.Collage3;
import fenrania.pipcollagemaker.pointlist.Collage5;
import fenrania.pipcollagemaker.pointlist.CollageLayout;
import fenrania.pipcollagemaker.pointlist.MaskPair;

/**
 * Photo collage: the device's images as tiles to pick, then the picks laid out in the layouts of
 * the pointlist set for that many photos; the layout can be switched and the collage saved.
 */
public class MainActivity extends Activity {

    /**
     * One GridViewItem for each MediaStore image row, in query order; a tile's position indexes
     * this list.
     */
    List<GridViewItem> items = new ArrayList<>();
    /** Image paths in the order they were picked; a tile picked twice is here twice. */
    List<String> picks = new ArrayList<>();
    MyGridAdapter adapter;
    /**
     * Set by buildCollage; its collageLayoutList holds the layouts the layout button steps
     * through.
     */
    Collage collage;
    /**
     * Index into collage.collageLayoutList of the layout now shown; buildCollage resets it to 0.
     */
    int layoutIndex;
    CollageView collageView;
    /**
     * Screen width in pixels; the collage is a square of this side, on screen and in the saved
     * JPEG.
     */
    int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_main);
        size = getResources().getDisplayMetrics().widthPixels;

        // The projection fixes the column order, so getLong(0) below is _ID and getString(1) is
        // the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            // An empty folder name makes MyGridAdapter show the item as an image tile.
            items.add(new GridViewItem(this, "", cursor.getString(1), false, cursor.getLong(0),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        cursor.close();

        GridView gridView = (GridView) findViewById(R.id.gridView);
        adapter = new MyGridAdapter(this, items, gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tile again appends it again, so picks can count one photo more than
                // once.
                picks.add(GalleryUtility.pick(items.get(position)));
                // Redraws the grid so the tiles can reflect the new pick.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildCollage();
            }
        });
        findViewById(R.id.btnLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: with 3 layouts, index 2 goes back to 0. Needs collage and
                // collageView from a successful Done.
                layoutIndex = (layoutIndex + 1) % collage.collageLayoutList.size();
                collageView.setLayout(collage.collageLayoutList.get(layoutIndex));
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    private void buildCollage() {
        // The number of picks must equal a supported collage's cell count; any other count shows a
        // toast and returns with picks left as they are.
        switch (picks.size()) {
            case 1:
                collage = new Collage1(size, size);
                break;
            case 3:
                collage = new Collage3(size, size);
                break;
            case 5:
                collage = new Collage5(size, size);
                break;
            case 10:
                collage = new Collage10(size, size);
                break;
            default:
                Toast.makeText(this, "Please select 1, 3, 5 or 10 photos", Toast.LENGTH_SHORT).show();
                return;
        }
        // Photos are decoded in pick order, so the first pick fills cell 0, the second cell 1, and
        // so on.
        List<Bitmap> photos = new ArrayList<>();
        for (String path : picks) {
            photos.add(decodePhoto(path));
        }
        collageView = new CollageView(this, photos);
        layoutIndex = 0;
        collageView.setLayout(collage.collageLayoutList.get(0));
        LinearLayout collagePanel = (LinearLayout) findViewById(R.id.collagePanel);
        // Index 0 puts the collage first in the panel, ahead of the panel's other children.
        collagePanel.addView(collageView, 0, new LinearLayout.LayoutParams(size, size));
        findViewById(R.id.pickPanel).setVisibility(View.GONE);
        collagePanel.setVisibility(View.VISIBLE);
    }

    /** Decodes the photo halved as often as it stays at least the collage's size on its short side. */
    private Bitmap decodePhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Halves while the short side would still be at least size. With size 1080 and a 4000x3000
        // photo: 3000/2 = 1500 >= 1080 gives 2, then 3000/4 = 750 < 1080 stops, so it decodes at
        // 2000x1500.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        // Must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the collage to <external storage>/<app_name>/cameff_<ms>.jpg and opens the share screen. */
    private void saveImage() {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(folder, "cameff_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Renders the view's onDraw onto an offscreen size x size bitmap, independent of what is
        // on screen.
        collageView.draw(new Canvas(bitmap));
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the toast shows and the activity stays open, so the user can try
            // again.
            Toast.makeText(this, "Error in Image Saved ", Toast.LENGTH_SHORT).show();
            return;
        }
        // Indexes the new file so the gallery and other apps see it.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        Intent intent = new Intent(this, Neev_share_activity.class);
        intent.putExtra("ImagePath", file.getAbsolutePath());
        startActivity(intent);
        // Finishing after starting the share screen means Back does not return to this collage.
        finish();
    }

    /** Draws photo i of the picks into cell i of the current layout. */
    static class CollageView extends View {
        /**
         * One bitmap for each pick; drawCell uses index i for cell i, so there must be an entry
         * for every cell of each layout.
         */
        List<Bitmap> photos;
        CollageLayout layout;
        /** The mask bitmap of each cell that has a MaskPair, else null. */
        Bitmap[] masks;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * Set to SRC_IN in the constructor, so a photo drawn with it keeps only the pixels where
         * the mask drawn before it is opaque.
         */
        Paint maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * White 4 px outline drawn along each cell's edge when the layout asks for lines.
         */
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CollageView(Context context, List<Bitmap> photos) {
            super(context);
            this.photos = photos;
            maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4);
            linePaint.setColor(Color.WHITE);
        }

        void setLayout(CollageLayout layout) {
            this.layout = layout;
            // Rebuilt on every layout change, so masks from the previous layout never carry over;
            // cells without a MaskPair stay null.
            masks = new Bitmap[layout.shapeList.size()];
            for (MaskPair pair : layout.maskPairList) {
                // pair.cellIndex must be below the layout's shape count, since it indexes this
                // array.
                masks[pair.cellIndex] = BitmapFactory.decodeResource(getResources(), pair.maskDrawable);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Clears to white first, because cells need not cover the whole view.
            canvas.drawColor(Color.WHITE);
            // A negative value means no cell is drawn last; any other cell index is held back and
            // drawn after all the others, on top.
            int clearIndex = layout.getClearIndex();
            for (int i = 0; i < layout.shapeList.size(); i++) {
                if (i != clearIndex) {
                    drawCell(canvas, i);
                }
            }
            if (clearIndex >= 0) {
                drawCell(canvas, clearIndex);
            }
        }

        private void drawCell(Canvas canvas, int i) {
            // The cell's polygon; its points become a closed path, used both to clip the photo and
            // to draw the outline.
            PointF[] points = layout.shapeList.get(i);
            Path path = new Path();
            path.moveTo(points[0].x, points[0].y);
            for (int p = 1; p < points.length; p++) {
                path.lineTo(points[p].x, points[p].y);
            }
            path.close();
            RectF bounds = new RectF();
            // bounds is the path's bounding box, the target rectangle for the photo and its mask.
            path.computeBounds(bounds, true);

            // Centre crop: the middle part of the photo with the aspect ratio of the cell's bounds.
            Bitmap photo = photos.get(i);
            // Scale that makes the photo cover bounds. With bounds 540x1080 and a 2000x1500 photo,
            // max(0.27, 0.72) = 0.72, so w = 750, h = 1500, left = 625, top = 0: the middle
            // 750x1500 strip.
            float scale = Math.max(bounds.width() / photo.getWidth(), bounds.height() / photo.getHeight());
            int w = (int) (bounds.width() / scale);
            int h = (int) (bounds.height() / scale);
            int left = (photo.getWidth() - w) / 2;
            int top = (photo.getHeight() - h) / 2;
            Rect crop = new Rect(left, top, left + w, top + h);

            // Saved so the clip below ends at the matching restore and does not leak into the next
            // cell.
            canvas.save();
            canvas.clipPath(path);
            if (i == layout.getClearIndex()) {
                // Clears what the cells under it drew, so a masked photo shows over the background.
                canvas.drawColor(Color.WHITE);
            }
            if (masks[i] == null) {
                canvas.drawBitmap(photo, crop, bounds, paint);
            } else {
                // The offscreen layer makes SRC_IN combine only mask and photo, not the cells
                // already drawn below.
                canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(masks[i], null, bounds, paint);
                canvas.drawBitmap(photo, crop, bounds, maskedPaint);
                canvas.restore();
            }
            // The outline is drawn after the clip is restored, so the full stroke shows on both
            // sides of the edge.
            canvas.restore();
            if (layout.useLine) {
                canvas.drawPath(path, linePaint);
            }
        }
    }
}
