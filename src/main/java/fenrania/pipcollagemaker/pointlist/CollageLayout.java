package fenrania.pipcollagemaker.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout: a polygon per photo cell, in pixels of the size its set was built for.
 */
public class CollageLayout {

    public List<PointF[]> shapeList;
    /** Cells that show their photo only where a mask drawable is opaque. */
    public List<MaskPair> maskPairList = new ArrayList<>();
    public List<MaskPairSvg> maskPairListSvg = new ArrayList<>();
    /** Cell outlines are drawn unless a layout turns this off. */
    public boolean useLine = true;
    /** The cell drawn last, over a cleared area of its own shape; -1 for none. */
    private int clearIndex = -1;

    public CollageLayout(List<PointF[]> shapeList) {
        this.shapeList = shapeList;
    }

    public void setClearIndex(int clearIndex) {
        this.clearIndex = clearIndex;
    }

    public int getClearIndex() {
        return clearIndex;
    }
}
