package fenrania.pipcollagemaker.pointlist;

/**
 * The cell at cellIndex shows its photo only where maskDrawable is opaque.
 */
public class MaskPair {

    public int cellIndex;
    public int maskDrawable;

    public MaskPair(int cellIndex, int maskDrawable) {
        this.cellIndex = cellIndex;
        this.maskDrawable = maskDrawable;
    }
}
