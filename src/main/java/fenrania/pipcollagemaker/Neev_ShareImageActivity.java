/*
 * Displays the saved image named by the "ImagePath" extra and lets the user share it, delete it,
 * or return to Neev_MyPipActivity. Sharing sends the file as an ACTION_SEND stream through a
 * chooser, with the app name as the subject. Deleting asks for confirmation, removes the file and
 * its MediaStore row, and ends with RESULT_OK carrying the "position" it was started with. An
 * interstitial ad is loaded on creation and shown on share or back, only when it has finished
 * loading.
 */
package fenrania.pipcollagemaker;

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
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

import fenrania.onlineicon.Java_Grid_Utils;

public class Neev_ShareImageActivity extends Activity {

    TextView shar;
    ImageView iv_image, btnShare, btnBack, btnDelete;
    Uri selectedImageUri;
    InterstitialAd mInterstitialAd;
    Bitmap bitmap;
    String ImagePath;
    /**
     * Taken from the launching intent (default 0) and only echoed back after a successful delete.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neev_lay_share_image);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        findById();

        ImagePath = getIntent().getStringExtra("ImagePath");
        position = getIntent().getIntExtra("position", 0);
        bitmap = BitmapFactory.decodeFile(ImagePath);
        // Keep a mutable ARGB_8888 copy of the decoded file for display; a missing or unreadable
        // file shows nothing.
        if (bitmap != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        iv_image.setImageBitmap(bitmap);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    void findById() {
        shar = (TextView) findViewById(R.id.shar);
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "MONTSERRAT-REGULAR_1.TTF");
        shar.setTypeface(tf);

        iv_image = (ImageView) findViewById(R.id.iv_image);
        btnShare = (ImageView) findViewById(R.id.btnShare);
        // The ad is shown before the chooser opens; the stream is a file URI built from ImagePath
        // with type image/jpg.
        btnShare.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                String sub = "" + getResources().getString(R.string.app_name);

                Intent emailintent = new Intent(android.content.Intent.ACTION_SEND);
                emailintent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);

                File file1 = new File(ImagePath);
                Uri uri1 = Uri.fromFile(file1);

                emailintent.setType("image/jpg");
                emailintent.putExtra(android.content.Intent.EXTRA_STREAM, uri1);

                startActivity(Intent.createChooser(emailintent, "Share Image"));
            }
        });
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnDelete = (ImageView) findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the positive button acts; the negative button just lets the dialog close.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                deleteTmpFile(position);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(Neev_ShareImageActivity.this);
                builder.setMessage("Delete this Photo?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });
    }

    /**
     * Back always opens Neev_MyPipActivity with Java_Grid_Utils.load cleared, instead of returning
     * to whatever launched this screen.
     */
    @Override
    public void onBackPressed() {
        Java_Grid_Utils.load = false;
        startActivity(new Intent(this, Neev_MyPipActivity.class));

        finish();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Everything after the delete, including the MediaStore cleanup, the result and the toast,
     * runs only when File.delete returns true; if it fails the activity stays open with no
     * message.
     */
    public void deleteTmpFile(int position) {

        File file = new File(ImagePath);
        if (file.delete()) {
            deleteFileFromMediaStore(getApplicationContext().getContentResolver(), file);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
            Toast.makeText(getApplicationContext(), "Delete Successfully..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes rows of the external files table whose DATA column equals the file's canonical path,
     * or its absolute path if canonicalisation throws. When no row matched and the absolute path
     * differs from the canonical one, for example when the file was reached through a symbolic
     * link, it tries again with the absolute path.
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

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag added at the start of onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
