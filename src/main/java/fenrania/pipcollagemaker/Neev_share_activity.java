/*
 * Shows a saved image named by the "ImagePath" intent extra and lets the user go back, share it or
 * delete it. onCreate loads an interstitial and a banner ad, binds the views and their click
 * listeners through findById, then decodes the file into imageView. Sharing sends a file Uri
 * through an ACTION_SEND chooser and shows the interstitial first if it has loaded. Deleting asks
 * for confirmation, removes the file and its MediaStore row, and returns the "position" extra to
 * the caller with RESULT_OK. Back resets Java_Grid_Utils.load and relaunches Neev_StartPip.
 */
package fenrania.pipcollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

import fenrania.onlineicon.Java_Grid_Utils;

public class Neev_share_activity extends Activity {

    ImageView iView1, iView2, iView3, imageView, delete;

    TextView textView1;
    Bitmap bmp, bmp1;
    /**
     * Path from the "ImagePath" extra; the share and delete actions both act on this file.
     */
    String imagePath;
    /**
     * Index from the "position" extra, defaulting to 0 when absent, handed back unchanged to the
     * caller after a successful delete.
     */
    int position;

    Handler handler = new Handler();

    View.OnClickListener save = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Toast.makeText(getApplicationContext(), " Image Saved ", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Created in onCreate; share and back show it only when isLoaded reports true, so an ad still
     * loading is simply skipped.
     */
    InterstitialAd mInterstitialAd;
    /**
     * One dialog listener serves both buttons, and only BUTTON_POSITIVE deletes, so "No" just
     * dismisses the dialog.
     */
    View.OnClickListener delete1 = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    if (which == DialogInterface.BUTTON_POSITIVE)
                    {
                        deleteTmpFile(position);

                    }
                }
            };
            AlertDialog.Builder downloadDialog = new AlertDialog.Builder(Neev_share_activity.this);
            downloadDialog.setMessage("Delete this Photo?").setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
        }
    };

    View.OnClickListener shareImage = new View.OnClickListener()
    {
        @SuppressLint("NewApi")
        public void onClick(View view)
        {
            // The chooser below starts whether or not the ad was shown.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            String appName = getResources().getString(R.string.app_name);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            sendIntent.setType("image/*");
            // Builds a file Uri directly from imagePath, which must be non-null here or the File
            // constructor throws.
            Uri uri = Uri.fromFile(new File(imagePath));
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setType("image/jpg");
            startActivity(Intent.createChooser(sendIntent, "Share Image"));
        }
    };
    View.OnClickListener back = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the screen from sleeping while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.neev_share_image);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        // This must run before the image is shown, because it assigns imageView.
        findById();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        imagePath = getIntent().getStringExtra("ImagePath");
        // Defaults to 0 when the caller passes no position.
        this.position = getIntent().getIntExtra("position", 0);

        bmp = BitmapFactory.decodeFile(imagePath);
        // Makes a mutable ARGB_8888 copy of the decoded image; a missing or unreadable file shows
        // nothing.
        if (bmp != null) {
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        }
        imageView.setImageBitmap(bmp);

        // Reads the path again and, when it is present, decodes the file a second time; that
        // bitmap then replaces the one set just above in imageView.
        imagePath = getIntent().getStringExtra("ImagePath");
        if (imagePath != null) {
            bmp1 = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bmp1);
        }
    }


    /**
     * Binds the views and wires the listeners: imageView1 goes back, delete opens the confirmation
     * dialog, imageView2 shares. The title font is loaded from the assets folder on every call.
     */
    private void findById() {
        textView1 = (TextView) findViewById(R.id.textView1);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "MONTSERRAT-REGULAR_1.TTF");
        textView1.setTypeface(typeface);
        imageView = (ImageView) findViewById(R.id.ivScreen);

        iView1 = (ImageView) findViewById(R.id.imageView1);
        iView1.setOnClickListener(back);
        delete = (ImageView) findViewById(R.id.delete);
        delete.setOnClickListener(delete1);
        iView2 = (ImageView) findViewById(R.id.imageView2);
        iView2.setOnClickListener(shareImage);
    }

    /**
     * Does not call super; it resets Java_Grid_Utils.load and starts Neev_StartPip with CLEAR_TOP,
     * so activities above an existing instance are removed. It then finishes this one.
     */
    public void onBackPressed()
    {
        Java_Grid_Utils.load=false;
        Intent intent = new Intent(Neev_share_activity.this, Neev_StartPip.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // The interstitial is shown after finish(), and only if it has loaded.
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }

    /**
     * Deletes the file and its MediaStore row, then finishes with RESULT_OK and the given
     * position. The toast is shown only when the file was deleted.
     */
    public void deleteTmpFile(int position)
    {
        File file = new File(imagePath);
        // When delete returns false, for example because the file is already gone, nothing else
        // happens: no MediaStore change, no result, and the activity stays open.
        if (file.delete())
        {
            deleteFileFromMediaStore(this.getApplicationContext().getContentResolver(), file);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            this.setResult(RESULT_OK, intent);
            this.finish();
            Toast.makeText(getApplicationContext(), "Delete Successfully..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the MediaStore Files row whose DATA column equals the file's path. It tries the
     * canonical path first, falling back to the absolute path if resolving throws. Only when that
     * deletes zero rows and the absolute path differs does it retry with the absolute path. So a
     * file reached through a symlink is matched under either spelling of its path.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

}
