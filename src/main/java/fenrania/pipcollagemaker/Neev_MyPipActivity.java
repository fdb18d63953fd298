/*
 * Lists the app's saved JPEG images in a grid and opens a chosen one in Neev_ShareImageActivity.
 * onCreate scans the external-storage folder named after the app, sorts the paths in reverse
 * string order, and hands them with the shared ImageLoader to MyPIPGallaryAdapter. An interstitial
 * ad loads at start and is shown, if ready, when leaving through back. The keep-screen-on flag is
 * held while the screen exists, and the image caches are cleared on destroy.
 */
package fenrania.pipcollagemaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import fenrania.pipcollagemaker.adapter.CutPasteMainImageAdapter;
import fenrania.pipcollagemaker.adapter.MyPIPGallaryAdapter;

public class Neev_MyPipActivity extends Activity {
    public static final int RESULT_FROM_DELETE_PIP = 1;
    ImageView btnBack;
    GridView gdImageList;
    MyPIPGallaryAdapter imageadapter;
    ArrayList<String> imgList;
    ImageLoader imgLoader;
    boolean isAddShow = false;
    InterstitialAd mInterstitialAd;
    TextView txt_frame_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neev_my_pip);
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mInterstitialAd.loadAd(adRequest);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findById();
        initImageLoader();
        // The folder path is the external storage root joined with the app_name string resource.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
        this.imgList = new ArrayList<>();
        File dirpic = new File(path);
        if (dirpic.exists()) {
            // list() returns null when the directory cannot be read, hence the check; a missing
            // folder just leaves the list empty.
            String[] fList = dirpic.list();
            if (fList != null) {
                for (String str : fList) {
                    File file = new File(dirpic.getAbsolutePath() + "/" + str);
                    // endsWith("jpg") matches any name ending in those letters, for example
                    // photo.jpg but not photo.jpeg or photo.JPG.
                    if (file.getName().endsWith("jpg")) {
                        this.imgList.add(file.getAbsolutePath());
                    }
                }
            }
        }
        // Paths are sorted in descending string order, for example /dir/b.jpg before /dir/a.jpg.
        Collections.sort(this.imgList, Collections.reverseOrder());
        this.imageadapter = new MyPIPGallaryAdapter(this, this.imgList, this.imgLoader);
        this.gdImageList.setAdapter(this.imageadapter);
    }

    /**
     * Opens the share screen for one image, passing its path and grid position; the position is
     * meant to come back in the result so the item can be removed.
     */
    public void callIntent(int postion, String optional_path) {
        this.isAddShow = false;
        Intent intentImages = new Intent(getApplicationContext(), Neev_ShareImageActivity.class);
        intentImages.putExtra("ImagePath", "" + optional_path);
        intentImages.putExtra("position", postion);
        intentImages.putExtra("isAddShow", this.isAddShow);
        intentImages.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentImages.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intentImages, 1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK removes an item, and the returned position indexes
        // the adapter's list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The position defaults to 0 when the extra is missing.
            int postion = data.getIntExtra("position", 0);
            this.imageadapter.remove(postion);
            this.isAddShow = false;
        }
    }

    private void initImageLoader() {
        Log.d("test", "init image loader");
        // Each image fades in over 400 ms and is cached in memory and on disk; RGB_565 halves
        // bitmap memory compared with ARGB_8888.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
        // WeakMemoryCache lets cached bitmaps be reclaimed once nothing else holds them.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        this.imgLoader = ImageLoader.getInstance();
        this.imgLoader.init(config);
    }

    /**
     * Alternative listing through MediaStore: it queries images whose bucket display name equals
     * the app name, newest datetaken first, and shows them through CutPasteMainImageAdapter on
     * gallery_grid.
     */
    private void getMedia() {
        this.gdImageList = (GridView) findViewById(R.id.gallery_grid);
        String[] projection = {"_id", "_data", "bucket_id"};
        String folder = getResources().getString(R.string.app_name);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_display_name = ?", new String[]{folder}, "datetaken DESC");
        Log.d("image adapter", cursor.getCount() + " images found");
        CutPasteMainImageAdapter mAdapter = new CutPasteMainImageAdapter(getApplicationContext(), cursor);
        this.gdImageList.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it finished loading, and finish() runs either way, so the
        // activity closes behind the ad.
        if (this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        }
        finish();
    }

    void findById() {
        this.txt_frame_title = (TextView) findViewById(R.id.txt_frame_title);
        Typeface font = Typeface.createFromAsset(getAssets(), "MONTSERRAT-REGULAR_1.TTF");
        this.txt_frame_title.setTypeface(font);
        this.gdImageList = (GridView) findViewById(R.id.gdImageList);
        this.btnBack = (ImageView) findViewById(R.id.btnBack);
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button goes through onBackPressed, so it gets the same ad
                // handling as the system back key.
                Neev_MyPipActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both caches are cleared on destroy, so reopening the screen decodes the thumbnails from
        // the files again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.imgLoader != null) {
            this.imgLoader.clearDiscCache();
            this.imgLoader.clearMemoryCache();
        }
        super.onDestroy();
    }

    /**
     * Background version of the folder scan in onCreate: it shows a non-cancellable progress
     * dialog, rebuilds imgList off the UI thread, then sorts the list and sets a new adapter.
     */
    class loadPipImage extends AsyncTask<Void, Void, Boolean> {
        Cursor ecursor = null;
        ProgressDialog pd = null;

        @Override
        protected void onPreExecute() {
            // No dialog is created if the activity is already finishing; onPostExecute checks for
            // null before dismissing.
            if (!Neev_MyPipActivity.this.isFinishing()) {
                this.pd = new ProgressDialog(Neev_MyPipActivity.this);
                this.pd.setMessage("Loading...");
                this.pd.setCancelable(false);
                this.pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Neev_MyPipActivity.this.getResources().getString(R.string.app_name);
            Neev_MyPipActivity.this.imgList = new ArrayList<>();
            File dirpic = new File(path);
            if (dirpic.exists()) {
                String[] fList = dirpic.list();
                if (fList != null) {
                    for (String str : fList) {
                        File file = new File(dirpic.getAbsolutePath() + "/" + str);
                        if (file.getName().endsWith("jpg")) {
                            Neev_MyPipActivity.this.imgList.add(file.getAbsolutePath());
                        }
                    }
                }
                // Both paths return true, and onPostExecute does not read the result.
                return true;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (this.pd != null && this.pd.isShowing()) {
                this.pd.dismiss();
            }
            // The same reverse string sort as in onCreate, done on the UI thread before the
            // adapter is replaced.
            Collections.sort(Neev_MyPipActivity.this.imgList, Collections.reverseOrder());
            Neev_MyPipActivity.this.imageadapter = new MyPIPGallaryAdapter(Neev_MyPipActivity.this, Neev_MyPipActivity.this.imgList, Neev_MyPipActivity.this.imgLoader);
            Neev_MyPipActivity.this.gdImageList.setAdapter(Neev_MyPipActivity.this.imageadapter);
        }
    }
}
