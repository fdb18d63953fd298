/*
 * Robolectric tests of the share screen, each opened through open() for a JPEG registered in
 * TestMedia. The share button must start a chooser that wraps an ACTION_SEND carrying the file's
 * uri. Delete must show a dialog: its negative button leaves the file and row alone, and its
 * positive button removes both and finishes with RESULT_OK, echoing back the position extra. The
 * back button must start the start screen with CLEAR_TOP and finish.
 */
package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Job 6: the share screen after a save: share, delete (No, then Yes), back. */
@RunWith(RobolectricTestRunner.class)
public class PipShareTest {
    /**
     * The provider has to exist before the activity is built, so the screen's MediaStore calls
     * reach these rows; JUnit makes a new instance per test method, so every test gets a fresh
     * provider and file.
     */
    TestMedia media = TestMedia.install();
    /**
     * A 300×400 JPEG under DCIM with row id 1; its absolute path is what the screen is given and
     * what the share and delete checks compare against.
     */
    File saved = media.addImage("cameff_1.jpg", 300, 400);

    Neev_share_activity open() {
        // Position 3 is only a marker, which the delete test expects echoed back in the result
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Neev_share_activity.class)
                .putExtra("ImagePath", saved.getAbsolutePath()).putExtra("position", 3);
        // setup() runs create, start and resume, so the views are attached and clicks reach their
        // listeners.
        return Robolectric.buildActivity(Neev_share_activity.class, intent).setup().get();
    }

    @Test
    public void shareSendsTheFileThroughAChooser() {
        Neev_share_activity share = open();
        share.findViewById(R.id.imageView2).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksFirstThenRemovesFileAndMediaRow() {
        Neev_share_activity share = open();
        share.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the click posted, so the checks below see the state
        // after the No press.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved.exists());
        // One row left shows the media row survived as well as the file.
        assertEquals(1, media.count());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.delete).performClick();
        // The first dialog is gone, so the newest dialog is fetched again for the Yes press.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertEquals(0, media.count());
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // The -1 default makes a missing extra fail; the value must equal the 3 that open() passed
        // in.
        assertEquals(3, shadowOf(share).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void backOpensTheStartScreen() {
        Neev_share_activity share = open();
        share.findViewById(R.id.imageView1).performClick();
        Intent start = shadowOf(share).getNextStartedActivity();
        assertEquals(Neev_StartPip.class.getName(), start.getComponent().getClassName());
        // Only the CLEAR_TOP bit is tested, so other flags may be set as well.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }
}
