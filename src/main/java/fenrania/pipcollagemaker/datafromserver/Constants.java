/*
 * Static holders for state the app shares across screens: the Universal Image Loader singleton and
 * its display options, a list of CatObject categories, image URLs, package name and context, and
 * flags for whether loads have finished. Nested classes keep the app name behind a setter and
 * getter, fixed keys for passing images and positions between screens, and a developer-mode
 * switch.
 */
package fenrania.pipcollagemaker.datafromserver;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Constants {
    public static DisplayImageOptions options;
    public static String[] IMAGES ;
    public static String PACKAGE_NAME ;
    public static Context mContext;
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    public static ArrayList<CatObject> catArray = new ArrayList<CatObject>();
    public static boolean isloadcomplete;
    public static boolean is3Dloadcomplete;
    public static boolean isArtloadcomplete;

    public static class variables {
        public static String APP_NAME = "";

        public static void setappname(String APP_NAME) {
            variables.APP_NAME = APP_NAME;
        }

        public static String getappname() {
            return APP_NAME;
        }

    }

    public static class Extra {
public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
public static final String MENU_ITEMS = "com.nostra13.example.universalimageloader.MENU_ITEMS";
}

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * Private so the class is used only through its static members.
     */
    private Constants() {
    }

}
