/*
 * Robolectric tests of the photo collage flow. openCollage goes from the start screen's my_photo
 * button to MainActivity with no network and with AsyncTasks run inline. pick() taps grid tiles,
 * and save() presses Save and returns the path handed to the share screen. The tests check that
 * one or three picks build the matching Collage set, shown in a square CollageView as wide as the
 * display. They also check that the layout button steps through the set's layouts and wraps
 * around, and that two picks are refused with a toast. Saving must write a display-width square
 * JPEG under "PIP Collage". The last test checks every layout's geometry directly, without the
 * screen.
 */
package fenrania.pipcollagemaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import fenrania.pipcollagemaker.Neev_StartPip;
import fenrania.pipcollagemaker.Neev_share_activity;
import fenrania.pipcollagemaker.R;
import fenrania.pipcollagemaker.TestMedia;
import fenrania.pipcollagemaker.pointlist.Collage;
import fenrania.pipcollagemaker.pointlist.Collage1;
import fenrania.pipcollagemaker.pointlist.Collage10;
import fenrania.pipcollagemaker.pointlist.Collage3;
import fenrania.pipcollagemaker.pointlist.Collage5;
import fenrania.pipcollagemaker.pointlist.CollageLayout;
import fenrania.pipcollagemaker.pointlist.MaskPair;

/** Job 11: photo collage from the start screen's my_photo: pick photos, lay them out, save, share. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /**
     * Display width in pixels; the collage view and the saved image are expected to be this many
     * pixels on both sides.
     */
    private final int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;

    /** Opens the collage screen from the start screen (offline, so no banner server is asked). */
    private MainActivity openCollage() {
        // Clearing the active network info is what makes the app see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity start = Robolectric.buildActivity(Neev_StartPip.class).setup().get();
        start.findViewById(R.id.my_photo).performClick();
        // The intent started by the start screen is reused to build MainActivity, so it gets
        // exactly the extras the app sent.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The queue of started intents is emptied, so later getNextStartedActivity calls, as in
        // save() or the two-photo test, do not return this one.
        shadowOf(start).clearNextStartedActivities();
        // Tile thumbnails load in AsyncTasks; run them at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the posted work, so the tiles are bound before the tests look at them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void pick(MainActivity main, int... positions) {
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        for (int position : positions) {
            // getChildAt counts visible children, which equal adapter positions here because a few
            // tiles fit unscrolled; the id passed is the position too.
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File save(MainActivity main) {
        main.findViewById(R.id.btnSave).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Neev_share_activity.class.getName(), share.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The returned file comes from the share intent's "ImagePath" extra, so it is the app's
        // own output path.
        return new File(share.getStringExtra("ImagePath"));
    }

    @Test
    public void threePickedPhotosMakeACollageWhoseLayoutsStepAndWhichSavesToTheShareScreen() {
        TestMedia media = TestMedia.install();
        // Distinct widths (400, 300, 200) let each collage photo be traced back to its source; ids
        // 1 to 3 make c.jpg the newest.
        media.addImage("a.jpg", 400, 300);
        media.addImage("b.jpg", 300, 500);
        media.addImage("c.jpg", 200, 200);
        MainActivity main = openCollage();
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        // Every tile shows the gallery's thumbnail instead of the placeholder.
        for (int i = 0; i < 3; i++) {
            ImageView tile = (ImageView) grid.getChildAt(i).findViewById(R.id.imageView);
            assertEquals(BitmapDrawable.class, tile.getDrawable().getClass());
        }

        // Newest first: tile 0 is c.jpg, tile 2 is a.jpg. Picked twice, tile 0 shows the count.
        pick(main, 2, 0, 0);
        TextView count = (TextView) grid.getChildAt(0).findViewById(R.id.textViewSelectedItemCount);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.imageView_select).getVisibility());

        main.findViewById(R.id.btnDone).performClick();
        // Three picks, one photo repeated, count as three photos and give Collage3.
        assertTrue(main.collage instanceof Collage3);
        assertEquals(View.GONE, main.findViewById(R.id.pickPanel).getVisibility());
        LinearLayout panel = (LinearLayout) main.findViewById(R.id.collagePanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        MainActivity.CollageView view = (MainActivity.CollageView) panel.getChildAt(0);
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(width, view.getLayoutParams().height);
        // The photos follow the order of the picks.
        assertEquals(400, view.photos.get(0).getWidth());
        assertEquals(200, view.photos.get(1).getWidth());
        assertEquals(200, view.photos.get(2).getWidth());
        // A new collage starts at its set's first layout.
        assertSame(main.collage.collageLayoutList.get(0), view.layout);

        // The third layout draws its inset cell last, over a cleared area.
        View layoutButton = main.findViewById(R.id.btnLayout);
        layoutButton.performClick();
        // Two clicks from layout 0 reach layout 2, whose clear index is 2, its third cell.
        layoutButton.performClick();
        assertSame(main.collage.collageLayoutList.get(2), view.layout);
        assertEquals(2, view.layout.getClearIndex());

        File saved = save(main);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PIP Collage"), saved.getParentFile());
        // The name is cameff_ followed by digits, with a .jpg ending.
        assertTrue(saved.getName().matches("cameff_\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the JPEG header, giving the saved size without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals(width, options.outWidth);
        assertEquals(width, options.outHeight);
    }

    @Test
    public void aSinglePhotoGetsTheMaskedLayoutsWhichWrapAroundAndSave() {
        TestMedia media = TestMedia.install();
        media.addImage("a.jpg", 400, 300);
        MainActivity main = openCollage();
        pick(main, 0);
        main.findViewById(R.id.btnDone).performClick();
        assertTrue(main.collage instanceof Collage1);
        MainActivity.CollageView view = (MainActivity.CollageView) ((LinearLayout) main.findViewById(R.id.collagePanel)).getChildAt(0);
        // Collage1's first layout has no mask on cell 0.
        assertNull(view.masks[0]);

        View layoutButton = main.findViewById(R.id.btnLayout);
        layoutButton.performClick();
        Bitmap butterfly = BitmapFactory.decodeResource(main.getResources(), R.drawable.mask_butterfly);
        // After one click, cell 0's mask has the butterfly drawable's own decoded size.
        assertEquals(butterfly.getWidth(), view.masks[0].getWidth());
        assertEquals(butterfly.getHeight(), view.masks[0].getHeight());
        // Past the last layout the first comes again.
        for (int i = 1; i < main.collage.collageLayoutList.size(); i++) {
            // One click before the loop plus size()-1 in it makes size() clicks in all, which
            // wraps back to index 0.
            layoutButton.performClick();
        }
        assertSame(main.collage.collageLayoutList.get(0), view.layout);
        // One more click lands on layout 1, the butterfly-masked one, so the save below also draws
        // a mask.
        layoutButton.performClick();

        // A non-empty file shows the masked layout was written out.
        assertTrue(save(main).length() > 0);
    }

    @Test
    public void twoPhotosOnlyAskForOneThreeFiveOrTen() {
        TestMedia media = TestMedia.install();
        media.addImage("a.jpg", 40, 30);
        media.addImage("b.jpg", 40, 30);
        MainActivity main = openCollage();
        // Two picks match none of the allowed counts of 1, 3, 5 or 10.
        pick(main, 0, 1);
        main.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select 1, 3, 5 or 10 photos", ShadowToast.getTextOfLatestToast());
        assertNull(main.collage);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pickPanel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.collagePanel).getVisibility());
        // A refused Done starts no screen, so nothing is queued after the start screen's cleared
        // intent.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The screen puts photo i into polygon i and looks masks and the clear index up by cell, so
     * every layout of a set must hold exactly that set's photo count of polygons, inside the size
     * it was built for, with masks and clear index naming cells that exist.
     */
    @Test
    public void everyLayoutOfEverySetHasOnePolygonPerPhotoWithinItsSize() {
        // Width and height differ, so a point bounded by the wrong side can fail the range check.
        int w = 600, h = 500;
        Collage[] sets = {new Collage1(w, h), new Collage3(w, h), new Collage5(w, h), new Collage10(w, h)};
        // Each set's static shapeCount is the photo count its layouts must hold.
        int[] counts = {Collage1.shapeCount, Collage3.shapeCount, Collage5.shapeCount, Collage10.shapeCount};
        for (int s = 0; s < sets.length; s++) {
            for (int l = 0; l < sets[s].collageLayoutList.size(); l++) {
                String at = sets[s].getClass().getSimpleName() + " layout " + l;
                CollageLayout layout = sets[s].collageLayoutList.get(l);
                assertEquals(at, counts[s], layout.shapeList.size());
                for (PointF[] polygon : layout.shapeList) {
                    // Fewer than three points cannot enclose an area.
                    assertTrue(at, polygon.length >= 3);
                    for (PointF p : polygon) {
                        // The bounds are inclusive, so points lying on the edges 0, w and h pass.
                        assertTrue(at + " " + p, p.x >= 0 && p.x <= w && p.y >= 0 && p.y <= h);
                    }
                }
                for (MaskPair pair : layout.maskPairList) {
                    assertTrue(at, pair.cellIndex < counts[s]);
                }
                // Only the upper bound is checked for the clear index and for each mask's cell.
                assertTrue(at, layout.getClearIndex() < counts[s]);
            }
        }
    }
}
