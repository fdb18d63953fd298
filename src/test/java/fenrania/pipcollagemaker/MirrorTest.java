/*
 * Drives the Mirror editor (MirrorContainer) from the start screen, offline: choose taps Mirror
 * and then a popup button, and each test answers that request as the camera or the gallery would.
 * panes gathers the shown TouchImageViews, touch feeds them synthetic one- or two-finger gestures
 * and trans reads their matrix, so the tests can check how the twin pane follows drags and zooms,
 * the zoom limits, saving, the layout strip and back.
 */
package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import fenrania.pipcollagemaker.mirroreffect.Const;
import fenrania.pipcollagemaker.mirroreffect.MirrorContainer;
import fenrania.pipcollagemaker.mirroreffect.TouchImageView;

/**
 * Job 8: Mirror from the camera or the gallery; the 3D strip, dragging and zooming a pane, save
 * and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorTest {
    private Activity start;

    @Before
    public void offline() {
        // Offline, so the start screen asks no server for its banner.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Start screen: Mirror, then a button of the popup; returns what that button asked for. */
    private ShadowActivity.IntentForResult choose(int popupButton) {
        // Kept in a field so that tests can read what the start screen starts and can deliver
        // results to it.
        start = Robolectric.buildActivity(Neev_StartPip.class).setup().get();
        start.findViewById(R.id.btnmirror).performClick();
        // The Mirror button opens a popup window, which is the latest one the application shows.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(popupButton).performClick();
        // The camera or gallery request that the button started for a result.
        return shadowOf(start).getNextStartedActivityForResult();
    }

    private Activity openMirror(Intent intent) {
        assertEquals(MirrorContainer.class.getName(), intent.getComponent().getClassName());
        Activity mirror = Robolectric.buildActivity(MirrorContainer.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return mirror;
    }

    /** The panes shown, in the order the layout adds them; the 3D frame is last, on top. */
    private static List<TouchImageView> panes(Activity mirror) {
        ViewGroup container = (ViewGroup) mirror.findViewById(R.id.imageContainerLayout);
        List<TouchImageView> panes = new ArrayList<>();
        // Each ViewGroup child of the container holds panes; a child that is no ViewGroup, such as
        // the frame, adds none, and any other view inside a group fails the cast.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            for (int j = 0; child instanceof ViewGroup && j < ((ViewGroup) child).getChildCount(); j++) {
                panes.add((TouchImageView) ((ViewGroup) child).getChildAt(j));
            }
        }
        View top = container.getChildAt(container.getChildCount() - 1);
        // The frame must be the container's last child and carry an image, so it is drawn over the
        // panes.
        assertTrue(top instanceof ImageView && ((ImageView) top).getDrawable() != null);
        return panes;
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static float trans(TouchImageView pane, int index) {
        float[] values = new float[9];
        pane.getImageMatrix().getValues(values);
        return values[index];
    }

    /** Each step holds x, y of one finger, or of two: down at the first step, moves, up at the last. */
    private static void touch(View view, float[]... steps) {
        long t = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1 are both declared even for one finger; fingers decides how many
        // pointers each event carries.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        // Two numbers per step mean one finger and four mean two; every step must have the first
        // step's length.
        int fingers = steps[0].length / 2;
        for (int s = 0; s < steps.length; s++) {
            for (int i = 0; i < fingers; i++) {
                coords[i].x = steps[s][2 * i];
                coords[i].y = steps[s][2 * i + 1];
            }
            List<Integer> actions = new ArrayList<>();
            if (s == 0) {
                actions.add(MotionEvent.ACTION_DOWN);
                if (fingers == 2) {
                    actions.add(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                }
            } else {
                actions.add(MotionEvent.ACTION_MOVE);
            }
            // The last step is still a move (unless it is also the first) and the fingers lift
            // only after it, so {50,50},{65,50},{80,50} gives a down at 50, moves to 65 and 80,
            // then an up: a 30 px drag.
            if (s == steps.length - 1) {
                if (fingers == 2) {
                    actions.add(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                }
                actions.add(MotionEvent.ACTION_UP);
            }
            for (int action : actions) {
                // DOWN and UP carry only the first pointer, since the second is not yet down or is
                // already up.
                int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : fingers;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * s, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
    }

    /** Mirror from the camera with a 400 x 300 photo. */
    private Activity mirrorFromCamera() throws Exception {
        // The device's media provider: a camera request with a file:// output has it scan the file.
        TestMedia.install();
        ShadowActivity.IntentForResult camera = choose(R.id.popup_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Puts a 400 x 300 JPEG at Neev_StartPip.mFileTemp, as if the camera had saved its photo
        // there.
        try (FileOutputStream out = new FileOutputStream(Neev_StartPip.mFileTemp)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data intent, so the start screen must go by the file alone.
        shadowOf(start).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return openMirror(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void mirrorFromCameraDragsTwinMirrorWiseAndSavesToShareScreen() throws Exception {
        Activity mirror = mirrorFromCamera();
        assertFalse(Const.chek);
        List<TouchImageView> panes = panes(mirror);
        assertEquals(2, panes.size());
        TouchImageView left = panes.get(0), right = panes.get(1);
        assertEquals(400, bitmapOf(left).getWidth());
        assertEquals(400, bitmapOf(right).getWidth());
        assertNotSame(bitmapOf(left), bitmapOf(right));
        // Fitted by CENTER_CROP: the 400 x 300 photo covers the pane, wider than it, centred.
        assertEquals(left.getHeight(), left.getImageHeight(), 0.01f);
        // An overflow above 60 px puts the centred picture more than 30 px past the left edge, so
        // the 30 px drag below is not clamped.
        assertTrue(left.getImageWidth() > left.getWidth() + 60);
        float leftX = trans(left, Matrix.MTRANS_X), rightX = trans(right, Matrix.MTRANS_X);
        assertEquals((left.getWidth() - left.getImageWidth()) / 2, leftX, 0.01f);

        // Dragging the left pane 30 px to the right moves its mirrored twin 30 px to the left.
        touch(left, new float[]{50, 50}, new float[]{65, 50}, new float[]{80, 50});
        assertEquals(leftX + 30, trans(left, Matrix.MTRANS_X), 0.01f);
        // The twin's x translation is pane width - image width - the moved pane's x; both start at
        // the same centred value, so +30 on the left gives -30 on the right.
        assertEquals(rightX - 30, trans(right, Matrix.MTRANS_X), 0.01f);
        // Dragging far stops at the picture's edge, the twin at its opposite edge.
        touch(right, new float[]{10, 50}, new float[]{900, 50});
        assertEquals(0, trans(right, Matrix.MTRANS_X), 0.01f);
        // With the right pane at 0, the same formula puts the left pane at pane width - image
        // width, with its right edge on the pane's.
        assertEquals(left.getWidth() - left.getImageWidth(), trans(left, Matrix.MTRANS_X), 0.01f);

        File folder = new File(Environment.getExternalStorageDirectory(), mirror.getString(R.string.app_name));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        mirror.findViewById(R.id.ic_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("cameff_\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        Intent share = shadowOf(mirror).getNextStartedActivity();
        assertEquals(Neev_share_activity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's full path as the ImagePath extra, and the editor
        // finishes.
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("ImagePath"));
        assertTrue(mirror.isFinishing());
    }

    @Test
    public void saveThatCannotWriteOpensNoShareScreenAndKeepsTheEditor() throws Exception {
        // A plain file where the gallery folder belongs: the folder cannot be made, the save fails.
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // A plain file with the folder's name makes creating the folder fail; true shows that
        // nothing was there before.
        assertTrue(folder.createNewFile());
        Activity mirror = mirrorFromCamera();
        shadowOf(mirror).clearNextStartedActivities();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        mirror.findViewById(R.id.ic_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A failed save starts no share screen and leaves the editor open.
        assertNull(shadowOf(mirror).getNextStartedActivity());
        assertFalse(mirror.isFinishing());
    }

    @Test
    public void galleryPickWhoseMediaRowIsGoneOpensNothing() {
        TestMedia media = TestMedia.install();
        Uri gone = media.uriOf(media.addImage("beach.jpg", 400, 300));
        // Removes the image's media row, so the picked URI finds no row.
        media.delete(gone, null, null);
        ShadowActivity.IntentForResult gallery = choose(R.id.popup_gallery);
        shadowOf(start).clearNextStartedActivities();
        shadowOf(start).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(gone));
        // With no row to read a path from, no editor is opened.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void mirrorFromGalleryAppliesStripFramesAndBackCloses() {
        TestMedia media = TestMedia.install();
        File picked = media.addImage("beach.jpg", 400, 300);
        ShadowActivity.IntentForResult gallery = choose(R.id.popup_gallery);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(start).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(media.uriOf(picked)));
        Intent toMirror = shadowOf(start).getNextStartedActivity();
        assertEquals(picked.getAbsolutePath(), toMirror.getStringExtra("picture"));
        assertTrue(Const.chek);
        Activity mirror = openMirror(toMirror);
        // The editor holds the loaded picture in the static MirrorContainer.globBitmap, and the
        // panes are checked against that exact object.
        Bitmap picture = MirrorContainer.globBitmap;
        assertEquals(400, picture.getWidth());

        List<TouchImageView> layout0 = panes(mirror);
        assertSame(picture, bitmapOf(layout0.get(0)));
        // Child 1 is the frame, after the pane group of layout 0; the same view object is checked
        // again after the layout changes.
        ImageView frame = (ImageView) ((ViewGroup) mirror.findViewById(R.id.imageContainerLayout)).getChildAt(1);
        Bitmap firstFrame = bitmapOf(frame);

        // Odd strip items give layout 1: the flipped copy on the left, the picture on the right.
        RecyclerView strip = (RecyclerView) mirror.findViewById(R.id.bottomRecyclerView);
        assertEquals(22, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<TouchImageView> layout1 = panes(mirror);
        assertEquals(2, layout1.size());
        // The left pane gets a new bitmap of the same width, the flipped copy, while the right
        // pane shows the picture itself.
        assertNotSame(picture, bitmapOf(layout1.get(0)));
        assertEquals(picture.getWidth(), bitmapOf(layout1.get(0)).getWidth());
        assertSame(picture, bitmapOf(layout1.get(1)));
        assertNotSame(firstFrame, bitmapOf(frame));
        // Even items give layout 0 again, with new panes.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<TouchImageView> again = panes(mirror);
        // Layout 0 is rebuilt with new pane views rather than the ones shown before, and its pane
        // again shows the picture.
        assertNotSame(layout1.get(0), again.get(0));
        assertSame(picture, bitmapOf(again.get(0)));

        mirror.findViewById(R.id.ic_back).performClick();
        assertTrue(mirror.isFinishing());
    }

    @Test
    public void pinchZoomStaysBetweenFittedAndThreeTimesAndTheTwinFollows() throws Exception {
        List<TouchImageView> panes = panes(mirrorFromCamera());
        TouchImageView left = panes.get(0), right = panes.get(1);
        float fitted = left.getImageWidth();

        // Fingers 240 px apart spread to 2600 px: the zoom stops at three times the fitted size.
        touch(left, new float[]{80, 40, 80, 280}, new float[]{80, 20, 80, 300}, new float[]{80, -1140, 80, 1460});
        assertEquals(3 * fitted, left.getImageWidth(), 0.1f);
        assertEquals(3 * fitted, right.getImageWidth(), 0.1f);
        float leftX = trans(left, Matrix.MTRANS_X);
        // fixTrans keeps the enlarged picture over the whole pane: x stays between pane width -
        // image width and 0.
        assertTrue(leftX <= 0 && leftX + left.getImageWidth() >= left.getWidth());
        assertTrue(trans(left, Matrix.MTRANS_Y) <= 0);
        // The twin sits at the mirror offset in x and at the same y, as for a pane flipped left to
        // right.
        assertEquals(left.getWidth() - left.getImageWidth() - leftX, trans(right, Matrix.MTRANS_X), 0.1f);
        assertEquals(trans(left, Matrix.MTRANS_Y), trans(right, Matrix.MTRANS_Y), 0.1f);

        // Pinching the twin far in stops at the fitted size, covering the pane again.
        touch(right, new float[]{80, -1140, 80, 1460}, new float[]{80, -1100, 80, 1420}, new float[]{80, 40, 80, 280});
        assertEquals(fitted, right.getImageWidth(), 0.1f);
        assertEquals(fitted, left.getImageWidth(), 0.1f);
        // At the fitted size the height equals the pane's, so clamp centres it with y translation
        // (h - h) / 2 = 0.
        assertEquals(right.getHeight(), right.getImageHeight(), 0.1f);
        assertEquals(0, trans(right, Matrix.MTRANS_Y), 0.1f);
    }
}
