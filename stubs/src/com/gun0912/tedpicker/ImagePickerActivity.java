// Stand-in for com.gun0912.tedpicker.ImagePickerActivity of the image picker library, which no
// registry serves. Written from the app's calls: it lists the device's images (MediaStore, newest
// first) in a grid; a tap picks or unpicks one; Done returns the picks, in pick order, as the
// "image_uris" ArrayList<Uri> of Uri.parse(<file path>). The picks it is started with come picked.
package com.gun0912.tedpicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import fenrania.pipcollagemaker.R;

public class ImagePickerActivity extends Activity {
    private static final String EXTRA_IMAGE_URIS = "image_uris";
    private static final int THUMB_SIZE = 160;
    private static Config config = new Config();

    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<Uri> picked = new ArrayList<>();
    private final LruCache<Uri, Bitmap> thumbs = new LruCache<>(100);
    private BaseAdapter adapter;
    private LinearLayout pickedStrip;
    private int pickedHeight;

    public static void setConfig(Config config) {
        ImagePickerActivity.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub's screen is a single gallery grid with a strip of picks; the library's picker
        // also offers a camera tab, which the stub leaves out, so the camera height and flash
        // settings have no effect.
        setContentView(R.layout.tedpicker_activity);
        if (config.toolbarTitleRes != 0) {
            ((TextView) findViewById(R.id.tedpicker_title)).setText(config.toolbarTitleRes);
        }
        pickedHeight = config.selectedBottomHeight != 0
                ? getResources().getDimensionPixelSize(config.selectedBottomHeight)
                : (int) (80 * getResources().getDisplayMetrics().density);
        ArrayList<Uri> given = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_URIS);
        if (given != null) {
            picked.addAll(given);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }

        GridView grid = (GridView) findViewById(R.id.tedpicker_grid);
        adapter = new BaseAdapter() {
            public int getCount() {
                return paths.size();
            }

            public Object getItem(int position) {
                return paths.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.tedpicker_cell, parent, false);
                }
                Uri uri = Uri.parse(paths.get(position));
                showThumb((ImageView) view.findViewById(R.id.tedpicker_image), uri);
                TextView number = (TextView) view.findViewById(R.id.tedpicker_number);
                int at = picked.indexOf(uri);
                number.setText(String.valueOf(at + 1));
                number.setVisibility(at < 0 ? View.INVISIBLE : View.VISIBLE);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(Uri.parse(paths.get(position)));
            }
        });
        pickedStrip = (LinearLayout) findViewById(R.id.tedpicker_picked);
        findViewById(R.id.tedpicker_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                done();
            }
        });
        showPicked();
    }

    private void toggle(Uri uri) {
        if (!picked.remove(uri)) {
            if (picked.size() >= config.selectionLimit) {
                Toast.makeText(this, "You can select up to " + config.selectionLimit + " images", Toast.LENGTH_SHORT).show();
                return;
            }
            picked.add(uri);
        }
        showPicked();
    }

    /** The strip of picks at the bottom; a tap on one unpicks it (also a pick not in the grid). */
    private void showPicked() {
        pickedStrip.removeAllViews();
        for (final Uri uri : picked) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(pickedHeight, pickedHeight));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            showThumb(view, uri);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    toggle(uri);
                }
            });
            pickedStrip.addView(view);
        }
        adapter.notifyDataSetChanged();
    }

    private void done() {
        if (picked.size() < config.selectionMin) {
            Toast.makeText(this, "Select at least " + config.selectionMin + " images", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_IMAGE_URIS, picked);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showThumb(ImageView view, Uri uri) {
        Bitmap thumb = thumbs.get(uri);
        if (thumb == null) {
            thumb = decodeThumb(uri);
            if (thumb != null) {
                thumbs.put(uri, thumb);
            }
        }
        if (thumb != null) {
            view.setImageBitmap(thumb);
        } else {
            view.setImageResource(R.drawable.image_thumb);
        }
    }

    /** A small decode of a file path or a content/file uri; null when it can't be read. */
    private Bitmap decodeThumb(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = open(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= THUMB_SIZE
                    && options.outHeight / (options.inSampleSize * 2) >= THUMB_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = open(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    private InputStream open(Uri uri) throws IOException {
        return uri.getScheme() == null ? new FileInputStream(uri.toString()) : getContentResolver().openInputStream(uri);
    }
}
