/*
 * Holds three public x/y integer pairs. The constructor takes them pair by pair (x, y, x1, y1, x2,
 * y2), not in the order the fields are declared.
 */
package fenrania.pipcollagemaker.model;

public class PIPModel {
    public int mask_x;
    public int mask_x1;
    public int mask_x2;
    public int mask_y;
    public int mask_y1;
    public int mask_y2;

    public PIPModel(int mask_x, int mask_y, int mask_x1, int mask_y1, int mask_x2, int mask_y2) {
        this.mask_x = mask_x;
        this.mask_y = mask_y;
        this.mask_x1 = mask_x1;
        this.mask_y1 = mask_y1;
        this.mask_x2 = mask_x2;
        this.mask_y2 = mask_y2;
    }
}
