package fenrania.pipcollagemaker.pointlist;

/**
 * Two polygon positions of one layout paired for masking (in Collage5: 4, the centre square, and
 * 0, the top-left quadrant).
 */
public class MaskPairSvg {

    public int cellIndex;
    public int pairIndex;

    public MaskPairSvg(int cellIndex, int pairIndex) {
        this.cellIndex = cellIndex;
        this.pairIndex = pairIndex;
    }
}
