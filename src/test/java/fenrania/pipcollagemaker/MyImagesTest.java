/*
 * Drives the saved-images flow end to end under Robolectric. The start screen's button opens the
 * list activity, whose grid lists image files from the app folder with the highest-numbered name
 * first. A tapped cell opens the share screen for a result, and that screen shows the image and
 * sends it through a chooser. It deletes the image only after a positive confirmation, removing
 * both the file and its MediaStore row and returning the tapped position. A second test checks
 * that a missing folder and an empty one both give an empty grid.
 */
package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Job 7: My images lists the saved images; one opens in the share screen, which shares or deletes it. */
@RunWith(RobolectricTestRunner.class)
public class MyImagesTest {

    /**
     * Rebuilt on every call from external storage plus the app_name string, so in the first test
     * it resolves through the symbolic link made there.
     */
    private File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /**
     * Builds a new list activity each time, so its grid reflects what is on disk at that moment;
     * used after a delete to check the listing again.
     */
    private GridView openMyImages() {
        Activity my = Robolectric.buildActivity(Neev_MyPipActivity.class).setup().get();
        return (GridView) my.findViewById(R.id.gdImageList);
    }

    @Test
    public void myImagesListsSavedImagesNewestFirstAndOpensSharesAndDeletesOne() throws Exception {
        TestMedia media = TestMedia.install();
        // The app folder is a link to the folder TestMedia saves into, so the saved files have
        // their MediaStore rows; the share screen deletes a row by the file's canonical path.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        Files.createSymbolicLink(appFolder().toPath(), dcim.toPath());
        // Added out of order (1000, 3000, 2000) so the grid's order can't come from insertion; the
        // 60x50 size marks cameff_2000 for the check on the shown bitmap.
        media.addImage("cameff_1000.jpg", 40, 30);
        media.addImage("cameff_3000.jpg", 40, 30);
        media.addImage("cameff_2000.jpg", 60, 50);
        // A zero-byte PNG beside the JPEGs; the count of 3 below shows the grid leaves it out.
        new FileOutputStream(new File(appFolder(), "notes.png")).close();
        // Offline, so the start screen asks no server for its banner.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity start = Robolectric.buildActivity(Neev_StartPip.class).setup().get();
        start.findViewById(R.id.btn_myImage).performClick();
        Intent toMyImages = shadowOf(start).getNextStartedActivity();
        assertEquals(Neev_MyPipActivity.class.getName(), toMyImages.getComponent().getClassName());
        Activity my = Robolectric.buildActivity(Neev_MyPipActivity.class, toMyImages).setup().get();
        GridView grid = (GridView) my.findViewById(R.id.gdImageList);
        assertEquals(3, grid.getAdapter().getCount());
        String second = new File(appFolder(), "cameff_2000.jpg").getAbsolutePath();
        // Items are absolute paths under the app folder, not under DCIM, and run highest number
        // first.
        assertEquals(new File(appFolder(), "cameff_3000.jpg").getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(second, grid.getAdapter().getItem(1));
        assertEquals(new File(appFolder(), "cameff_1000.jpg").getAbsolutePath(), grid.getAdapter().getItem(2));

        // The second cell is cameff_2000, and the tap starts the share screen for a result rather
        // than plainly.
        grid.getChildAt(1).performClick();
        Intent toShare = shadowOf(my).getNextStartedActivityForResult().intent;
        assertEquals(Neev_ShareImageActivity.class.getName(), toShare.getComponent().getClassName());
        assertEquals(second, toShare.getStringExtra("ImagePath"));
        Activity share = Robolectric.buildActivity(Neev_ShareImageActivity.class, toShare).setup().get();
        ImageView shown = (ImageView) share.findViewById(R.id.iv_image);
        // A width of 60 shows the share screen decoded the 60x50 image named in ImagePath, not a
        // 40x30 one.
        assertEquals(60, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(second)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the dialog click posted before checking; after the negative button the file,
        // its MediaStore row and the open screen all remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(second).exists());
        assertEquals(3, media.count());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button the file and its row are gone, and the result carries position
        // 1, the index of the tapped cell.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(second).exists());
        assertEquals(2, media.count());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertEquals(1, shadowOf(share).getResultIntent().getIntExtra("position", -1));
        assertTrue(share.isFinishing());
        assertEquals(2, openMyImages().getAdapter().getCount());

        // Built straight from an intent naming the grid's first item, cameff_3000, which is still
        // on disk; its back button starts the list activity and finishes the share screen.
        Activity other = Robolectric.buildActivity(Neev_ShareImageActivity.class,
                new Intent().putExtra("ImagePath", (String) grid.getAdapter().getItem(0))).setup().get();
        other.findViewById(R.id.btnBack).performClick();
        assertEquals(Neev_MyPipActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void missingOrEmptyFolderShowsEmptyGrid() {
        // The test first confirms the app folder is absent; the grid then shows nothing both while
        // it is missing and after mkdirs creates it empty.
        assertFalse(appFolder().exists());
        assertEquals(0, openMyImages().getAdapter().getCount());
        assertTrue(appFolder().mkdirs());
        assertEquals(0, openMyImages().getAdapter().getCount());
    }
}
