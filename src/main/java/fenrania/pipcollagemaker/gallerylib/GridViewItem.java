/*
 * Holds one gallery grid entry (folder name, path, directory flag, media id and type) and builds
 * its thumbnail on request from the stored activity, id and type.
 */
package fenrania.pipcollagemaker.gallerylib;

import android.app.Activity;
import android.graphics.Bitmap;

public class GridViewItem {

    String path;
    private String folderName;
    private boolean directory;
    int status=0;
    Activity activity;
    long  imageId;
    int mediaType;

    public GridViewItem(Activity activity, String folderName, String path,boolean directory,
                        long  imageId,int mediaType) {
        this.folderName = folderName;
        this.directory = directory;
        this.path = path;
        this.activity=activity;
        this.imageId=imageId;
        this.mediaType=mediaType;
    }

    public String getFolderName() {
        return folderName;
    }

    public boolean isDirectory() {
        return directory;
    }

    public Bitmap getImage() {


        // No bitmap is kept in this class, so each call asks GalleryUtility for the thumbnail
        // again.
        return  GalleryUtility.getThumbnailBitmap(activity,imageId,mediaType);

    }
}
