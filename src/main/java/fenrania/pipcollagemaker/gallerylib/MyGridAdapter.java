/*
 * Backs a GridView whose items are either folder tiles (with name and path text) or image tiles
 * (with a selection mark or a selected count), and loads each tile's bitmap off the UI thread.
 * getView reuses row views through a ViewHolder stored in the view tag, sets text and visibility
 * from the item, then calls loadBitmap. loadBitmap ties each ImageView to a BitmapWorkerTask
 * through an AsyncDrawable that shows the placeholder. A recycled view's earlier task can
 * therefore be found from its drawable and cancelled, and a finished task draws only if the view
 * still holds its drawable.
 */
package fenrania.pipcollagemaker.gallerylib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import fenrania.pipcollagemaker.R;

public class MyGridAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView by position.
     */
    List<GridViewItem> items;
    LayoutInflater inflater;
    GridView gridView;
    /**
     * Decoded once in the constructor and shared by every AsyncDrawable as the image shown while a
     * load runs.
     */
    Bitmap placeholderBitmap;
    Context context;

    /**
     * Caches the child view lookups of one inflated grid_item so a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
        TextView pathText, pathText2, countText, selectedCountText;
        ImageView imageView, img_select;
        CheckBox checkBox;
        View textContainer;
    }

    public MyGridAdapter(Context context, List<GridViewItem> aList, GridView gridView) {
        this.items = aList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.image_thumb);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, and getView also passes the position to loadBitmap as the load
        // key.
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.grid_item, null);

            holder = new ViewHolder();
            holder.pathText = (TextView) view
                    .findViewById(R.id.textView_path);
            holder.pathText2 = (TextView) view
                    .findViewById(R.id.textView_path12);
            holder.countText = (TextView) view
                    .findViewById(R.id.textViewCount);

            holder.imageView = (ImageView) view.findViewById(R.id.imageView);
            holder.img_select = (ImageView) view.findViewById(R.id.imageView_select);
            holder.textContainer = view.findViewById(R.id.grid_item_text_container);

            holder.selectedCountText = (TextView) view
                    .findViewById(R.id.textViewSelectedItemCount);

            holder.checkBox = (CheckBox) view
                    .findViewById(R.id.checkboxSelectedItemCount);

            // Hidden once at inflation; getView never shows it again, so recycled rows keep it
            // hidden.
            holder.checkBox.setVisibility(View.GONE);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String name = items.get(position).getFolderName();
        Log.d("mainactivity123", "issss" + name);

        // A non-empty folder name marks a folder tile and an empty or null name marks an image
        // tile. Recycled views may come from the other kind, so each branch resets the visibility
        // the other branch sets.
        if (name != null && name.length() != 0) {
            if (holder.textContainer.getVisibility() == View.INVISIBLE) {
                holder.textContainer.setVisibility(View.VISIBLE);
            }
            holder.pathText.setText(items.get(position).getFolderName());
            holder.countText.setText(items.get(position).path);

            if (holder.selectedCountText.getVisibility() == View.VISIBLE) {
                holder.selectedCountText.setVisibility(View.INVISIBLE);
            }
            if (holder.img_select.getVisibility() == View.VISIBLE) {
                holder.img_select.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.pathText2.setText(items.get(position).getFolderName());
            if (holder.textContainer.getVisibility() == View.VISIBLE) {
                holder.textContainer.setVisibility(View.INVISIBLE);
            }
            // A status above 0 and at most 1 shows the check image; a status above 1 instead shows
            // the number. For example, status 3 sets the count text to "3" and hides the check
            // image, while status 0 hides both.
            if (items.get(position).status > 0 && items.get(position).status <= 1) {
                holder.img_select.setVisibility(View.VISIBLE);
                Log.d(" test", "inside adapter" + String.valueOf(items.get(position).status));
                if (holder.img_select.getVisibility() == View.INVISIBLE) {
                    holder.img_select.setVisibility(View.VISIBLE);
                }

            } else if (holder.img_select.getVisibility() == View.VISIBLE) {
                holder.img_select.setVisibility(View.INVISIBLE);
            }
            if (items.get(position).status > 1) {
                holder.selectedCountText.setText(String.valueOf(items.get(position).status));
                Log.d(" test", "inside adapter" + String.valueOf(items.get(position).status));

                if (holder.selectedCountText.getVisibility() == View.INVISIBLE) {
                    holder.selectedCountText.setVisibility(View.VISIBLE);
                }

                if (holder.img_select.getVisibility() == View.VISIBLE) {
                    holder.img_select.setVisibility(View.INVISIBLE);
                }

            } else if (holder.selectedCountText.getVisibility() == View.VISIBLE) {
                holder.selectedCountText.setVisibility(View.INVISIBLE);
            }
        }

        // Runs for every bind, including recycled views whose previous load may still be pending.
        loadBitmap(position, holder.imageView, items.get(position));

        return view;
    }

    public void loadBitmap(long resId, ImageView imageView, GridViewItem item) {
        // Returns false only when the view's current task is already loading this same position,
        // which avoids starting a duplicate.
        if (cancelPotentialWork(resId, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView, item);
            // The drawable keeps a reference to the task, so the task can later be found from the
            // view itself.
            final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(),
                    placeholderBitmap, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute(resId);
        }
    }

    class BitmapWorkerTask extends AsyncTask<Long, Void, Bitmap> {
        /**
         * Weak, so a pending task does not keep a discarded ImageView alive.
         */
        private final WeakReference<ImageView> imageViewReference;
        /**
         * Stays 0 until the background step runs; cancelPotentialWork treats 0 as a task that has
         * not started and cancels it.
         */
        private long loadedItemId = 0;
        private GridViewItem item;
        MyGridAdapter adapter;

        public BitmapWorkerTask(MyGridAdapter adapter, ImageView imageView, GridViewItem item) {
            this.adapter = adapter;
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.item = item;
        }

        @Override
        protected Bitmap doInBackground(Long... params) {
            return loadImage(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showImage(bitmap);
        }

        protected Bitmap loadImage(Long... params) {
            loadedItemId = params[0];
            return item.getImage();
        }

        protected void showImage(Bitmap bitmap) {
            // A cancelled task's result is dropped instead of being drawn.
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewReference != null && bitmap != null) {
                final ImageView imageView = imageViewReference.get();
                final BitmapWorkerTask bitmapWorkerTask = MyGridAdapter.getBitmapWorkerTask(imageView);
                // Draws only when the view's drawable still points to this task; if the view was
                // rebound to another position, a newer AsyncDrawable has replaced it.
                if (this == bitmapWorkerTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);

                }
            }
        }
    }

    /**
     * Example: a view shows a task that loaded position 4. Binding it to position 9 gives 4 != 9,
     * so the old task is cancelled and true is returned. Binding it again to position 4 returns
     * false and keeps the running task.
     */
    public static boolean cancelPotentialWork(long data, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask == null) {
            return true;
        } else {
            final long bitmapData = bitmapWorkerTask.loadedItemId;
            if ((bitmapData == 0) || (bitmapData != data)) {
                bitmapWorkerTask.cancel(true);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns null for a null view, for a drawable that is not an AsyncDrawable (as after a
     * finished task calls setImageBitmap), or when the task has been garbage collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the drawable on screen does not keep a finished or cancelled task alive.
         */
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap,
                             BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(
                    bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }
}
