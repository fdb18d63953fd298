/*
 * Binds MediaStore image rows to grid cells: each new cell is inflated from neev_my_pip_item, and
 * each bind loads the row's file path into that cell through the shared ImageLoader instance.
 */
package fenrania.pipcollagemaker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import fenrania.pipcollagemaker.R;

/**
 * Shows the image at each MediaStore row's _data.
 */
public class CutPasteMainImageAdapter extends CursorAdapter {

    public CutPasteMainImageAdapter(Context context, Cursor cursor) {
        // Flags 0 registers no content observer, so the grid changes only when the cursor is
        // swapped or changed by the owner.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.neev_my_pip_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor must include the DATA column, otherwise getColumnIndexOrThrow throws.
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        ImageLoader.getInstance().displayImage("file://" + path, (ImageView) view);
    }
}
