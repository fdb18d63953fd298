/*
 * Adapts a list of saved image file paths to grid cells. It keeps the caller's list object itself,
 * so remove changes that list too. Views are recycled. A tap calls back into the hosting activity
 * with the position and path.
 */
package fenrania.pipcollagemaker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import fenrania.pipcollagemaker.Neev_MyPipActivity;
import fenrania.pipcollagemaker.R;

/**
 * The saved images of My images: each cell shows one through the ImageLoader, a tap opens it.
 */
public class MyPIPGallaryAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> paths;
    ImageLoader imgLoader;

    public MyPIPGallaryAdapter(Activity activity, ArrayList<String> paths, ImageLoader imgLoader) {
        this.activity = activity;
        this.paths = paths;
        this.imgLoader = imgLoader;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflated layout's root must be an ImageView; a recycled view is reused as it is.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) activity.getLayoutInflater().inflate(R.layout.neev_my_pip_item, parent, false);
        }
        imgLoader.displayImage("file://" + paths.get(position), imageView);
        // The listener is replaced on each bind, so a recycled view reports its current position,
        // not an old one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Neev_MyPipActivity) activity).callIntent(position, paths.get(position));
            }
        });
        return imageView;
    }

    public void remove(int position) {
        // Later items shift down one position; notifyDataSetChanged rebinds the cells so their
        // click positions match again.
        paths.remove(position);
        notifyDataSetChanged();
    }
}
