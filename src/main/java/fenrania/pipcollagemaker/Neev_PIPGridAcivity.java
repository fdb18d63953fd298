/*
 * Shows a grid of picture-in-picture frame thumbnails and hands the chosen frame back to the
 * calling activity through setResult. frameList is built in order: bundled asset thumbnails first,
 * then frame folders already downloaded under the sub-category directory, then, through
 * onFrameLoaded, remote frames with no local folder, marked unavailable. A tap reaches
 * itemClickOnGrid, which tells asset frames from downloaded ones only by comparing the position
 * with the asset count, so that order must hold. Unavailable frames start a DownloadPIPFrame task,
 * and onDownloadCompleted returns the new folder. Images picked through the picker are decoded
 * into ImageUtill statics before the photo editor opens.
 */
package fenrania.pipcollagemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fenrania.pipcollagemaker.Interface.FrameDataLoaded;
import fenrania.pipcollagemaker.adapter.PIPFrameAdapter;
import fenrania.pipcollagemaker.bitmapUtils.BitmapCompression;
import fenrania.pipcollagemaker.bitmapUtils.ImageUtill;
import fenrania.pipcollagemaker.datafromserver.DownloadPIPFrame;
import fenrania.pipcollagemaker.datafromserver.GetFreams;
import fenrania.pipcollagemaker.datafromserver.PIPDownloadListener;
import fenrania.pipcollagemaker.model.FrameModel;

public class Neev_PIPGridAcivity extends Activity implements FrameDataLoaded, PIPDownloadListener {

    GridView pipgridview;
    public static final int RESULT_FROM_PIP_CAMERA = 1;
    public static final int RESULT_FROM_PIP_GALLERY = 2;
    public static final int RESULT_FROM_INSTA_CAMERA = 3;
    public static final int RESULT_FROM_INSTA_GALLERY = 4;
    /**
     * Static, so the path chosen in onCreate (external storage when mounted, else the app's files
     * directory) is visible outside this activity.
     */
    public static File mFileTemp;
    PIPFrameAdapter adapter;
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    LinearLayout llEditor;
    Uri selectedImageUri;
    ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView Gallery, camera;
    ImageLoader imgLoader;
    /**
     * Entries are never reordered; asset frames occupy indices 0 to assetData.length - 1, and
     * itemClickOnGrid depends on that.
     */
    ArrayList<FrameModel> frameList = new ArrayList<>();

    /**
     * Its length is the number of asset frames and marks where downloaded and remote frames begin
     * in frameList.
     */
    String assetData[];
    /**
     * Static and shared; onFrameLoaded rewrites SubCategory with spaces as %20, and later calls
     * see that form.
     */
    public static String Category = "";
    public static String SubCategory = "";
    PopupWindow pwindo;
    int screenHeight, screenWidth;
    int minselect, maxselect;
    InterstitialAd mInterstitialAd;
    DisplayMetrics displayMetrics;
    int fl_height, fl_width;
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neev_pip_img_grid);

        mInterstitialAd = new InterstitialAd(this);


        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // frame size scaled from a 720x1280 reference screen
        fl_height = 1100;
        fl_width = 710;

        // Multiplying before dividing keeps integer precision; on a 1080x1920 screen this gives
        // 1920*1100/1280 = 1650 high and 1080*710/720 = 1065 wide.
        fl_height = (screenHeight * fl_height) / 1280;
        fl_width = (screenWidth * fl_width) / 720;

        findById();

        Category = getString(R.string.main_category);
        SubCategory = getString(R.string.sub_category);

        // Must run before the downloaded folders are added so asset frames take the lowest grid
        // positions.
        getAssetPIPName();


        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state))
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        else
            mFileTemp = new File(getFilesDir(), "temp_photo.jpg");

        llEditor = (LinearLayout) findViewById(R.id.mainlin);


        // Each subdirectory here is one downloaded frame whose thumbnail is thumb.png inside it.
        File content = new File(getFilesDir() + "/" + SubCategory);

        if (!content.exists()) {
            content.mkdirs();
        }

        File[] files = content.listFiles();

        if (files != null) {
            for (File file : files) {
                frameList.add(new FrameModel("file://" + file.getAbsolutePath() + "/thumb.png", true));
            }
        }

        // Runs asynchronously; its results reach onFrameLoaded, which calls into the adapter.
        new GetFreams(Neev_PIPGridAcivity.this, pos).execute();

        // Must precede the adapter, which receives imgLoader in its constructor.
        initImageLoader();

        adapter = new PIPFrameAdapter(Neev_PIPGridAcivity.this, frameList, imgLoader);
        pipgridview.setAdapter(adapter);
    }

    /**
     * Reads the pip_thumbs listing only for its count, then overwrites each entry with the
     * index-based name, so thumbnails must be named 0.png up to n-1.png.
     */
    void getAssetPIPName() {
        try {
            assetData = getAssets().list("pip_thumbs");
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < assetData.length; i++) {
            assetData[i] = "pip_thumbs/" + i + ".png";
            frameList.add(new FrameModel("assets://" + assetData[i], true));
        }

    }

    /**
     * RGB_565 stores two bytes per pixel instead of four, and the weak memory cache lets the
     * collector reclaim thumbnails under pressure; the singleton's configuration is set here.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options);

        ImageLoaderConfiguration configuration = config.build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(configuration);
    }


    /**
     * Scales by screen density and rounds; for example 10 dp at density 2.75 gives 27.5, rounded
     * to 28 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources()
                .getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.density));
        return px;
    }

    /**
     * The back button goes through onBackPressed, which may show the interstitial, while the close
     * button finishes without an ad.
     */
    void findById() {
        pipgridview = (GridView) findViewById(R.id.PipGrid);
        TextView tv_title = (TextView) findViewById(R.id.txt_frame_title);
        tv_title.setText("Select PIP");
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "MONTSERRAT-REGULAR_1.TTF");
        tv_title.setTypeface(tf);

        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((Button) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        System.gc();

        finish();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }


    /**
     * Clears both caches of the shared ImageLoader, so thumbnails are loaded again on the next
     * visit.
     */
    @Override
    protected void onDestroy() {
        System.gc();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (imgLoader != null) {
            imgLoader.clearDiscCache();
            imgLoader.clearMemoryCache();
        }

        super.onDestroy();
    }


    /**
     * Available frames end the activity with RESULT_OK: asset frames return "fromAsset" and
     * "position", and downloaded frames return "dirPath", the folder holding thumb.png.
     * Unavailable frames start a download of the frame folder, whose URL is the thumbnail URL
     * without "/thumb.png".
     */
    public void itemClickOnGrid(int position) {
        FrameModel frameModel = frameList.get(position);
        File file = new File(frameModel.FramePath);
        if (frameModel.IsAvailable) {
            Intent intent = new Intent();
            if (position < assetData.length) {
                // Set before getImage, which builds its asset folder name from ImageUtill.pos.
                ImageUtill.pos = position;
                try {
                    // Stores how many files the asset folder pip/frame<position> holds; if listing
                    // fails, frmano keeps its previous value.
                    ImageUtill.frmano = getImage(getApplicationContext()).size();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                Intent asset = new Intent();

                // Cleared before returning an asset frame.
                ImageUtill.pipflag = false;
                asset.putExtra("fromAsset", true);
                asset.putExtra("position", position);
                setResult(RESULT_OK, asset);
                finish();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            } else {
                intent.putExtra("dirPath", file.getParentFile().getAbsolutePath());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            new DownloadPIPFrame(Neev_PIPGridAcivity.this, frameModel.FramePath.replace("/thumb.png", ""), SubCategory).execute();
        }

    }

    //open multiple image selection library
    private void getImages(Config config) {

        // The picker reads its configuration statically, so it is set before the activity starts.
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);
        if (image_uris != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    //images picked from the multiple image selection library
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode != RESULT_OK))
            return;
        else if (requestCode == INTENT_REQUEST_GET_IMAGES) {

            image_uris = data.getParcelableArrayListExtra("image_uris");
            if (image_uris != null) {
                ExifInterface ei = null;
                ImageUtill.img1 = image_uris.get(0);
                String imgUrl1 = image_uris.get(0).toString();

                try {
                    ei = new ExifInterface(imgUrl1);
                } catch (Exception e1) {
                }

                // A failed EXIF read leaves ei null, which is treated as an undefined orientation.
                int orientation1 = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                ImageUtill.b1 = BitmapCompression.decodeFile(new File(imgUrl1), fl_height, fl_width);
                ImageUtill.b1 = BitmapCompression.rotateBitmapnew(ImageUtill.b1, orientation1);

                if (image_uris.size() > 1) {
                    ImageUtill.img2 = image_uris.get(1);
                    String imgUrl2 = ImageUtill.img2.toString();
                    ei = null;
                    try {
                        ei = new ExifInterface(imgUrl2);
                    } catch (Exception e1) {
                    }

                    int orientation2 = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    ImageUtill.b2 = BitmapCompression.decodeFile(new File(imgUrl2), fl_height, fl_width);
                    ImageUtill.b2 = BitmapCompression.rotateBitmapnew(ImageUtill.b2, orientation2);
                }
                startActivity(new Intent(this, Neev_PIP_photo_Activity.class));
                finish();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        }
    }

    /**
     * Lists the asset folder pip/frame<ImageUtill.pos>; callers use only the number of entries.
     */
    private List<String> getImage(Context context) throws IOException {
        AssetManager assetManager = context.getAssets();
        String[] files = assetManager.list("pip" + "/frame" + ImageUtill.pos);
        return Arrays.asList(files);
    }

    @Override
    public void isInternetNotAvailable() {

    }

    @Override
    public void isOnline(boolean flag) {

    }

    /**
     * For each server directory name d, scans frameList for a frame whose parent folder is named
     * "frame" + d and appends a remote, unavailable entry only when none matches. For example,
     * directories {"2", "5"} with a downloaded frame2 folder add only frame5. Asset entries sit in
     * pip_thumbs, so they never match.
     */
    @Override
    public void onFrameLoaded(String[] directories) {
        Boolean flag = false;
        String thumbUrl = "";
        for (int i = 0; i < directories.length; i++) {
            for (FrameModel frameModel : frameList) {
                File path = new File(frameModel.FramePath);
                // The break keeps flag true once a match is found; without it later entries would
                // reset flag to false.
                if (path.getParentFile().getName().equals("frame" + directories[i])) {
                    flag = true;
                    break;
                } else flag = false;
            }
            if (!flag) {
                // After the first replacement no spaces remain, so repeating it on later entries
                // changes nothing.
                SubCategory = SubCategory.replaceAll(" ", "%20");
                thumbUrl = "http://www.frames.example/" + Category + "/" + SubCategory + "/frame" + directories[i] + "/thumb.png";
                frameList.add(new FrameModel(thumbUrl, false));
            }
        }
        adapter.notifyData(frameList);
    }

    @Override
    public void onDownloadStarted(String frameName) {

    }

    @Override
    public void onDownloadInterrupted() {

    }

    /**
     * Returns the downloaded folder in the same "dirPath" extra as a tap on an already downloaded
     * frame.
     */
    @Override
    public void onDownloadCompleted(String dirPath) {
        Intent intent = new Intent();
        intent.putExtra("dirPath", dirPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
