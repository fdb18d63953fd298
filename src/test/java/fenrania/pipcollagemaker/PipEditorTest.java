package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.gun0912.tedpicker.ImagePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import fenrania.pipcollagemaker.bitmapUtils.ImageUtill;
import fenrania.pipcollagemaker.model.FrameModel;
import standin.StandInServer;

/** Jobs 2 to 5: PIP from camera and gallery, the editor's frames and slots, the frame grid, save. */
@RunWith(RobolectricTestRunner.class)
public class PipEditorTest {
    StandInServer server;
    /**
     * The editor of the latest session; each openEditor call replaces it, and view, params, pick
     * and pickFrame all act on it.
     */
    Neev_PIP_photo_Activity editor;
    /**
     * Request intent of the last openGrid, kept so pickFrame can return the grid's result against
     * the same request.
     */
    Intent gridRequest;
    /**
     * Expected width and height in pixels of the editor's frame area, set in openEditor from the
     * display size.
     */
    int flW, flH;

    @Before
    public void setUp() {
        // Static fields outlive any one activity, so the picked images, slot index and frame
        // number are cleared here to keep one test's choices out of the next; isFromAsset and
        // destPath are likewise reset.
        ImageUtill.img1 = ImageUtill.img2 = ImageUtill.img3 = ImageUtill.selectedImageUri = null;
        ImageUtill.pos = ImageUtill.frmano = 0;
        Neev_PIP_photo_Activity.isFromAsset = true;
        Neev_PIP_photo_Activity.destPath = "";
        // Runs each AsyncTask's background work on the calling thread, so only the posted
        // main-thread steps are left for idle() to run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs every task queued on the paused main looper, such as posted AsyncTask results.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a blank w x h ARGB bitmap as a quality-90 JPEG, making parent folders first; the
     * stream is closed before returning, so EXIF can be edited or the file decoded right away.
     */
    static File jpeg(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Only works for an ImageView whose drawable is a BitmapDrawable; anything else fails with a
     * ClassCastException.
     */
    static Bitmap bitmap(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    static void assertSize(int w, int h, Bitmap b) {
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    View view(int id) {
        return editor.findViewById(id);
    }

    FrameLayout.LayoutParams params(int id) {
        return (FrameLayout.LayoutParams) view(id).getLayoutParams();
    }

    /** Start screen, PIP, then that popup button. */
    static Neev_StartPip popup(int button) {
        Neev_StartPip start = Robolectric.buildActivity(Neev_StartPip.class).setup().get();
        start.findViewById(R.id.my_pip).performClick();
        // The PIP button opens a popup window; the wanted button is looked up in the application's
        // most recent one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(button).performClick();
        return start;
    }

    void openEditor(Neev_StartPip start) {
        // Takes the intent the start screen launched after its activity result; the editor is
        // built from it so it sees the same extras.
        Intent started = shadowOf(start).getNextStartedActivity();
        assertEquals(Neev_PIP_photo_Activity.class.getName(), started.getComponent().getClassName());
        editor = Robolectric.buildActivity(Neev_PIP_photo_Activity.class, started).setup().get();
        idle();
        DisplayMetrics dm = editor.getResources().getDisplayMetrics();
        // The frame area is expected to scale a 680x1040 region of a 720x1280 layout to the screen
        // in integer arithmetic: a 1080-pixel-wide screen gives flW = 1080 * 680 / 720 = 1020.
        flW = dm.widthPixels * 680 / 720;
        flH = dm.heightPixels * 1040 / 1280;
    }

    /** PIP from camera with a w x h photo carrying that EXIF orientation. */
    void editorFromCamera(int w, int h, String orientation) throws Exception {
        TestMedia media = TestMedia.install();
        Neev_StartPip start = popup(R.id.popup_camera);
        // The camera is started for a result with EXTRA_OUTPUT naming mFileTemp, so the photo is
        // written there afterwards as a camera would.
        IntentForResult camera = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Targeting API 23, the platform hands the camera mFileTemp through the media provider.
        assertEquals(media.uriOf(Neev_StartPip.mFileTemp), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        jpeg(Neev_StartPip.mFileTemp, w, h);
        ExifInterface exif = new ExifInterface(Neev_StartPip.mFileTemp.getPath());
        // Orientation is stored as its EXIF string, such as "6" for a 90-degree turn or "1" for
        // upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        exif.saveAttributes();
        // The result data is null because the photo comes back through the EXTRA_OUTPUT file, not
        // the result intent.
        shadowOf(start).receiveResult(camera.intent, Activity.RESULT_OK, null);
        openEditor(start);
    }

    Neev_PIPGridAcivity openGrid() {
        view(R.id.btnFrames).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        gridRequest = request.intent;
        // The grid is built from the editor's own request so it sees the same extras; idle lets
        // its posted loading work run.
        Neev_PIPGridAcivity grid = Robolectric.buildActivity(Neev_PIPGridAcivity.class, gridRequest).setup().get();
        idle();
        return grid;
    }

    static View cell(Neev_PIPGridAcivity grid, int position) {
        GridView gridView = (GridView) grid.findViewById(R.id.PipGrid);
        // A fresh view from the adapter with no recycled view, so any position can be tapped even
        // if the grid has not laid it out.
        return gridView.getAdapter().getView(position, null, gridView);
    }

    /** Taps a frame of the grid and hands its result back to the editor. */
    Intent pickFrame(int position) {
        Neev_PIPGridAcivity grid = openGrid();
        cell(grid, position).performClick();
        idle();
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent result = shadowOf(grid).getResultIntent();
        // The grid's result only reaches the editor's onActivityResult when delivered against the
        // same request intent.
        shadowOf(editor).receiveResult(gridRequest, Activity.RESULT_OK, result);
        idle();
        return result;
    }

    void assertSlots(int slots) {
        assertEquals(View.VISIBLE, view(R.id.ivMaskImage).getVisibility());
        // Slot 0 must always show; slot 1 shows for two or more slots and slot 2 only for three,
        // so slots left from a larger frame must be GONE.
        assertEquals(slots > 1 ? View.VISIBLE : View.GONE, view(R.id.ivMaskImage1).getVisibility());
        assertEquals(slots > 2 ? View.VISIBLE : View.GONE, view(R.id.ivMaskImage2).getVisibility());
    }

    /** The picker the editor opens: its preselection, then the picks handed back. */
    ArrayList<Uri> pick(int button, File... files) {
        view(button).performClick();
        IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Returns what the editor preselected in image_uris, not the picks; the picks are plain
        // path URIs with no scheme, as Uri.parse of an absolute path gives.
        ArrayList<Uri> given = picker.intent.getParcelableArrayListExtra("image_uris");
        ArrayList<Uri> picks = new ArrayList<>();
        for (File f : files) {
            picks.add(Uri.parse(f.getAbsolutePath()));
        }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", picks));
        idle();
        return given;
    }

    @Test
    public void pipFromCameraShowsBlurredBackgroundFrameAndUprightPhotoInTheMaskSlot() throws Exception {
        // Orientation 6 turns the 400x300 photo upright to 300x400, while the blurred background
        // and the frame overlay fill the whole frame area.
        editorFromCamera(400, 300, "6");
        assertSize(flW, flH, bitmap(view(R.id.ivBackImage)));
        assertSize(flW, flH, bitmap(view(R.id.iv_mobyImage)));
        assertSize(300, 400, bitmap(view(R.id.ivMaskImage)));
        FrameLayout.LayoutParams slot = params(R.id.ivMaskImage);
        // The first asset frame's slot is sized and placed as fixed fractions of the frame area;
        // with flW = 1020 the width is 1020 * 600 / 1242 = 492 after integer division.
        assertEquals(flW * 600 / 1242, slot.width);
        assertEquals(flH * 1000 / 1943, slot.height);
        assertEquals(flW * 182 / 706, slot.leftMargin);
        assertEquals(flH * 242 / 1000, slot.topMargin);
        assertSlots(1);
    }

    @Test
    public void pipFromGalleryReencodesThePickedImageAndEditsIt() throws Exception {
        TestMedia media = TestMedia.install();
        File photo = media.addImage("g.jpg", 240, 320);
        Neev_StartPip start = popup(R.id.popup_gallery);
        IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Deleted first so a non-empty file afterwards shows the result was re-encoded into it.
        Neev_StartPip.mFileTemp.delete();
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(media.uriOf(photo)));
        // Re-encoded into mFileTemp (the host decodes content streams at a stand-in size, so the
        // size is not checked).
        assertTrue(Neev_StartPip.mFileTemp.length() > 0);
        openEditor(start);
        assertEquals(media.uriOf(photo).toString(), editor.getIntent().getStringExtra("imgUri"));
        assertSize(flW, flH, bitmap(view(R.id.ivBackImage)));
        assertTrue(bitmap(view(R.id.ivMaskImage)).getWidth() > 0);
    }

    @Test
    public void eachKindOfAssetFrameShowsItsSlots() throws Exception {
        editorFromCamera(400, 300, "1");
        // Goes from three slots down to one, so each pick must also hide the slots and add buttons
        // the previous frame showed; the asset frame at position p sets frmano to p + 2, so 0
        // gives 2.
        for (int position = 2; position >= 0; position--) {
            Intent result = pickFrame(position);
            assertTrue(result.getBooleanExtra("fromAsset", false));
            assertEquals(position, result.getIntExtra("position", -1));
            assertEquals(position + 2, ImageUtill.frmano);
            assertSlots(position + 1);
            assertEquals(position > 0 ? View.VISIBLE : View.GONE, view(R.id.addimageview).getVisibility());
            assertEquals(position > 1 ? View.VISIBLE : View.GONE, view(R.id.addimageview1).getVisibility());
            if (position == 1) {
                assertEquals(flW * 364 / 705, params(R.id.ivMaskImage1).leftMargin);
                assertEquals(flH * 536 / 1000, params(R.id.ivMaskImage1).topMargin);
            }
        }
    }

    @Test
    public void extraSlotsAreFilledThroughThePicker() throws Exception {
        editorFromCamera(400, 300, "1");
        File dir = editor.getFilesDir();
        File a = jpeg(new File(dir, "a.jpg"), 280, 200), b = jpeg(new File(dir, "b.jpg"), 200, 160), c = jpeg(new File(dir, "c.jpg"), 120, 90);
        // Frame 1 has two slots; the first picker preselects only the camera photo, and handing
        // back a and b puts a in slot 0 and b in slot 1.
        pickFrame(1);
        ArrayList<Uri> given = pick(R.id.addimageview, a, b);
        assertEquals(Arrays.asList(Uri.parse(Neev_StartPip.mFileTemp.getPath())), given);
        // A picker started with no extras and nothing picked refuses Done with a toast containing
        // "at least 2".
        Robolectric.buildActivity(ImagePickerActivity.class).setup().get().findViewById(R.id.tedpicker_done).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("at least 2"));
        assertSize(280, 200, bitmap(view(R.id.ivMaskImage)));
        assertSize(200, 160, bitmap(view(R.id.ivMaskImage1)));
        assertEquals(View.GONE, view(R.id.addimageview).getVisibility());

        // On the three-slot frame only the second add button shows; btnImport preselects a and b
        // from before, and the third pick, c, lands in slot 2.
        pickFrame(2);
        assertEquals(View.GONE, view(R.id.addimageview).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.addimageview1).getVisibility());
        given = pick(R.id.btnImport, a, b, c);
        assertEquals(Arrays.asList(Uri.parse(a.getPath()), Uri.parse(b.getPath())), given);
        assertSize(200, 160, bitmap(view(R.id.ivMaskImage1)));
        assertSize(120, 90, bitmap(view(R.id.ivMaskImage2)));
        assertEquals(View.GONE, view(R.id.addimageview1).getVisibility());
    }

    /** A frame as an earlier download leaves it: the server's files, layout.txt saved as layout.json. */
    File downloaded(String frame) throws Exception {
        // Reads the server's copy from the folder named by the standin.data property; Files.copy
        // fails if a target exists, so each frame can be copied only once per test.
        File from = new File(System.getProperty("standin.data"), "AndroidOnline/PIP Col/" + frame);
        File to = new File(editor.getFilesDir(), "PIP Col/" + frame);
        to.mkdirs();
        for (File f : from.listFiles()) {
            Files.copy(f.toPath(), new File(to, f.getName().replace("layout.txt", "layout.json")).toPath());
        }
        return to;
    }

    @Test
    public void frameGridListsAssetThenDownloadedThenServerFrames() throws Exception {
        editorFromCamera(400, 300, "1");
        File frame102 = downloaded("frame102");
        Neev_PIPGridAcivity grid = openGrid();
        GridView gridView = (GridView) grid.findViewById(R.id.PipGrid);
        String server = "http://www.frames.example/AndroidOnline/PIP%20Col/";
        // Order: the three asset thumbs, then the downloaded frame102 as a file URL, then the
        // server frames not yet downloaded, 101 and 103.
        String[] paths = {"assets://pip_thumbs/0.png", "assets://pip_thumbs/1.png", "assets://pip_thumbs/2.png",
                "file://" + frame102.getAbsolutePath() + "/thumb.png", server + "frame101/thumb.png", server + "frame103/thumb.png"};
        assertEquals(paths.length, gridView.getAdapter().getCount());
        for (int i = 0; i < paths.length; i++) {
            assertEquals(paths[i], ((FrameModel) gridView.getAdapter().getItem(i)).FramePath);
            // The download label shows only on server entries, positions 4 and 5.
            assertEquals(i < 4 ? View.GONE : View.VISIBLE, cell(grid, i).findViewById(R.id.tvFrameDownload).getVisibility());
        }
    }

    @Test
    public void tappedServerFrameIsDownloadedAndEditedWithItsLayout() throws Exception {
        editorFromCamera(400, 300, "1");
        // With nothing downloaded, frame102 sits at position 4; tapping it downloads its folder,
        // whose layout arrives as layout.json, and the editor applies its two slots.
        Intent result = pickFrame(4);
        File folder = new File(editor.getFilesDir(), "PIP Col/frame102");
        assertEquals(folder.getAbsolutePath(), result.getStringExtra("dirPath"));
        String[] files = folder.list();
        Arrays.sort(files);
        assertEquals(Arrays.asList("layout.json", "mask.png", "mask1.png", "moby.png", "thumb.png"), Arrays.asList(files));
        assertSlots(2);
        assertEquals(flW * 45 / 705, params(R.id.ivMaskImage).leftMargin);
        assertEquals(flH * 514 / 1000, params(R.id.ivMaskImage1).topMargin);
        assertSize(flW, flH, bitmap(view(R.id.iv_mobyImage)));
    }

    @Test
    public void newSessionAfterADownloadedFrameStartsOnTheFirstAssetFrame() throws Exception {
        editorFromCamera(400, 300, "1");
        pickFrame(4);
        assertSlots(2);
        // A second session: camera again, on the one-slot asset frame.
        editorFromCamera(400, 300, "1");
        assertSlots(1);
        // With frame102 now downloaded it moves to position 3, so position 4 is the server's
        // frame101, which has one slot and whose folder destPath records.
        pickFrame(4);
        assertEquals(new File(editor.getFilesDir(), "PIP Col/frame101").getAbsolutePath(), Neev_PIP_photo_Activity.destPath);
        assertSlots(1);
        // A second session after the one-slot download: its photo is replaced through the picker.
        editorFromCamera(400, 300, "1");
        File a = jpeg(new File(editor.getFilesDir(), "a.jpg"), 280, 200);
        pick(R.id.btnImport, a);
        assertSize(280, 200, bitmap(view(R.id.ivMaskImage)));
        // The margin matches the first asset frame's, so the new session's photo went into that
        // frame's slot.
        assertEquals(flW * 182 / 706, params(R.id.ivMaskImage).leftMargin);
    }

    @Test
    public void alreadyDownloadedFrameIsPickedFromItsFolder() throws Exception {
        editorFromCamera(400, 300, "1");
        downloaded("frame103");
        // A downloaded frame comes right after the assets, so frame103 is at position 3, and its
        // result has no fromAsset extra.
        Intent result = pickFrame(3);
        assertFalse(result.hasExtra("fromAsset"));
        assertSlots(3);
        assertEquals(flW * 216 / 705, params(R.id.ivMaskImage).leftMargin);
        assertEquals(flH * 669 / 1000, params(R.id.ivMaskImage2).topMargin);
    }

    @Test
    public void saveWritesTheFrameAndOpensTheShareScreen() throws Exception {
        editorFromCamera(400, 300, "1");
        // Saving with the starting asset frame writes one frame-sized JPEG named cameff_ plus
        // digits, then hands its path to the share screen and finishes the editor.
        view(R.id.btnSave).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PIP Collage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("cameff_\\d+\\.jpg"));
        assertSize(flW, flH, BitmapFactory.decodeFile(saved[0].getPath()));
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Neev_share_activity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("ImagePath"));
        assertTrue(editor.isFinishing());
    }
}
