/*
 * Plain data holder for one image path plus whether it is selected.
 */
package fenrania.pipcollagemaker;

public class Neev_CustomGallery {
    public String sdcardPath;
    public boolean isSeleted = false;
}
