/*
 * Runs the start screen of the picture-in-picture app: buttons lead to the PIP editor, a
 * saved-images screen, a collage screen and a mirror screen, and an interstitial ad is shown after
 * a tap when one has loaded. The PIP and mirror buttons set from_pip and open a popup offering
 * camera or gallery. The popup picks a request code from from_pip, and onActivityResult uses that
 * code to prepare the shared static mFileTemp or a file path and then opens the matching editor.
 * When the device is online, GetImagebennerIcon fetches package lists in the background and keeps
 * only apps that are not installed, in static lists of Java_Grid_Utils. SimpleAdapter shows them
 * in a one-row grid whose width setDynamicWidth sets, and initImageLoader must run before any row
 * is drawn.
 */
package fenrania.pipcollagemaker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import fenrania.onlineicon.Java_AppStatusBanner;
import fenrania.onlineicon.Java_ConstantsBanner;
import fenrania.onlineicon.Java_Grid_Utils;
import fenrania.onlineicon.Java_Request_clickcounter;
import fenrania.onlineicon.Java_URLsearchBanner;
import fenrania.pipcollagemaker.activities.MainActivity;
import fenrania.pipcollagemaker.bitmapUtils.ImageUtill;
import fenrania.pipcollagemaker.mirroreffect.Const;
import fenrania.pipcollagemaker.mirroreffect.MirrorContainer;

public class Neev_StartPip extends Activity {

    /**
     * Request codes for startActivityForResult: 1 and 3 are camera captures and 2 and 4 are
     * gallery picks, with 1 and 2 serving the PIP flow and 3 and 4 the mirror flow;
     * onActivityResult switches on them.
     */
    public static final int RESULT_FROM_PIP_CAMERA = 1;
    public static final int RESULT_FROM_PIP_GALLERY = 2;
    public static final int RESULT_FROM_INSTA_CAMERA = 3;
    public static final int RESULT_FROM_INSTA_GALLERY = 4;
    /**
     * Public and static, so it is shared across instances and readable from other classes.
     * onCreate sets it to temp_photo.jpg on external storage when mounted, else in the app's
     * private files directory; camera intents write the capture here and the PIP gallery path
     * re-encodes the picked image into it.
     */
    public static File mFileTemp;
    //Bitmap to store original image
    Bitmap OrientationImage;
    Uri selectedImageUri;
    ImageView camera, btnmirror, photoCollage;
    ImageView my_pip, StartPIP;
    ImageView StartMyImage;
    ImageView startClassic;
    Context ctx;
    PopupWindow pwindo;
    ImageView Gallery;
    /**
     * True when the popup was opened from the PIP button and false from the mirror button; the
     * popup's listeners read it to choose between codes 1 and 2 or 3 and 4.
     */
    boolean from_pip;
    String pictureImagePath;
    ArrayList<String> imgList;
    InterstitialAd mInterstitialAd;
    // Permission
    private static final String[] PERMISSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };
    // Parsing Grid start
    RelativeLayout add_scroll;
    GridView gridViewapps;
    SimpleAdapter adapter;
    ImageLoader imgLoader;
    DisplayImageOptions imgoptions;
    LinearLayout llEditor;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while this screen is showing; onStop and onDestroy clear the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.start_main);
        //ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest1);

        // eof ads

        turnPermiss();

        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
        } else {
            mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
        }

        ctx = this;
        my_pip = (ImageView) findViewById(R.id.my_pip);

        my_pip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                from_pip = true;
                // Clears the three images and the URI held statically in ImageUtill, so the editor
                // does not reuse pictures from an earlier session.
                ImageUtill.img1 = null;
                ImageUtill.img2 = null;
                ImageUtill.img3 = null;
                ImageUtill.selectedImageUri = null;
                // A downloaded frame of an earlier session gives way to the first asset frame.
                if (!Neev_PIP_photo_Activity.isFromAsset) {
                    Neev_PIP_photo_Activity.isFromAsset = true;
                    ImageUtill.pos = 0;
                    ImageUtill.frmano = 0;
                }
                show_popup();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });
        StartMyImage = (ImageView) findViewById(R.id.btn_myImage);
        //open existing image
        StartMyImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the saved-image screen directly, without the camera or gallery popup.
                Intent pickImage = new Intent(Neev_StartPip.this, Neev_MyPipActivity.class);
                startActivity(pickImage);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        photoCollage = (ImageView) findViewById(R.id.my_photo);
        photoCollage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickImage = new Intent(Neev_StartPip.this, MainActivity.class);
                startActivity(pickImage);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        btnmirror = (ImageView) findViewById(R.id.btnmirror);
        btnmirror.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // no need to check SDcard mounting

                from_pip = false;
                show_popup();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        //Adview
        add_scroll = (RelativeLayout) findViewById(R.id.add_scroll);
        // Hidden until the online check passes, so an offline start shows no empty strip.
        add_scroll.setVisibility(View.GONE);
        //Parsing
        gridViewapps = (GridView) findViewById(R.id.gridViewapps);
        // When Java_Grid_Utils.load is already true, the lists kept statically from an earlier
        // fetch are shown at once; otherwise a fetch starts and load is set. A fetch also starts
        // after either branch, and its onPostExecute replaces the grid when it finds packages. Any
        // exception is swallowed and the strip stays visible.
        if (Java_AppStatusBanner.getInstance(this).isOnline(this)) {

            add_scroll.setVisibility(View.VISIBLE);
            try {
                // Must come before any adapter is created, since SimpleAdapter.getView loads every
                // icon through imgLoader.
                initImageLoader(this);

                if (Java_Grid_Utils.load) {
                    // One column per package keeps every icon in a single row, which
                    // setDynamicWidth then widens the grid to hold.
                    gridViewapps.setNumColumns(Java_Grid_Utils.packArr.size());

                    adapter = new SimpleAdapter();
                    gridViewapps.setAdapter(adapter);
                    setDynamicWidth(gridViewapps);

                } else {

                    new GetImagebennerIcon().execute();
                    Java_Grid_Utils.load = true;
                }
                new GetImagebennerIcon().execute();
            } catch (Exception e) {
            }

        } else {
            add_scroll.setVisibility(View.GONE);
            Toast.makeText(this, "Please connect to Internet",
                    Toast.LENGTH_SHORT).show();
        }

    }

    //Api-23
    public void turnPermiss() {
        // Runtime permissions exist only from API 23; on older versions they are granted at
        // install, so nothing is asked. The request uses code 1 and asks for all three again even
        // if only one is missing. onRequestPermissionsResult does nothing beyond the default, so
        // the screen carries on whether or not they are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = Neev_StartPip.checkPermission(PERMISSION, Neev_StartPip.this);
            // permission is not granted
            if (permission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSION, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Adds up the result of each check. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so
     * the sum is 0 only when every permission is granted; with one of three denied it is -1, which
     * the caller treats as not granted. An empty array gives 0.
     */
    public static int checkPermission(String[] permission, Context context) {
        int result = 0;
        for (String s : permission) {
            result += ContextCompat.checkSelfPermission(context, s);
        }
        return result;
    }

    //Api-23 End

    private void setDynamicWidth(GridView gridView) {
        // Sizes the grid to hold all items side by side, using the width of one measured item
        // times the item count. For example, an item measuring 240 px with 5 items gives a width
        // of 1200 px. It assumes every item is as wide as the first.
        ListAdapter gridViewAdapter = gridView.getAdapter();

        if (gridViewAdapter == null || gridViewAdapter.getCount() == 0) {
            // pre-condition
            return;
        }

        int totalWidth = 0;

        int itemCount = gridViewAdapter.getCount();
        // Position 0 is inflated only to measure a sample width.
        View listItem = gridViewAdapter.getView(0, null, gridView);
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the item reports its natural
        // size rather than one limited by the grid.
        listItem.measure(0, 0);
        totalWidth = listItem.getMeasuredWidth() * itemCount;

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Changing the existing params and setting them back makes the grid request a new layout
        // with the new width.
        params.width = totalWidth;

        gridView.setLayoutParams(params);
    }

    /**
     * Shows a full-screen popup with gallery and camera choices; each choice starts an activity
     * for a result, using a code picked by from_pip, and dismisses the popup.
     */
    public void show_popup() {
        LayoutInflater inflater = (LayoutInflater) Neev_StartPip.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_popup, null);
        final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
        LinearLayout ll = (LinearLayout) layout.findViewById(R.id.popup);

        ImageView open_gallery = (ImageView) layout.findViewById(R.id.popup_gallery);
        open_gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from_pip) {
                    // Both branches launch the same image picker and differ only in the request
                    // code, which decides the editor that onActivityResult opens.
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent,
                            RESULT_FROM_PIP_GALLERY);
                    popup.dismiss();
                } else {

                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent,
                            RESULT_FROM_INSTA_GALLERY);
                    popup.dismiss();
                    popup.dismiss();

                }
            }
        });
        ImageView open_camera = (ImageView) layout.findViewById(R.id.popup_camera);
        open_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from_pip) {
                    try {
                        // The pause runs on the UI thread, so the screen does not respond for that
                        // half second before the camera opens.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes the full-size photo to mFileTemp rather than returning
                    // it in the result intent, so the code 1 result opens the editor without
                    // reading data.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mFileTemp));
                    startActivityForResult(intent, RESULT_FROM_PIP_CAMERA);
                    popup.dismiss();
                } else {
                    // The mirror flow's camera path is openBackCamera, which matches the PIP
                    // branch except for its request code.
                    openBackCamera();
                    popup.dismiss();
                }


            }


        });

    }

    private void openBackCamera() {
        //Opening camera to take background
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(mFileTemp));
        // Code 3 makes onActivityResult open MirrorContainer once the photo has been written to
        // mFileTemp.
        startActivityForResult(intent, RESULT_FROM_INSTA_CAMERA);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result is ignored, so backing out of the camera or the picker
        // leaves this screen as it was. Camera results never read the intent data.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_PIP_CAMERA:
                    // Sets ImageUtill's shared state before the editor starts: flag false and no
                    // URI for a camera capture, whose image is already in mFileTemp.
                    ImageUtill.flag = false;
                    ImageUtill.selectedImageUri = null;
                    startActivity(new Intent(Neev_StartPip.this,
                            Neev_PIP_photo_Activity.class));
                    break;

                case RESULT_FROM_PIP_GALLERY:
                    // The picked image is decoded, copied into a mutable ARGB_8888 bitmap and
                    // written as a quality-90 JPEG into mFileTemp, the same file a camera capture
                    // uses. The URI also goes to the editor as the imgUri extra.
                    ImageUtill.flag = true;
                    Uri selectedImageUri = data.getData();

                    try {
                        Bitmap b = useImage(selectedImageUri);
                        b = b.copy(Bitmap.Config.ARGB_8888, true);
                        FileOutputStream out = new FileOutputStream(mFileTemp);
                        try {
                            b.compress(Bitmap.CompressFormat.JPEG, 90,
                                    out);
                            out.flush();
                        } finally {
                            // Closing in finally releases the file even when compress or flush
                            // throws; the outer catch then skips opening the editor.
                            out.close();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        // The editor would open a stale or missing mFileTemp.
                        break;
                    }
                    Intent k = new Intent(Neev_StartPip.this,
                            Neev_PIP_photo_Activity.class);
                    k.putExtra("imgUri", selectedImageUri.toString());
                    startActivity(k);
                    break;

                case RESULT_FROM_INSTA_CAMERA:
                    // Const.chek is false for the camera case and true for the gallery case below;
                    // here MirrorContainer is opened with no picture extra.
                    ImageUtill.selectedImageUri = null;
                    Const.chek = false;
                    startActivity(new Intent(Neev_StartPip.this,
                            MirrorContainer.class));
                    break;

                case RESULT_FROM_INSTA_GALLERY:
                    Const.chek = true;
                    Uri selectedImage = data.getData();
                    // Resolves the picked content URI to a file path through the DATA column. If
                    // the query returns no cursor, no row or no DATA column, no screen is opened.
                    String[] filePath = { MediaStore.Images.Media.DATA };
                    Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
                    if (c != null) {
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        String picturePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
                        c.close();
                        if (picturePath != null) {
                            Intent photoPickerIntent = new Intent(getApplicationContext(), MirrorContainer.class);
                            photoPickerIntent.putExtra("picture", picturePath);
                            startActivity(photoPickerIntent);
                        }
                    }

                    break;
            }
        }
    }

    // utility call for fetching Image
    public Bitmap useImage(Uri selectedImageUri)
            throws FileNotFoundException, IOException {
        // Decodes the whole image at full resolution through the content resolver; a missing or
        // unreadable URI throws, and the caller catches it.
        return MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                selectedImageUri);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Ending any action mode closes this whole screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit popup activity on top instead of finishing this screen.
        startActivity(new Intent(this, Neev_Exit_Popup.class));
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        // imgLoader is set only when the online branch ran initImageLoader, so it can be null
        // here; when it is set, both the disc and memory icon caches are cleared.
        if (imgLoader != null) {
            imgLoader.clearDiscCache();
            imgLoader.clearMemoryCache();
        }
    }

    //********* Check Exist APP **************/
    private boolean checkPackageExist(String pack) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed. Any
        // exception here is treated as not installed.
        boolean isExist = false;

        PackageManager pkManager = getPackageManager();
        try {
            // Check if package exists or not. If not then code
            // in catch block will be called
            pkManager.getPackageInfo(pack, PackageManager.GET_META_DATA);

            isExist = true;
        } catch (Exception e) {
            isExist = false;
        }
        return isExist;
    }

    // Get app package name from server
    public class GetImagebennerIcon extends AsyncTask<Void, Void, Boolean> {
        // Filled off the UI thread and handed to the grid on it, so a grid already showing the
        // last lists never reads them half-filled.
        ArrayList<String> namearr, packArr;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the static PACKAGE_NAME is in place
            // before the fetch starts.
            Java_ConstantsBanner.PACKAGE_NAME = getResources().getString(
                    R.string.packagename2);
        }

        @Override
        public Boolean doInBackground(Void... aVoid) {
            // Runs off the UI thread. The title loop below walks the name array but reads the
            // package array at the same index, so both arrays are expected to share order and
            // length.
            Java_URLsearchBanner bannerSearch = new Java_URLsearchBanner();
            Java_ConstantsBanner.apppackagtenamelistbenner = bannerSearch
                    .get_app_packagename_listbanner_icon();
            Java_ConstantsBanner.appnamelistbanner = bannerSearch.get_app_packagename_listbanner();

            // icon
            namearr = new ArrayList<String>();

            packArr = new ArrayList<String>();

            // A null package array returns false, and onPostExecute then leaves the lists and the
            // grid unchanged.
            if (Java_ConstantsBanner.apppackagtenamelistbenner != null) {
                for (int i = 0; i < Java_ConstantsBanner.apppackagtenamelistbenner.length; i++) {

                    // Lists only apps that are not installed on this device; for example, of three
                    // fetched packages with one installed, packArr keeps two.
                    if (!checkPackageExist(Java_ConstantsBanner.apppackagtenamelistbenner[i])) {
                        packArr.add(Java_ConstantsBanner.apppackagtenamelistbenner[i]);

                    }

                }


                // Each name is kept or dropped with the package at its index, so the title list
                // stays aligned with the icon list.
                for (int i = 0; i < Java_ConstantsBanner.appnamelistbanner.length; i++) {
                    if (!checkPackageExist(Java_ConstantsBanner.apppackagtenamelistbenner[i]))
                        namearr.add(Java_ConstantsBanner.appnamelistbanner[i]);
                }

                // True means at least one uninstalled package remains to show.
                if (packArr.size() > 0)
                    return true;
                else
                    return false;
            } else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Records the outcome in a static field. The lists and the grid are replaced only
            // when there is something to show.
            Java_Grid_Utils.packageisLoad = aBoolean;

            if (aBoolean) {
                Java_Grid_Utils.namearr = namearr;
                Java_Grid_Utils.packArr = packArr;
                gridViewapps.setNumColumns(Java_Grid_Utils.packArr.size());
                adapter = new SimpleAdapter();
                gridViewapps.setAdapter(adapter);
                setDynamicWidth(gridViewapps);
            }
        }
    }


    class SimpleAdapter extends BaseAdapter {

        int width = 0;

        private class ViewHolder {
            // icon
            LinearLayout ll_row;

            TextView tvTitle;
            ImageView imageView, img;
            Button btndownload;
        }

        /**
         * Builds display options shared by every row: a transparent placeholder while loading,
         * caching in memory and on disc, and RGB_565 bitmaps, which take 2 bytes per pixel instead
         * of 4 for ARGB_8888.
         */
        private SimpleAdapter() {
            imgoptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(android.R.color.transparent)
                    .cacheInMemory().cacheOnDisc()
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            width = getResources().getDisplayMetrics().widthPixels / 3;
        }

        @Override
        public int getCount() {

            // Reads the static list at call time, so replacing Java_Grid_Utils.packArr changes
            // what the grid reports on its next layout.
            return Java_Grid_Utils.packArr.size();
        }

        @Override
        public Object getItem(int position) {
            return Java_Grid_Utils.packArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Picks frm0, frm1 or frm2 at random on every call, so a row drawn again can show a
            // different drawable. The resource is looked up by name with getIdentifier and decoded
            // each time.
            int pos = new Random().nextInt(3);
            String uri = getPackageName() + ":drawable/frm" + pos;
            int imageResource = getResources().getIdentifier(uri, null, null);
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), imageResource);

            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // New rows are inflated and their views cached in a ViewHolder tag; recycled rows
            // reuse the tag and skip the findViewById lookups.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.java_row_online_applist_home, null);

                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                holder.btndownload = (Button) convertView.findViewById(R.id.btn_install);
                holder.ll_row = (LinearLayout) convertView.findViewById(R.id.ll_row);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();


            }

            // The icon URL is the base string resource, then the package name, then .png; for
            // package a.b.c it ends in a.b.c.png.
            String imgurl = getResources().getString(R.string.addUrl1icon) + Java_Grid_Utils.packArr.get(position) + ".png";

            // Loaded asynchronously through imgLoader with the shared options, which needs
            // initImageLoader to have run first.
            imgLoader.displayImage(imgurl, holder.imageView, imgoptions);

            Animation anim = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.icon_anim);
            holder.imageView.startAnimation(anim);

            // setSelected(true) is what starts a marquee scroll on a TextView whose layout uses
            // marquee ellipsizing.
            holder.tvTitle.setSelected(true);
            // The same index works in namearr and packArr because both are filtered with the same
            // installed check at each index.
            holder.tvTitle.setText("" + Java_Grid_Utils.namearr.get(position));

            holder.img.setImageBitmap(bmp);

            // The install button and the row behave the same way: build a market-scheme store
            // link, start a Java_Request_clickcounter with the package, this app's package and
            // icon, then launch. The counter starts before startActivity, so it runs even if no
            // app handles the market link; that exception is swallowed and nothing else happens.
            holder.btndownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + Java_Grid_Utils.packArr.get(position)));

                        Java_Request_clickcounter l = new Java_Request_clickcounter(Java_Grid_Utils.packArr.get(position), getPackageName(), "icon");
                        l.execute();

                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + Java_Grid_Utils.packArr.get(position)));


                        Java_Request_clickcounter l = new Java_Request_clickcounter(Java_Grid_Utils.packArr.get(position), getPackageName(), "icon");
                        l.execute();

                        startActivity(intent);


                    } catch (Exception e) {

                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Initialize the images caching and loading engine
     */
    public void initImageLoader(Context context) {


        // Configures the shared loader: threads at priority 3, which is NORM_PRIORITY 5 minus 2,
        // so UI work comes first. It keeps one cached size per image in memory, uses MD5-hashed
        // disc file names, and loads in LIFO order so the most recently requested icons come
        // first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();


        // getInstance returns the process-wide singleton, so this configuration applies to every
        // user of ImageLoader in the app.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

}
