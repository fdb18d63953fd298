/*
 * Builds a picture-in-picture collage editor. Up to three user photos are decoded, rotated by
 * their EXIF orientation and fitted to a frame area scaled from the screen size, and a blurred
 * copy of the first photo fills the background. The frame's overlay and masks come either from
 * bundled assets (pipMaskingImage) or from a frame folder on storage (PIPMaskingImage). Static
 * ImageUtill fields carry the chosen photos and the slot count frmano between screens, and frmano
 * decides how many mask views are shown and how many photos the picker requires. Every picker,
 * camera, gallery or frame-grid result returns through onActivityResult, which decodes the photos
 * again and reruns the matching loader. Save and share capture the frame layout's drawing cache
 * into a file and then pass it to the share screen or a send chooser.
 */
package fenrania.pipcollagemaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import fenrania.pipcollagemaker.bitmapUtils.BitmapCompression;
import fenrania.pipcollagemaker.bitmapUtils.BlurPIPUtils;
import fenrania.pipcollagemaker.bitmapUtils.ImageUtill;
import fenrania.pipcollagemaker.customImageView.PanZoomView;
import fenrania.pipcollagemaker.customImageView.PanZoomViewDraw;
import fenrania.pipcollagemaker.dialog.SpotsDialog;
import fenrania.pipcollagemaker.dimens.PIPFrameDimensions;
import fenrania.pipcollagemaker.model.PIPModel;
import fenrania.pipcollagemaker.model.PIPModelWrap;

public class Neev_PIP_photo_Activity extends Activity {

    String applicationName;
    private File mGalleryFolder;
    /**
     * Camera capture target. It sits on external storage when that is mounted, otherwise in the
     * app files dir. The camera intent writes here, and both the camera result and the no-img1
     * path of onCreate decode this file.
     */
    private File mFileTemp;
    /**
     * Set by saveShareImage and read by shareTask.onPostExecute, so it holds a value only after a
     * share has run.
     */
    private File mFileShareTemp;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so each must
     * stay distinct from the others and from INTENT_REQUEST_GET_IMAGES.
     */
    public static final int RESULT_FROM_PIP_CAMERA = 3;
    public static final int RESULT_FROM_PIP_GALLERY = 4;
    public static final int RESULT_FROM_BACK_GRID = 5;
    Uri mImageUri;
    private NotificationManager notificationManager;
    Uri selectedImageUri;
    Uri selectedImageUri1;
    Uri selectedImageUri2;
    Uri screenshotUri;
    String imagepath2, imagepath3;
    /**
     * Static, so a frame folder chosen in one instance stays set for later ones until onCreate
     * overwrites it with the intent's dirPath extra. An empty value makes the camera and gallery
     * results use the asset frames.
     */
    static String destPath = "";
    String tag = "PIP_photo_Activity";
    /**
     * Photo counts handed to the picker Config. They are set from frmano just before each picker
     * launch.
     */
    int maxselect, minselect;
    Boolean isImageEffectable;
    private static final int MY_NOTIFICATION_ID = 1;
    private Notification myNotification;
    Display display;
    boolean addimageclcked = false;
    boolean addimageclcked1 = false;
    File file = null;

    /**
     * Request code for the multi-photo picker launched by getImages. Its result replaces
     * image_uris.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neev_activity_editor);
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(this.getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mInterstitialAd.loadAd(adRequest);
        // Keeps the screen on while editing. onStop and onDestroy clear the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        displayMetrics = new DisplayMetrics();
        // subSelected is the asset frame index used to build the pip/frame<n> asset paths, so it
        // must be set before pipMaskingImage runs.
        subSelected = ImageUtill.pos;
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // The frame area is a 680x1040 box on a 720x1280 reference, scaled per axis to the real
        // screen with truncating integer math. On a 1080x1920 screen, fl_height = 1920*1040/1280 =
        // 1560 and fl_width = 1080*680/720 = 1020.
        fl_height = 1040;
        fl_width = 680;
        fl_height = (screenHeight * fl_height) / 1280;
        fl_width = (screenWidth * fl_width) / 720;
        // applicationName must be set before createFolders, which names the save folder after it.
        applicationName = getResources().getString(R.string.app_name);
        FOLDER_NAME = applicationName + "";
        mGalleryFolder = createFolders();
        String state = Environment.getExternalStorageState();

        // The internal files dir is the fallback when external storage is not mounted, so the
        // camera path always has a target File.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
        }

        // Views must be looked up before any loader starts, because each loader's onPostExecute
        // writes into them. findviewByID also sizes flEditor to fl_width x fl_height.
        this.findviewByID();
        // A non-null img1 means photos were picked on an earlier screen. Otherwise the photo is
        // expected in mFileTemp from the camera.
        if (ImageUtill.img1 != null) {
            selectedImageUri = ImageUtill.img1;
            // Only one of imagepath2 and imagepath3 gets recorded: img3's path is read only when
            // img2 is null.
            if (ImageUtill.img2 != null) {
                selectedImageUri1 = ImageUtill.img2;
                imagepath2 = selectedImageUri1.getPath();
            } else if (ImageUtill.img3 != null) {
                selectedImageUri2 = ImageUtill.img3;
                imagepath3 = selectedImageUri2.getPath();
            }
            selectedImageUri.getPath();

            // The launching intent must carry an imgUri extra here. It becomes the first entry of
            // image_uris, the picker's preselection.
            Uri imgUri = Uri.parse(getIntent().getStringExtra("imgUri"));
            image_uris.add(imgUri);
            try {
                String picturePath = ImageUtill.img1.toString();
                // EXIF read failures are swallowed, leaving exif null and orientation 0.
                // getAttributeInt also returns 0 when the tag is missing.
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(picturePath);
                } catch (Exception e) {
                }
                int orientation = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                // decodeFile takes height before width, matching the fl_height, fl_width order
                // used in every call. rotateBitmapnew then applies the EXIF orientation.
                cropImage = BitmapCompression.decodeFile(new File(picturePath), fl_height, fl_width);
                cropImage = BitmapCompression.rotateBitmapnew(cropImage, orientation);
                // The second and third slots repeat the same decode-and-rotate steps for img2 and
                // img3 when present.
                if (ImageUtill.img2 != null) {
                    String picturePath1 = ImageUtill.img2.toString();
                    exif = null;
                    try {
                        exif = new ExifInterface(picturePath1);
                    } catch (Exception e) {
                    }
                    int orientation1 = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    cropImage1 = BitmapCompression.decodeFile(new File(picturePath1), fl_height, fl_width);
                    cropImage1 = BitmapCompression.rotateBitmapnew(cropImage1, orientation1);
                }
                if (ImageUtill.img3 != null) {
                    String picturePath2 = ImageUtill.img3.toString();
                    exif = null;
                    try {
                        exif = new ExifInterface(picturePath2);
                    } catch (Exception e) {
                    }
                    int orientation2 = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    cropImage2 = BitmapCompression.decodeFile(new File(picturePath2), fl_height, fl_width);
                    cropImage2 = BitmapCompression.rotateBitmapnew(cropImage2, orientation2);
                }

                // If the first photo failed to decode, no loader starts from this branch; the
                // destPath check below still starts one.
                if (cropImage != null) {
                    // Mutable ARGB_8888 copies give every slot bitmap the same pixel format.
                    // croppBlur is a center-crop of the first photo to the frame size and is the
                    // only input blurBG reads.
                    cropImage = cropImage.copy(Bitmap.Config.ARGB_8888, true);
                    if (cropImage1 != null) {
                        cropImage1 = cropImage1.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    if (cropImage2 != null) {
                        cropImage2 = cropImage2.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    croppBlur = BitmapCompression.scaleCenterCrop(cropImage, fl_height, fl_width);
                    pipMaskingImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Camera path: the photo is read from mFileTemp, and its orientation is corrected from
            // that same file.
            try {
                cropImage = BitmapCompression.decodeFile(mFileTemp, fl_height, fl_width);
                cropImage = BitmapCompression.adjustImageOrientation(mFileTemp, cropImage);
                if (cropImage != null) {
                    cropImage = cropImage.copy(Bitmap.Config.ARGB_8888, true);
                    croppBlur = BitmapCompression.scaleCenterCrop(cropImage, fl_height, fl_width);
                    pipMaskingImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // ImageUtill.flag chooses whether the picker's first preselected entry is the intent's
            // imgUri or the temp camera file path.
            if (ImageUtill.flag) {
                Uri imgUri = Uri.parse(getIntent().getStringExtra("imgUri"));
                image_uris.add(imgUri);
            } else {
                Uri imgUri = Uri.parse(mFileTemp.getPath());
                image_uris.add(imgUri);
            }


        }

        // A non-empty dirPath extra selects a frame folder on storage. Every "/file:" in the
        // string is removed, so "/file:/sdcard/frames/a" becomes "/sdcard/frames/a".
        destPath = getIntent().getStringExtra("dirPath");
        if (destPath != null && !destPath.equals("")) {
            destPath = destPath.replace("/file:", "");
            PIPMaskingImage(destPath);
        } else {
            pipMaskingImage();
        }

    }

    /**
     * Resolves a MediaStore content Uri to a file path by reading the DATA column of the query's
     * first row. The Uri must resolve to a row. Only the gallery result calls this.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }

    /**
     * Same lookup as getPath, but the finally block closes the cursor even when the lookup throws.
     * The picker result catches any exception and falls back to the Uri's string form.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null,
                    null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Name of the JPEG that saveShareImage writes at the external storage root, deleting any
     * existing file first.
     */
    public static final String TEMP_SHARE_FILE_NAME = "temp_share_photo.jpg";
    PanZoomView ivBackImage = null;
    /**
     * One view per photo slot. ivMaskImage is always laid out; ivMaskImage1 is shown only when
     * frmano is 3 or 4, and ivMaskImage2 only when frmano is 4.
     */
    PanZoomViewDraw ivMaskImage = null;
    PanZoomViewDraw ivMaskImage1 = null;
    PanZoomViewDraw ivMaskImage2 = null;
    ImageView ivPIP, ivSave, btnBack, Gallery;
    ImageView ivPhotoImages, iv_mobyImage;
    /**
     * Placeholders laid over empty slots 1 and 2. Tapping either one opens the picker for the
     * whole frame.
     */
    ImageView addimage, addimage1;
    /**
     * cropImage, cropImage1 and cropImage2 hold the slot photos. croppBlur is the background
     * source and blured_bg its blurred result. moby is the overlay stretched to the frame size,
     * and mask, mask1 and mask2 are the slot masks.
     */
    Bitmap cropImage, blured_bg, croppBlur, moby, mask, mask1, mask2;
    Bitmap cropImage1;
    Bitmap cropImage2;
    DisplayMetrics displayMetrics;
    /**
     * Frame area size in pixels, computed in onCreate. Every bitmap scale and margin is derived
     * from these two values.
     */
    int fl_height, fl_width;
    /**
     * isFromAsset is static as well and stays set until the frame grid returns a new choice, or
     * until a new PIP session on the start screen goes back to the asset frames.
     */
    static boolean isFromAsset = true;
    /**
     * Static, so the chosen asset frame index persists across instances. onCreate copies it from
     * ImageUtill.pos, and the frame grid result overwrites it.
     */
    static int subSelected;
    int screenHeight, screenWidth;
    /**
     * Slot positions, rebuilt on each loader run from the frame model's mask offsets.
     */
    FrameLayout.LayoutParams params, params1, params2;
    /**
     * Frame layout model holding per-slot mask_x/mask_y offsets. The loaders set it in their
     * background step and read it in onPostExecute.
     */
    PIPModel model;
    FrameLayout flEditor;
    /**
     * Uris handed to the picker as its preselection. A picker result replaces the whole list.
     */
    ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Interstitial ad loaded in onCreate. It is shown only when isLoaded reports it ready.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Rebuilds the background on every call by passing croppBlur and 40 to blurUtils.fastblur, so
     * croppBlur must be set first. The result is also kept in blured_bg.
     */
    public Bitmap blurBG() {
        blured_bg = null;
        if (blured_bg == null) {
            blurUtils = new BlurPIPUtils(this);
            blured_bg = blurUtils.fastblur(croppBlur, 40);
        }
        return blured_bg;
    }

    /**
     * Loads an asset frame on a background thread and lays it out on the UI thread. Paths come
     * from subSelected: subSelected 2 reads pip/frame2/moby.png and mask.png, plus mask1.png and
     * mask2.png when frmano is 3 or 4.
     */
    private void pipMaskingImage() {

        new AsyncTask<Void, Void, Void>() {
            // The loading dialog is created in onPreExecute and dismissed at the end of
            // onPostExecute.
            SpotsDialog sd;

            @Override
            protected void onPreExecute() {
                sd = new SpotsDialog(Neev_PIP_photo_Activity.this, "Loading...");
                sd.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {


                    moby = BitmapFactory.decodeStream(getAssets().open("pip/frame" + subSelected + "/moby.png"));
                    // The overlay is stretched to exactly fl_width x fl_height without filtering,
                    // so it covers the whole frame.
                    moby = Bitmap.createScaledBitmap(moby, fl_width, fl_height, false);

                    PIPFrameDimensions models = new PIPFrameDimensions();
                    // PIPFrameDimensions supplies the per-frame offsets indexed by subSelected, so
                    // the index must fall within its models list.
                    model = models.models.get(subSelected);
                    mask = BitmapFactory.decodeStream(getAssets().open("pip/frame" + subSelected + "/mask.png"));
                    // Each mask is scaled by fl_width/1242 horizontally and fl_height/1943
                    // vertically. With fl_width 1020 and fl_height 1560, a 621x971 mask becomes
                    // 1020*621/1242 = 510 wide by 1560*971/1943 = 779 high.
                    mask = Bitmap.createScaledBitmap(mask, (fl_width * mask.getWidth()) / 1242, (fl_height * mask.getHeight()) / 1943, false);


                    // frmano 3 adds a second slot mask and frmano 4 adds a second and a third; any
                    // other value uses mask alone.
                    if (ImageUtill.frmano == 3) {
                        mask1 = BitmapFactory.decodeStream(getAssets().open("pip/frame" + subSelected + "/mask1.png"));
                        mask1 = Bitmap.createScaledBitmap(mask1, (fl_width * mask1.getWidth()) / 1242, (fl_height * mask1.getHeight()) / 1943, false);
                    }

                    if (ImageUtill.frmano == 4) {
                        mask1 = BitmapFactory.decodeStream(getAssets().open("pip/frame" + subSelected + "/mask1.png"));
                        mask1 = Bitmap.createScaledBitmap(mask1, (fl_width * mask1.getWidth()) / 1242, (fl_height * mask1.getHeight()) / 1943, false);
                        mask2 = BitmapFactory.decodeStream(getAssets().open("pip/frame" + subSelected + "/mask2.png"));
                        mask2 = Bitmap.createScaledBitmap(mask2, (fl_width * mask2.getWidth()) / 1242, (fl_height * mask2.getHeight()) / 1943, false);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // onPostExecute runs on the UI thread, where all view changes are made. blurBG
                // recomputes the background from the current croppBlur.
                ivBackImage.setImageBitmap(blurBG());
                ivMaskImage.setMask(mask);
                params = new FrameLayout.LayoutParams(mask.getWidth(), mask.getHeight());
                // Offsets are scaled from model units: leftMargin = fl_width*mask_x/706 and
                // topMargin = fl_height*mask_y/1000. For example, fl_width 1020 with mask_x 100
                // gives 144, and fl_height 1560 with mask_y 200 gives 312.
                params.leftMargin = (fl_width * model.mask_x) / 706;
                params.topMargin = (fl_height * model.mask_y) / 1000;

                // All secondary slots and placeholders are hidden first, so switching to a frame
                // with fewer slots leaves no stale views. The frmano blocks below then turn on
                // what the frame needs.
                ivMaskImage1.setVisibility(View.GONE);
                addimage.setVisibility(View.GONE);
                ivMaskImage2.setVisibility(View.GONE);
                addimage1.setVisibility(View.GONE);

                if (ImageUtill.frmano == 3) {
                    ivMaskImage2.setVisibility(View.GONE);
                    addimage1.setVisibility(View.GONE);
                    ivMaskImage1.setVisibility(View.VISIBLE);
                    ivMaskImage1.setMask(mask1);
                    params1 = new FrameLayout.LayoutParams(mask1.getWidth(), mask1.getHeight());
                    params1.leftMargin = (fl_width * model.mask_x1) / 705;
                    params1.topMargin = (fl_height * model.mask_y1) / 1000;
                    ivMaskImage1.setLayoutParams(params1);
                    // An empty slot shows the addimagenew placeholder with the slot's own layout
                    // params. A filled slot shows its photo and hides the placeholder.
                    if (cropImage1 == null) {
                        addimage.setVisibility(View.VISIBLE);
                        Bitmap bitmapx = BitmapFactory.decodeResource(getResources(), R.drawable.addimagenew);
                        addimage.setLayoutParams(params1);
                        addimage.setImageBitmap(bitmapx);
                    }

                    if (cropImage1 != null) {
                        ivMaskImage1.setImageBitmap(cropImage1);
                        ivMaskImage1.invalidate();
                        addimage.setVisibility(View.GONE);
                    }
                }

                // With frmano 4, the third slot uses addimage1 as its placeholder and the second
                // slot uses addimage, matching the listeners set in findviewByID.
                if (ImageUtill.frmano == 4) {
                    ivMaskImage1.setVisibility(View.VISIBLE);
                    ivMaskImage1.setMask(mask1);
                    params1 = new FrameLayout.LayoutParams(mask1.getWidth(), mask1.getHeight());
                    params1.leftMargin = (fl_width * model.mask_x1) / 705;
                    params1.topMargin = (fl_height * model.mask_y1) / 1000;
                    ivMaskImage1.setLayoutParams(params1);
                    ivMaskImage2.setVisibility(View.VISIBLE);
                    ivMaskImage2.setMask(mask2);
                    params2 = new FrameLayout.LayoutParams(mask2.getWidth(), mask2.getHeight());
                    params2.leftMargin = (fl_width * model.mask_x2) / 705;
                    params2.topMargin = (fl_height * model.mask_y2) / 1000;
                    ivMaskImage2.setLayoutParams(params2);

                    if (cropImage2 == null) {
                        addimage1.setVisibility(View.VISIBLE);
                        Bitmap bitmapx1 = BitmapFactory.decodeResource(getResources(), R.drawable.addimagenew);
                        addimage1.setLayoutParams(params2);
                        addimage1.setImageBitmap(bitmapx1);

                    }
                    if (cropImage2 != null) {
                        ivMaskImage2.setImageBitmap(cropImage2);
                        ivMaskImage2.invalidate();
                        addimage1.setVisibility(View.GONE);
                    }

                    if (cropImage1 == null) {
                        addimage.setVisibility(View.VISIBLE);
                        Bitmap bitmapx = BitmapFactory.decodeResource(getResources(), R.drawable.addimagenew);
                        addimage.setLayoutParams(params1);
                        addimage.setImageBitmap(bitmapx);
                    }

                    if (cropImage1 != null) {
                        ivMaskImage1.setImageBitmap(cropImage1);
                        ivMaskImage1.invalidate();
                        addimage.setVisibility(View.GONE);
                    }
                }

                // The main slot gets its params and photo last, after the secondary slots, and
                // moby becomes the overlay image.
                ivMaskImage.setLayoutParams(params);
                ivMaskImage.setImageBitmap(cropImage);
                ivMaskImage.invalidate();
                iv_mobyImage.setImageBitmap(moby);
                sd.dismiss();
            }
        }.execute();
    }


    /**
     * Frame loader for a folder on storage. It follows the same layout steps as pipMaskingImage,
     * but file paths come from dirPath and the slot offsets from its layout.json.
     */
    private void PIPMaskingImage(final String dirPath) {
        new AsyncTask<Void, Void, Void>() {
            SpotsDialog sd;

            @Override
            protected void onPreExecute() {
                sd = new SpotsDialog(Neev_PIP_photo_Activity.this, "Loading...");
                sd.show();
                // frmano is set to the folder's entry count minus two, on the UI thread, before
                // the background step reads it. A folder with five entries gives 3, which loads
                // mask.png and mask1.png.
                ImageUtill.frmano = new File(dirPath).list().length - 2;
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Log.d("main", "pos: " + subSelected);
                    String mobyFilePath = dirPath + "/moby.png";
                    String jsonLayoutFilePath = dirPath + "/layout.json";
                    String maskFilePath = dirPath + "/mask.png";
                    String mask1FilePath = dirPath + "/mask1.png";
                    String mask2FilePath = dirPath + "/mask2.png";

                    moby = BitmapFactory.decodeFile(mobyFilePath);
                    moby = Bitmap.createScaledBitmap(moby, fl_width, fl_height, false);

                    try {
                        // loadJSONFromDir returns null on a read failure, Gson then yields null,
                        // and reading frame_0 throws. Both that case and a missing frame_0 fall
                        // back to the first built-in model.
                        String jsonModel = loadJSONFromDir(jsonLayoutFilePath);
                        Gson gson = new Gson();
                        PIPModelWrap modelWrap = gson.fromJson(jsonModel, PIPModelWrap.class);
                        model = modelWrap.frame_0;
                        if (model == null) {
                            PIPFrameDimensions models = new PIPFrameDimensions();
                            model = models.models.get(0);
                        }
                    } catch (Exception e) {
                        PIPFrameDimensions models = new PIPFrameDimensions();
                        model = models.models.get(0);
                    }

                    mask = BitmapFactory.decodeFile(maskFilePath);
                    // Folder masks are scaled by the same width and height ratios as asset masks.
                    mask = Bitmap.createScaledBitmap(mask, (fl_width * mask.getWidth()) / 1242, (fl_height * mask.getHeight()) / 1943, false);

                    if (ImageUtill.frmano == 3) {
                        mask1 = BitmapFactory.decodeFile(mask1FilePath);
                        mask1 = Bitmap.createScaledBitmap(mask1, (fl_width * mask1.getWidth()) / 1242, (fl_height * mask1.getHeight()) / 1943, false);
                    }

                    if (ImageUtill.frmano == 4) {
                        mask1 = BitmapFactory.decodeFile(mask1FilePath);
                        mask1 = Bitmap.createScaledBitmap(mask1, (fl_width * mask1.getWidth()) / 1242, (fl_height * mask1.getHeight()) / 1943, false);
                        mask2 = BitmapFactory.decodeFile(mask2FilePath);
                        mask2 = Bitmap.createScaledBitmap(mask2, (fl_width * mask2.getWidth()) / 1242, (fl_height * mask2.getHeight()) / 1943, false);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Shows the slot count as a short on-screen message.
                Toast.makeText(getApplicationContext(), "" + ImageUtill.frmano, 2000).show();
                ivBackImage.setImageBitmap(blurBG());
                ivMaskImage.setMask(mask);
                params = new FrameLayout.LayoutParams(mask.getWidth(), mask.getHeight());
                // Here the main slot's left offset divides by 705, while the asset loader divides
                // by 706. The secondary slots use 705 in both loaders.
                params.leftMargin = (fl_width * model.mask_x) / 705;
                params.topMargin = (fl_height * model.mask_y) / 1000;

                ivMaskImage1.setVisibility(View.GONE);
                addimage.setVisibility(View.GONE);
                ivMaskImage2.setVisibility(View.GONE);
                addimage1.setVisibility(View.GONE);

                if (ImageUtill.frmano == 3) {
                    ivMaskImage2.setVisibility(View.GONE);
                    addimage1.setVisibility(View.GONE);
                    ivMaskImage1.setVisibility(View.VISIBLE);
                    ivMaskImage1.setMask(mask1);
                    params1 = new FrameLayout.LayoutParams(mask1.getWidth(), mask1.getHeight());
                    params1.leftMargin = (fl_width * model.mask_x1) / 705;
                    params1.topMargin = (fl_height * model.mask_y1) / 1000;
                    ivMaskImage1.setLayoutParams(params1);
                    if (cropImage1 == null) {
                        addimage.setVisibility(View.VISIBLE);
                        Bitmap bitmapx = BitmapFactory.decodeResource(getResources(), R.drawable.addimagenew);
                        addimage.setLayoutParams(params1);
                        addimage.setImageBitmap(bitmapx);
                    }

                    if (cropImage1 != null) {
                        ivMaskImage1.setImageBitmap(cropImage1);
                        ivMaskImage1.invalidate();
                        addimage.setVisibility(View.GONE);
                    }
                }

                if (ImageUtill.frmano == 4) {
                    ivMaskImage1.setVisibility(View.VISIBLE);
                    ivMaskImage1.setMask(mask1);
                    params1 = new FrameLayout.LayoutParams(mask1.getWidth(), mask1.getHeight());
                    params1.leftMargin = (fl_width * model.mask_x1) / 705;
                    params1.topMargin = (fl_height * model.mask_y1) / 1000;
                    ivMaskImage1.setLayoutParams(params1);
                    ivMaskImage2.setVisibility(View.VISIBLE);
                    ivMaskImage2.setMask(mask2);
                    params2 = new FrameLayout.LayoutParams(mask2.getWidth(), mask2.getHeight());
                    params2.leftMargin = (fl_width * model.mask_x2) / 705;
                    params2.topMargin = (fl_height * model.mask_y2) / 1000;
                    ivMaskImage2.setLayoutParams(params2);

                    if (cropImage2 == null) {
                        addimage1.setVisibility(View.VISIBLE);
                        Bitmap bitmapx1 = BitmapFactory.decodeResource(getResources(), R.drawable.addimagenew);
                        addimage1.setLayoutParams(params2);
                        addimage1.setImageBitmap(bitmapx1);

                    }
                    if (cropImage2 != null) {
                        ivMaskImage2.setImageBitmap(cropImage2);
                        ivMaskImage2.invalidate();
                        addimage1.setVisibility(View.GONE);
                    }

                    if (cropImage1 == null) {
                        addimage.setVisibility(View.VISIBLE);
                        Bitmap bitmapx = BitmapFactory.decodeResource(getResources(), R.drawable.addimagenew);
                        addimage.setLayoutParams(params1);
                        addimage.setImageBitmap(bitmapx);
                    }

                    if (cropImage1 != null) {
                        ivMaskImage1.setImageBitmap(cropImage1);
                        ivMaskImage1.invalidate();
                        addimage.setVisibility(View.GONE);
                    }
                }

                ivMaskImage.setLayoutParams(params);
                ivMaskImage.setImageBitmap(cropImage);
                ivMaskImage.invalidate();
                iv_mobyImage.setImageBitmap(moby);
                sd.dismiss();
            }
        }.execute();
    }

    /**
     * Reads the whole file with a single read sized by available() and decodes it as UTF-8. Any
     * IOException makes it return null.
     */
    String loadJSONFromDir(String jsonFilePath) {
        String json = null;
        try {

            File file = new File(jsonFilePath);

            FileInputStream fis = new FileInputStream(file);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    TextView textView1;

    /**
     * Looks up the views, sets flEditor to the frame size and wires the click listeners. It must
     * run before any loader starts.
     */
    private void findviewByID() {
        textView1 = (TextView) findViewById(R.id.textView1);
        Typeface tf = Typeface.createFromAsset(getAssets(), "MONTSERRAT-REGULAR_1.TTF");
        textView1.setTypeface(tf);
        flEditor = (FrameLayout) findViewById(R.id.flEditor);
        // flEditor's size fixes the size of saved and shared images, because getFrameBitmap
        // captures this layout.
        flEditor.setLayoutParams(new LinearLayout.LayoutParams(fl_width, fl_height));

        iv_mobyImage = (ImageView) findViewById(R.id.iv_mobyImage);
        ivMaskImage = (PanZoomViewDraw) findViewById(R.id.ivMaskImage);
        ivMaskImage1 = (PanZoomViewDraw) findViewById(R.id.ivMaskImage1);
        ivMaskImage2 = (PanZoomViewDraw) findViewById(R.id.ivMaskImage2);
        ivBackImage = (PanZoomView) findViewById(R.id.ivBackImage);
        Gallery = (ImageView) findViewById(R.id.btnImport);
        ivSave = (ImageView) findViewById(R.id.btnSave);

        ivPIP = (ImageView) findViewById(R.id.btnFrames);
        Gallery.setOnClickListener(onclickGallery);
        ivSave.setOnClickListener(onclickSave);
        ivPIP.setOnClickListener(onclickPIP);

        addimage = (ImageView) findViewById(R.id.addimageview);
        addimage1 = (ImageView) findViewById(R.id.addimageview1);

        ivMaskImage.setOnClickListener(onclickmask);

        btnBack = (ImageView) findViewById(R.id.btnBack);

        // Both placeholder taps set their flag and open the picker for the whole frame. frmano 4
        // requires exactly 3 photos, frmano 3 requires 2, and any other value requires 1.
        addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addimageclcked = true;
                if (ImageUtill.frmano != 4 && ImageUtill.frmano != 3) {
                    minselect = 1;
                    maxselect = 1;
                } else {
                    if (ImageUtill.frmano == 4) {
                        minselect = 3;
                        maxselect = 3;
                    }
                    if (ImageUtill.frmano == 3) {
                        minselect = 2;
                        maxselect = 2;
                    }
                }

                Config config = new Config();
                // The picker's camera height is set to the screen width.
                config.setCameraHeight(screenWidth);
                config.setToolbarTitleRes(R.string.app_name);
                config.setSelectionMin(minselect);
                config.setSelectionLimit(maxselect);
                config.setSelectedBottomHeight(R.dimen.bottom_height);
                config.setFlashOn(true);
                getImages(config);
            }
        });
        addimage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addimageclcked1 = true;
                if (ImageUtill.frmano != 4 && ImageUtill.frmano != 3) {
                    minselect = 1;
                    maxselect = 1;
                } else {
                    if (ImageUtill.frmano == 4) {
                        minselect = 3;
                        maxselect = 3;
                    }
                    if (ImageUtill.frmano == 3) {
                        minselect = 2;
                        maxselect = 2;
                    }
                }
                Config config = new Config();
                config.setCameraHeight(screenWidth);
                config.setToolbarTitleRes(R.string.app_name);
                config.setSelectionMin(minselect);
                config.setSelectionLimit(maxselect);
                config.setSelectedBottomHeight(R.dimen.bottom_height);
                config.setFlashOn(true);
                getImages(config);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Offers camera or gallery as the photo source. Options are matched by their label text, so
     * the labels and the equals checks must change together. The camera writes to mFileTemp
     * through EXTRA_OUTPUT.
     */
    private void selectPipPhoto() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Neev_PIP_photo_Activity.this);
        builder.setTitle("Select Image From...!");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
                    startActivityForResult(intent, RESULT_FROM_PIP_CAMERA);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_FROM_PIP_GALLERY);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Returns the file's lines without terminators. An IOException is logged and the lines read so
     * far are returned, which is an empty list if the file never opened.
     */
    ArrayList<String> ReadText(String filePath) {
        String aDataRow = "";
        ArrayList<String> ls = new ArrayList<String>();

        try {
            FileReader fr = new FileReader(filePath);
            BufferedReader br = new BufferedReader(fr);
            StringBuilder aBuffer = new StringBuilder();

            while ((aDataRow = br.readLine()) != null) {
                aBuffer.append(aDataRow + "\n");
                ls.add(aDataRow);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ls;
    }

    /**
     * saveImage itself writes the file, opens the share screen and finishes this activity. The
     * toast here reports whether that call succeeded, and the interstitial is shown when it is
     * loaded.
     */
    View.OnClickListener onclickSave = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (saveImage()) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                Toast.makeText(getApplicationContext(), "Image Saved in " + applicationName, Toast.LENGTH_SHORT).show();
                Intent share = new Intent(getApplicationContext(), Neev_share_activity.class);

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                }
            } else {
                Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
            }
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            }

        }
    };
    /**
     * Share runs the capture and the JPEG write on a background thread through shareTask.
     */
    View.OnClickListener onclickShare = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new shareTask().execute();
        }
    };

    /**
     * Import uses the same selection counts as the placeholders. The toast shows image_uris.size()
     * as it was before the picker returns.
     */
    View.OnClickListener onclickGallery = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ImageUtill.frmano != 4 && ImageUtill.frmano != 3) {
                minselect = 1;
                maxselect = 1;
            } else {
                if (ImageUtill.frmano == 4) {
                    minselect = 3;
                    maxselect = 3;
                }
                if (ImageUtill.frmano == 3) {
                    minselect = 2;
                    maxselect = 2;
                }

            }

            Config config = new Config();
            config.setCameraHeight(screenWidth);
            config.setToolbarTitleRes(R.string.app_name);
            config.setSelectionMin(minselect);
            config.setSelectionLimit(maxselect);
            config.setSelectedBottomHeight(R.dimen.bottom_height);
            config.setFlashOn(true);
            getImages(config);
            Toast.makeText(getApplicationContext(), image_uris.size() + "", 2000).show();
        }
    };


    /**
     * Sets ImageUtill.pipflag before opening the frame grid. The grid's choice comes back as
     * RESULT_FROM_BACK_GRID.
     */
    View.OnClickListener onclickPIP = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageUtill.pipflag = true;
            Intent intent = new Intent(getApplicationContext(), Neev_PIPGridAcivity.class);
            startActivityForResult(intent, RESULT_FROM_BACK_GRID);
        }
    };

    /**
     * Tapping the main slot only shows a short message.
     */
    View.OnClickListener onclickmask = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(getApplicationContext(), "mask1", 2000).show();
        }
    };
    /**
     * Opens the listing URL in whatever app handles ACTION_VIEW.
     */
    View.OnClickListener onclickMore = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
    };

    BlurPIPUtils blurUtils;

    /**
     * Static, and set to the app name in onCreate.
     */
    private static String FOLDER_NAME = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Cancelled or failed results are ignored, so the current images stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_REQUEST_GET_IMAGES:
                    // The picker's list replaces image_uris, and index 0 fills the main slot. The
                    // frmano 3 and 4 branches read indexes 1 and 2, which the Config minimum set
                    // before launch asks the picker for.
                    image_uris = imageReturnedIntent.getParcelableArrayListExtra("image_uris");
                    if (image_uris != null) {
                        Log.d("image", "" + image_uris);
                        ImageUtill.img1 = image_uris.get(0);
                        Uri imguri = image_uris.get(0);
                        String imagepath;
                        try {
                            // The first Uri is resolved to a file path through MediaStore, falling
                            // back to its string form on failure. The second and third Uris are
                            // used as strings directly.
                            imagepath = getRealPathFromURI(this, imguri);
                        } catch (Exception e) {
                            imagepath = imguri.toString();
                        }
                        ExifInterface exif = null;

                        try {
                            exif = new ExifInterface(imagepath);
                        } catch (Exception e) {
                        }
                        int orientation = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        cropImage = BitmapCompression.decodeFile(new File(imagepath), fl_height, fl_width);
                        cropImage = BitmapCompression.rotateBitmapnew(cropImage, orientation);
                        cropImage = cropImage.copy(Bitmap.Config.ARGB_8888, true);
                        // croppBlur is refreshed from the new first photo, so the next loader run
                        // blurs that photo.
                        croppBlur = BitmapCompression.scaleCenterCrop(cropImage, fl_height, fl_width);


                        if (ImageUtill.frmano == 3) {

                            ImageUtill.img2 = image_uris.get(1);
                            String imagepath1 = image_uris.get(1).toString();

                            exif = null;
                            try {
                                exif = new ExifInterface(imagepath1);
                            } catch (Exception e) {
                            }
                            int orientation1 = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                            cropImage1 = BitmapCompression.decodeFile(new File(imagepath1), fl_height, fl_width);
                            cropImage1 = BitmapCompression.rotateBitmapnew(cropImage1, orientation1);
                            cropImage1 = cropImage1.copy(Bitmap.Config.ARGB_8888, true);


                        }
                        if (ImageUtill.frmano == 4) {
                            ImageUtill.img2 = image_uris.get(1);
                            String imagepath1 = image_uris.get(1).toString();

                            exif = null;
                            try {
                                exif = new ExifInterface(imagepath1);
                            } catch (Exception e) {
                            }
                            int orientation1 = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                            cropImage1 = BitmapCompression.decodeFile(new File(imagepath1), fl_height, fl_width);
                            cropImage1 = BitmapCompression.rotateBitmapnew(cropImage1, orientation1);
                            cropImage1 = cropImage1.copy(Bitmap.Config.ARGB_8888, true);

                            ImageUtill.img3 = image_uris.get(2);
                            String imagepath2 = image_uris.get(2).toString();

                            exif = null;
                            try {
                                exif = new ExifInterface(imagepath2);
                            } catch (Exception e) {
                            }
                            int orientation2 = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                            cropImage2 = BitmapCompression.decodeFile(new File(imagepath2), fl_height, fl_width);
                            cropImage2 = BitmapCompression.rotateBitmapnew(cropImage2, orientation2);
                            cropImage2 = cropImage2.copy(Bitmap.Config.ARGB_8888, true);

                        }
                        // isFromAsset picks the loader: asset frames by subSelected, otherwise the
                        // folder in destPath.
                        if (isFromAsset) {
                            pipMaskingImage();
                        } else {
                            PIPMaskingImage(destPath);
                        }

                    }
                    break;

                case RESULT_FROM_PIP_CAMERA:
                    // Camera result: the photo is in mFileTemp, where the capture intent was told
                    // to write it.
                    cropImage = BitmapCompression.decodeFile(mFileTemp, fl_height, fl_width);
                    cropImage = BitmapCompression.adjustImageOrientation(mFileTemp, cropImage);
                    if (cropImage != null) {
                        cropImage = cropImage.copy(Bitmap.Config.ARGB_8888, true);
                        croppBlur = BitmapCompression.scaleCenterCrop(cropImage, fl_height, fl_width);
                        if (isFromAsset) {
                            pipMaskingImage();
                        } else {
                            // An empty destPath falls back to the asset loader even when
                            // isFromAsset is false.
                            if (!destPath.equals("")) {
                                PIPMaskingImage(destPath);
                            } else {
                                pipMaskingImage();
                            }
                        }
                    }
                    break;

                case RESULT_FROM_PIP_GALLERY:
                    // Gallery result: the file path comes from getPath, while the orientation is
                    // read from the Uri itself.
                    selectedImageUri = imageReturnedIntent.getData();
                    String imagepath_from_Gallery = getPath(selectedImageUri);
                    try {
                        cropImage = BitmapCompression.decodeFile(new File(imagepath_from_Gallery), fl_height, fl_width);
                        cropImage = BitmapCompression.adjustImageOrientationUri(getApplicationContext(), selectedImageUri, cropImage);
                        if (cropImage != null) {
                            cropImage = cropImage.copy(Bitmap.Config.ARGB_8888, true);
                            croppBlur = BitmapCompression.scaleCenterCrop(cropImage, fl_height, fl_width);
                            if (isFromAsset) {
                                pipMaskingImage();
                            } else {
                                if (!destPath.equals("")) {
                                    PIPMaskingImage(destPath);
                                } else {
                                    pipMaskingImage();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;


                case RESULT_FROM_BACK_GRID:

                    // The grid result's fromAsset extra defaults to false. An asset frame carries
                    // a position (default 0). A folder frame carries a dirPath, which is stored in
                    // the static destPath so later photo results reuse it.
                    if (imageReturnedIntent != null) {
                        isFromAsset = imageReturnedIntent.getBooleanExtra("fromAsset", false);

                        if (isFromAsset) {
                            subSelected = imageReturnedIntent.getIntExtra("position", 0);
                            pipMaskingImage();
                        } else {
                            String BigImgPath = imageReturnedIntent.getStringExtra("dirPath");
                            // "/file:" is stripped the same way as in onCreate.
                            BigImgPath = BigImgPath.replace("/file:", "");
                            destPath = BigImgPath;
                            PIPMaskingImage(BigImgPath);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Captures flEditor and writes it into the app folder. On success it opens the share screen
     * with the file path and finishes this activity before returning true. If mGalleryFolder is
     * null or missing, file stays null, the resulting exception is caught, and it returns false.
     */
    private Boolean saveImage() {

        File file = null;

        if (mGalleryFolder != null) {
            if (mGalleryFolder.exists()) {
                // The name is "cameff_" plus the current time in milliseconds, so each save gets
                // its own file.
                file = new File(mGalleryFolder, "cameff_" + System.currentTimeMillis() + ".jpg");
            }

        }
        try {
            Bitmap bm = getFrameBitmap();
            mImageUri = Uri.parse("file://" + file.getPath());
            isImageEffectable = true;
            FileOutputStream out = new FileOutputStream(file);
            // PNG compression is lossless, so the quality argument of 50 has no effect. The media
            // scanner is told the type is image/png.
            bm.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();

            // Registers the new file with the media scanner so that gallery apps can list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            String imagePath = file.getAbsolutePath();
            Intent intent = new Intent(this, Neev_share_activity.class);
            intent.putExtra("ImagePath", "" + imagePath);
            startActivity(intent);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            }
            finish();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Runs saveShareImage off the UI thread, then offers the JPEG through a send chooser. The
     * background step returns null; onPostExecute reads mFileShareTemp instead.
     */
    private class shareTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Bitmap doInBackground(Void... s) {
            saveShareImage();
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap1) {
            String strShareMessage = getResources().getString(R.string.app_name);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, strShareMessage);
            // The shared stream is a file Uri built from mFileShareTemp.
            Uri uri = Uri.fromFile(mFileShareTemp);
            shareIntent.setType("image/jpg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    /**
     * Replaces temp_share_photo.jpg at the external storage root with a JPEG capture at quality
     * 70. It returns false if the capture or the write throws.
     */
    private Boolean saveShareImage() {
        mFileShareTemp = new File(Environment.getExternalStorageDirectory(), TEMP_SHARE_FILE_NAME);
        if (mFileShareTemp.exists()) {
            mFileShareTemp.delete();
        }
        try {
            Bitmap bm = getFrameBitmap();
            mImageUri = Uri.parse("file://" + mFileShareTemp.getPath());
            isImageEffectable = true;
            FileOutputStream out = new FileOutputStream(mFileShareTemp);
            bm.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Snapshots flEditor through its drawing cache: enable the cache, build it, wrap it in a new
     * Bitmap, then destroy it. The result matches the layout's fl_width x fl_height size.
     */
    public Bitmap getFrameBitmap() {
        flEditor.postInvalidate();
        flEditor.setDrawingCacheEnabled(true);
        flEditor.buildDrawingCache();
        Bitmap frameBitmap = Bitmap.createBitmap(flEditor.getDrawingCache());
        flEditor.destroyDrawingCache();

        return frameBitmap;
    }

    /**
     * Returns the app-named folder under external storage, creating it if needed. If the base dir
     * is null or mkdirs fails, it returns the storage root itself. Both API-level branches choose
     * the same base dir.
     */
    private File createFolders() {
        File baseDir;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }
        if (baseDir == null)
            return Environment.getExternalStorageDirectory();
        File aviaryFolder = new File(baseDir, applicationName);
        if (aviaryFolder.exists())
            return aviaryFolder;
        if (aviaryFolder.mkdirs())
            return aviaryFolder;
        return Environment.getExternalStorageDirectory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Opens the picker with the current photos preselected, first trimming image_uris to the slots
     * the frame uses. Index 2 is removed before index 1, so the second removal still hits the
     * original second entry. Removals on a shorter list throw and are ignored. With [a, b, c],
     * frmano 3 and img2 = x: remove(2) gives [a, b], remove(1) gives [a], and add(1, x) gives [a,
     * x].
     */
    private void getImages(Config config) {
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);
        if (ImageUtill.frmano == 2) {
            try {

                image_uris.remove(2);
            } catch (Exception e) {
            }
            try {
                image_uris.remove(1);
            } catch (Exception e) {
            }
        }
        if (ImageUtill.frmano == 3) {
            try {
                image_uris.remove(2);
            } catch (Exception e) {
            }
            try {
                image_uris.remove(1);

            } catch (Exception e) {
            }

            // Inserting at index 1 needs at least one entry left; onCreate adds one before any
            // picker launch.
            if (ImageUtill.img2 != null) {
                image_uris.add(1, ImageUtill.img2);
            }

        }
        if (ImageUtill.frmano == 4) {
            try {
                image_uris.remove(2);

            } catch (Exception e) {
            }
            try {
                image_uris.remove(1);

            } catch (Exception e) {
            }
            if (ImageUtill.img2 != null) {
                image_uris.add(1, ImageUtill.img2);
            }
            // img3 goes at index 2, after img2 at index 1.
            if (ImageUtill.img3 != null) {
                image_uris.add(2, ImageUtill.img3);
            }
        }
        if (image_uris != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    /**
     * Opens the picker with the given Config and no preselected photos.
     */
    private void getImages1(Config config) {
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }


    private void getImages2(Config config) {
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }


    /**
     * Back finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onStop() {
        // Clears the keep-screen-on flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Requests a garbage collection before teardown; the runtime may ignore the request.
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }


}
