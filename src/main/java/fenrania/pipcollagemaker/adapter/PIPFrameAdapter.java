/*
 * Adapts a list of FrameModel entries to grid cells, showing each frame's thumb and a download
 * label for frames not yet available. notifyData swaps in a new list object and redraws. Cells are
 * recycled, and taps are passed to the hosting grid activity by position.
 */
package fenrania.pipcollagemaker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import fenrania.pipcollagemaker.Neev_PIPGridAcivity;
import fenrania.pipcollagemaker.R;
import fenrania.pipcollagemaker.model.FrameModel;

/**
 * Cells of the frame grid: each frame's thumb (assets://, file:// or http://), with a "Download"
 * label on frames not downloaded yet. A tap hands the position to the grid screen.
 */
public class PIPFrameAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<FrameModel> frameList;
    ImageLoader imageLoader;

    public PIPFrameAdapter(Activity activity, ArrayList<FrameModel> frameList, ImageLoader imageLoader) {
        this.activity = activity;
        this.frameList = frameList;
        this.imageLoader = imageLoader;
    }

    public void notifyData(ArrayList<FrameModel> frameList) {
        // Replaces the reference rather than copying, so later changes to the passed list show
        // after the next notifyDataSetChanged.
        this.frameList = frameList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return frameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.neev_pip_frame_item, parent, false);
        }
        FrameModel frameModel = frameList.get(position);
        // FramePath is passed to the loader unchanged, so it must already carry its URI scheme.
        imageLoader.displayImage(frameModel.FramePath, (ImageView) convertView.findViewById(R.id.ivFrameThumb));
        ((TextView) convertView.findViewById(R.id.tvFrameDownload)).setVisibility(frameModel.IsAvailable ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind, so a recycled cell reports its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Neev_PIPGridAcivity) activity).itemClickOnGrid(position);
            }
        });
        return convertView;
    }
}
