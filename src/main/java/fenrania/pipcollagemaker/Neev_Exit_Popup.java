/*
 * Shows the exit confirmation screen with a banner ad and, when online, one horizontal row of
 * promoted apps fetched from the network. Yes sends the user to the home screen and closes the
 * task's activities; no opens the start screen. GetImagebennerIcon builds package and title lists
 * in the background, drops apps already installed, and publishes both into static lists in
 * Java_Grid_Utils. SimpleAdapter reads those static lists on every call, so they must be set
 * before the grid gets an adapter.
 */
package fenrania.pipcollagemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import fenrania.onlineicon.Java_AppStatusBanner;
import fenrania.onlineicon.Java_ConstantsBanner;
import fenrania.onlineicon.Java_Grid_Utils;
import fenrania.onlineicon.Java_Request_clickcounter;
import fenrania.onlineicon.Java_URLsearchBanner;

public class Neev_Exit_Popup extends Activity {
    public static final int RESULT_FROM_INSTA_CAMERA = 3;
    public static final int RESULT_FROM_INSTA_GALLERY = 4;
    public static final int RESULT_FROM_PIP_CAMERA = 1;
    public static final int RESULT_FROM_PIP_GALLERY = 2;
    public static File mFileTemp;
    ImageView Gallery;
    Bitmap OrientationImage;
    ImageView StartMyImage;
    ImageView StartPIP;
    SimpleAdapter adapter;
    RelativeLayout add_scroll;
    ImageView btnmirror;
    ImageView camera;
    Context ctx;
    boolean from_pip;
    GridView gridViewapps;
    ImageLoader imageLoader;
    ArrayList<String> imgList;
    ImageLoader imgLoader;
    DisplayImageOptions imgoptions;
    LinearLayout llEditor;
    ImageView my_pip;
    ImageButton no;
    ImageView photoCollage;
    PopupWindow pwindo;
    Uri selectedImageUri;
    ImageView startClassic;
    ImageButton yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit__popup);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        this.add_scroll = (RelativeLayout) findViewById(R.id.add_scroll);
        // The app row stays hidden unless the online check below passes.
        this.add_scroll.setVisibility(View.GONE);
        this.gridViewapps = (GridView) findViewById(R.id.gridViewapps);
        if (Java_AppStatusBanner.getInstance(this).isOnline(this)) {
            this.add_scroll.setVisibility(View.VISIBLE);
            try {
                initImageLoader(this);
                // When Java_Grid_Utils.load is set, the static lists may already hold an earlier
                // fetch, so the grid is built from them at once; otherwise a fetch is started and
                // the flag is set.
                if (Java_Grid_Utils.load) {
                    // One column per package keeps every icon in a single row, and setDynamicWidth
                    // then widens the grid to fit them all.
                    this.gridViewapps.setNumColumns(Java_Grid_Utils.packArr.size());
                    this.adapter = new SimpleAdapter();
                    this.gridViewapps.setAdapter(this.adapter);
                    setDynamicWidth(this.gridViewapps);
                } else {
                    new GetImagebennerIcon().execute();
                    Java_Grid_Utils.load = true;
                }
                // This fetch runs whichever branch was taken; when it succeeds, onPostExecute
                // rebuilds the adapter from the new lists.
                new GetImagebennerIcon().execute();
            } catch (Exception e) {
            }
        } else {
            this.add_scroll.setVisibility(View.GONE);
            Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
        this.yes = (ImageButton) findViewById(R.id.yes);
        this.no = (ImageButton) findViewById(R.id.No);
        this.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the home screen before finishAffinity makes the app look closed instead
                // of falling back to an earlier screen.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Neev_Exit_Popup.this.startActivity(startMain);
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                Neev_Exit_Popup.this.finishAffinity();
            }
        });
        this.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start screen is launched without finishing this one, so this popup stays on
                // the back stack.
                Intent intent = new Intent(Neev_Exit_Popup.this, Neev_StartPip.class);
                Neev_Exit_Popup.this.startActivity(intent);
            }
        });
    }

    // Sizes the grid to hold all items side by side in one row.
    private void setDynamicWidth(GridView gridView) {
        ListAdapter gridViewAdapter = gridView.getAdapter();
        if (gridViewAdapter == null || gridViewAdapter.getCount() == 0) {
            return;
        }
        int gridViewAdapterCount = gridViewAdapter.getCount();
        // Only the first item is measured, and its width is multiplied by the count, which assumes
        // equal widths; for example, a 120 px item with 5 packages gives a 600 px grid.
        View listItem = gridViewAdapter.getView(0, null, gridView);
        // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural width.
        listItem.measure(0, 0);
        int totalWidth = listItem.getMeasuredWidth() * gridViewAdapterCount;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = totalWidth;
        gridView.setLayoutParams(params);
    }

    /**
     * Adapter over the static Java_Grid_Utils lists: position n shows the icon fetched for
     * packArr[n], the title namearr[n] and a randomly picked frame drawable.
     */
    class SimpleAdapter extends BaseAdapter {
        int width = 0;

        /**
         * Also sets the activity-wide display options used for every icon: transparent while
         * loading, cached in memory and on disk, and decoded as RGB_565, which uses 2 bytes per
         * pixel instead of 4.
         */
        private SimpleAdapter() {
            Neev_Exit_Popup.this.imgoptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
            // A third of the screen width, for example 360 on a 1080-pixel-wide display.
            this.width = Neev_Exit_Popup.this.getResources().getDisplayMetrics().widthPixels / 3;
        }

        @Override
        public int getCount() {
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

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            // nextInt(3) yields 0, 1 or 2, so each bind picks frm0, frm1 or frm2 by name, and the
            // frame can change whenever a row is rebound.
            int randomNum = new Random().nextInt(3);
            String mPackageName = Neev_Exit_Popup.this.getPackageName();
            // getIdentifier looks the drawable up by its package-qualified name string and returns
            // 0 when no such resource exists.
            int imageResource = Neev_Exit_Popup.this.getResources().getIdentifier(mPackageName + ":drawable/frm" + randomNum, null, null);
            Bitmap bmp = BitmapFactory.decodeResource(Neev_Exit_Popup.this.getResources(), imageResource);
            ViewHolder viewHolder;
            LayoutInflater layoutInflater = (LayoutInflater) Neev_Exit_Popup.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Views are looked up once per inflated row and reused through the tag when the grid
            // recycles convertView.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.java_row_online_applist_home, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.icon);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                viewHolder.btndownload = (Button) convertView.findViewById(R.id.btn_install);
                viewHolder.ll_row = (LinearLayout) convertView.findViewById(R.id.ll_row);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The icon URL is the addUrl1icon string resource followed by the package name and
            // ".png".
            String path = Neev_Exit_Popup.this.getResources().getString(R.string.addUrl1icon) + Java_Grid_Utils.packArr.get(position) + ".png";
            Neev_Exit_Popup.this.imgLoader.displayImage(path, viewHolder.imageView, Neev_Exit_Popup.this.imgoptions);
            Animation myAnimation = AnimationUtils.loadAnimation(Neev_Exit_Popup.this.getApplicationContext(), R.anim.icon_anim);
            viewHolder.imageView.startAnimation(myAnimation);
            // setSelected(true) is what starts a marquee scroll, if the row's title view is set to
            // use one.
            viewHolder.tvTitle.setSelected(true);
            // namearr is read at the same position as packArr, so the two lists must stay aligned
            // index by index.
            viewHolder.tvTitle.setText("" + Java_Grid_Utils.namearr.get(position));
            viewHolder.img.setImageBitmap(bmp);
            viewHolder.btndownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + Java_Grid_Utils.packArr.get(position)));
                        new Java_Request_clickcounter(Java_Grid_Utils.packArr.get(position), Neev_Exit_Popup.this.getPackageName(), "icon").execute();
                        Neev_Exit_Popup.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            // Tapping anywhere on the item does the same as the button.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + Java_Grid_Utils.packArr.get(position)));
                        new Java_Request_clickcounter(Java_Grid_Utils.packArr.get(position), Neev_Exit_Popup.this.getPackageName(), "icon").execute();
                        Neev_Exit_Popup.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            Button btndownload;
            ImageView imageView;
            ImageView img;
            LinearLayout ll_row;
            TextView tvTitle;
        }
    }

    /**
     * Reports whether a package is installed: getPackageInfo throws for unknown packages, and that
     * throw maps to false.
     */
    private boolean checkPackageExist(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fetches the promoted app lists off the UI thread and hands them to the grid; the results are
     * kept in static fields of Java_ConstantsBanner and Java_Grid_Utils, so they outlast this
     * activity.
     */
    public class GetImagebennerIcon extends AsyncTask<Void, Void, Boolean> {
        // Filled off the UI thread and handed to the grid on it, so a grid already showing the
        // last lists never reads them half-filled.
        ArrayList<String> namearr, packArr;

        @Override
        protected void onPreExecute() {
            // This is set on the UI thread here so the static value is in place before
            // doInBackground begins the fetch.
            Java_ConstantsBanner.PACKAGE_NAME = Neev_Exit_Popup.this.getResources().getString(R.string.packagename2);
        }

        @Override
        public Boolean doInBackground(Void... args) {
            Java_URLsearchBanner bannerSearch = new Java_URLsearchBanner();
            // Both arrays are stored in shared statics, and packages and names are expected at
            // matching indexes.
            Java_ConstantsBanner.apppackagtenamelistbenner = bannerSearch.get_app_packagename_listbanner_icon();
            Java_ConstantsBanner.appnamelistbanner = bannerSearch.get_app_packagename_listbanner();
            namearr = new ArrayList<>();
            packArr = new ArrayList<>();
            // A null package array means the fetch returned nothing, and the task reports false.
            if (Java_ConstantsBanner.apppackagtenamelistbenner != null) {
                for (int i = 0; i < Java_ConstantsBanner.apppackagtenamelistbenner.length; i++) {
                    // Installed apps are dropped, so only apps the user does not have are
                    // promoted.
                    if (!Neev_Exit_Popup.this.checkPackageExist(Java_ConstantsBanner.apppackagtenamelistbenner[i])) {
                        packArr.add(Java_ConstantsBanner.apppackagtenamelistbenner[i]);
                    }
                }
                // Each name is kept only if the package at the same index is not installed, which
                // keeps namearr aligned with packArr; for example, if package 1 of 3 is installed,
                // both lists keep entries 0 and 2.
                for (int i = 0; i < Java_ConstantsBanner.appnamelistbanner.length; i++) {
                    if (!Neev_Exit_Popup.this.checkPackageExist(Java_ConstantsBanner.apppackagtenamelistbenner[i])) {
                        namearr.add(Java_ConstantsBanner.appnamelistbanner[i]);
                    }
                }
                // The result is true only when at least one uninstalled package remains; false
                // leaves the grid as it was.
                if (packArr.size() > 0) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // packageisLoad records the outcome even on failure, but the lists themselves are
            // replaced only on success.
            Java_Grid_Utils.packageisLoad = result;
            if (result) {
                Java_Grid_Utils.namearr = namearr;
                Java_Grid_Utils.packArr = packArr;
                // Both static lists are swapped before the adapter is created, because
                // SimpleAdapter reads them on every call.
                Neev_Exit_Popup.this.gridViewapps.setNumColumns(Java_Grid_Utils.packArr.size());
                Neev_Exit_Popup.this.adapter = new SimpleAdapter();
                Neev_Exit_Popup.this.gridViewapps.setAdapter(Neev_Exit_Popup.this.adapter);
                Neev_Exit_Popup.this.setDynamicWidth(Neev_Exit_Popup.this.gridViewapps);
            }
        }
    }

    /**
     * Configures the shared ImageLoader singleton: lowered thread priority, one cached size per
     * image in memory, MD5-named disk cache files, and LIFO order so the most recently requested
     * icons load first.
     */
    public void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        this.imgLoader = ImageLoader.getInstance();
        this.imgLoader.init(config);
    }
}
