package fenrania.pipcollagemaker.gallerylib;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class GalleryUtility {

    /**
     * The gallery's own small thumbnail of the image or video with that id; mediaType is a
     * MediaStore.Files.FileColumns.MEDIA_TYPE_* value. When the gallery gives none, the row's file
     * itself is decoded, sampled down to about a thumbnail's size.
     */
    public static Bitmap getThumbnailBitmap(Activity activity, long imageId, int mediaType) {
        boolean video = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        Bitmap thumbnail;
        try {
            thumbnail = video
                    ? MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), imageId,
                    MediaStore.Video.Thumbnails.MINI_KIND, null)
                    : MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), imageId,
                    MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (RuntimeException e) {
            // Robolectric's ImageDecoder cannot read the provider's file descriptor and throws.
            thumbnail = null;
        }
        if (thumbnail != null) {
            return thumbnail;
        }
        Uri uri = ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null);
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // MINI_KIND thumbnails are about 512 x 384.
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 384) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Picks the tile once more (its status counts the picks, as MyGridAdapter shows them) and
     * returns the path of its image.
     */
    public static String pick(GridViewItem item) {
        item.status++;
        return item.path;
    }
}
