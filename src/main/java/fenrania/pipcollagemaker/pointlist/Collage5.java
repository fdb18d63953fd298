/*
 * Builds the set of five-piece collage layouts for a canvas of a given pixel size. The constructor
 * replaces collageLayoutList with a fresh list and appends 32 CollageLayout objects in a fixed
 * order. Each layout is built from a list of five PointF polygons whose corners are fractions of
 * the width and height scaled to pixels. Many polygons reuse the same scaled variables, so
 * neighbouring pieces share exact corner values. A few layouts get extra settings after
 * construction and before being appended: useLine is turned off, and one layout also gets a mask
 * pair and a clear index.
 */
package fenrania.pipcollagemaker.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The constructor is the only code here; everything it builds goes into collageLayoutList, which
 * this class does not declare.
 */
public class Collage5 extends Collage
{
    /**
     * Every layout built below has exactly five polygon arrays. This field is static and not
     * final, so other code can reassign it, but the constructor still builds five pieces per
     * layout.
     */
    public static int shapeCount = 5;
    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10000;
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;
    public static final int DEFAULT_MAX_INITIAL_BITRATE = 800000;

    /**
     * Each corner is a fraction times the canvas size, so the same layouts scale to any canvas.
     * The constructor accepts any int. With width 0, every x coordinate is 0 and each polygon
     * flattens to a vertical segment.
     */
    public Collage5(int width, int height)
    {
        float w = (float) width;
        float h = (float) height;
        // Assigning a new list discards any layouts already held, so one construction leaves
        // exactly 32 entries. Entries are appended in block order, so a layout's index (counted
        // from 0, and used in the comments below) is fixed by where its block sits. Inserting or
        // moving a block shifts the index of every later layout.
        collageLayoutList = new ArrayList();
        // A layout starts as a raw ArrayList of PointF[] arrays, one array per piece. The array
        // length is the piece's corner count, which in this constructor ranges from 3 (layout 7's
        // triangles) to 8 (layout 1's octagon).
        ArrayList arrayList = new ArrayList();

        // Coordinates are fractions of the collage width (x) and height (y).
        float x0 = 0.0f * w;
        float y100 = 1.0f * h;
        float y70 = 0.7083333f * h;
        float x70 = 0.7083333f * w;
        // Layout 0 is a pinwheel: four arms wrap around a centre square. With w = h = 1200, x70 is
        // 850 and x29 is 350. This arm then spans x 0..850 and y 850..1200, and the centre piece
        // is the 500×500 square from 350 to 850 on both axes.
        arrayList.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y70), new PointF(x70, y70), new PointF(x70, y100)});
        float y0 = 0.0f * h;
        float x29 = 0.29166666f * w;
        // The second arm spans x0..x29 and y0..y70, and meets the first arm along y = y70.
        arrayList.add(new PointF[]{new PointF(x0, y0), new PointF(x29, y0), new PointF(x29, y70), new PointF(x0, y70)});
        // 1.0f times the size is exact, so pieces along the far edges end exactly at w and h.
        float x100 = 1.0f * w;
        float y29 = 0.29166666f * h;
        // The third arm spans x29..w and y0..y29. The fourth, on the next line, spans x70..w and
        // y29..h, which closes the ring so that one arm borders each side of the centre square.
        arrayList.add(new PointF[]{new PointF(x100, y0), new PointF(x100, y29), new PointF(x29, y29), new PointF(x29, y0)});
        arrayList.add(new PointF[]{new PointF(x70, y100), new PointF(x100, y100), new PointF(x100, y29), new PointF(x70, y29)});
        // The centre square is listed last and is built from the four inner corners that the arms
        // share.
        arrayList.add(new PointF[]{new PointF(x29, y70), new PointF(x29, y29), new PointF(x70, y29), new PointF(x70, y70)});
        collageLayoutList.add(new CollageLayout(arrayList));

        ArrayList arrayList2 = new ArrayList();
        // Layout 1 has four corner hexagons around a central octagon. With w = h = 1200, x20 is
        // 240, x38 is about 467, x50 is 600 and x61 is about 733.
        float x50 = 0.5f * w;
        float y20 = 0.2f * h;
        float x38 = 0.38889167f * w;
        float y38 = 0.38889167f * h;
        float x20 = 0.2f * w;
        float y50 = 0.5f * h;
        // Each hexagon runs from a canvas corner along two edges to their midpoints. It then bends
        // inward through a point 20% in from one edge (x20 or y20), a diagonal point near 39% or
        // 61% on both axes, and a point 20% in from the other edge.
        arrayList2.add(new PointF[]{new PointF(x50, y0), new PointF(x50, y20), new PointF(x38, y38), new PointF(x20, y50), new PointF(x0, y50), new PointF(x0, y0)});
        float x80 = 0.8f * w;
        float x61 = 0.61111087f * w;
        arrayList2.add(new PointF[]{new PointF(x50, y0), new PointF(x100, y0), new PointF(x100, y50), new PointF(x80, y50), new PointF(x61, y38), new PointF(x50, y20)});
        float y61 = 0.6110833f * h;
        float y80 = 0.8f * h;
        arrayList2.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y50), new PointF(x20, y50), new PointF(x38, y61), new PointF(x50, y80), new PointF(x50, y100)});
        // x61b and y61b are separate variables from x61 and y61. Only the hexagon at the (w,h)
        // corner and the octagon use them, and both use the same variables, so that shared corner
        // matches exactly.
        float x61b = 0.61110836f * w;
        float y61b = 0.61110836f * h;
        arrayList2.add(new PointF[]{new PointF(x50, y100), new PointF(x50, y80), new PointF(x61b, y61b), new PointF(x80, y50), new PointF(x100, y50), new PointF(x100, y100)});
        // The octagon's eight corners are exactly the inner corners of the four hexagons, taken in
        // order around the centre, so each of its sides coincides with a hexagon side.
        arrayList2.add(new PointF[]{new PointF(x50, y80), new PointF(x38, y61), new PointF(x20, y50), new PointF(x38, y38), new PointF(x50, y20), new PointF(x61, y38), new PointF(x80, y50), new PointF(x61b, y61b)});
        CollageLayout layout2 = new CollageLayout(arrayList2);
        // Layouts whose block never sets useLine keep whatever value CollageLayout starts with.
        layout2.useLine = false;

        collageLayoutList.add(layout2);
        ArrayList arrayList3 = new ArrayList();
        // Layout 2 has four equal quadrants split at x50 and y50.
        arrayList3.add(new PointF[]{new PointF(x0, y50), new PointF(x50, y50), new PointF(x50, y0), new PointF(x0, y0)});
        arrayList3.add(new PointF[]{new PointF(x0, y100), new PointF(x50, y100), new PointF(x50, y50), new PointF(x0, y50)});
        arrayList3.add(new PointF[]{new PointF(x50, y50), new PointF(x100, y50), new PointF(x100, y0), new PointF(x50, y0)});
        arrayList3.add(new PointF[]{new PointF(x50, y100), new PointF(x50, y50), new PointF(x100, y50), new PointF(x100, y100)});
        // The fifth piece is a rectangle from 20% to 80% on both axes, so it overlaps part of
        // every quadrant. With w = h = 1200 it spans 240..960.
        arrayList3.add(new PointF[]{new PointF(x20, y20), new PointF(x20, y80), new PointF(x80, y80), new PointF(x80, y20)});

        CollageLayout layout3 = new CollageLayout(arrayList3);
        layout3.useLine = false;

        // The arguments 4 and 0 match the positions of the overlapping rectangle and of the first
        // quadrant in arrayList3. This is the only layout here given a MaskPairSvg or a clear
        // index, and both calls come before the layout is appended.
        layout3.maskPairListSvg.add(new MaskPairSvg(4, 0));

        // The clear index is the same position 4, the overlapping rectangle.
        layout3.setClearIndex(4);
        collageLayoutList.add(layout3);
        ArrayList arrayList4 = new ArrayList();
        // Layout 3 has five diamonds whose corners lie on the quarter grid.
        float y25 = 0.25f * h;
        float x25 = 0.25f * w;
        float y75 = 0.75f * h;
        float x75 = 0.75f * w;
        // The centre diamond's corners with w = h = 1200 are (600,300), (300,600), (600,900) and
        // (900,600).
        arrayList4.add(new PointF[]{new PointF(x50, y25), new PointF(x25, y50), new PointF(x50, y75), new PointF(x75, y50)});
        // Each quadrant diamond shares one side with the centre diamond and touches the canvas
        // edges at only two points. The pieces therefore leave triangular areas at the canvas
        // corners and edge middles uncovered.
        arrayList4.add(new PointF[]{new PointF(x25, y0), new PointF(x0, y25), new PointF(x25, y50), new PointF(x50, y25)});
        arrayList4.add(new PointF[]{new PointF(x75, y0), new PointF(x50, y25), new PointF(x75, y50), new PointF(x100, y25)});
        arrayList4.add(new PointF[]{new PointF(x25, y50), new PointF(x0, y75), new PointF(x25, y100), new PointF(x50, y75)});
        arrayList4.add(new PointF[]{new PointF(x75, y50), new PointF(x50, y75), new PointF(x75, y100), new PointF(x100, y75)});
        CollageLayout layout4 = new CollageLayout(arrayList4);
        layout4.useLine = false;

        collageLayoutList.add(layout4);
        ArrayList arrayList5 = new ArrayList();
        // Layout 4 uses the thirds grid. With w = 1200, x33 is 400 and x66 is 800.
        float x66 = 0.6666667f * w;
        float y33 = 0.33333334f * h;
        float x33 = 0.33333334f * w;
        // Each trapezoid runs along one full canvas edge and narrows to one side of the centre
        // square, so the slanted sides of neighbouring trapezoids meet at the canvas corners.
        arrayList5.add(new PointF[]{new PointF(x0, y0), new PointF(x100, y0), new PointF(x66, y33), new PointF(x33, y33)});
        float y66 = 0.6666667f * h;
        arrayList5.add(new PointF[]{new PointF(x100, y0), new PointF(x100, y100), new PointF(x66, y66), new PointF(x66, y33)});
        arrayList5.add(new PointF[]{new PointF(x66, y66), new PointF(x100, y100), new PointF(x0, y100), new PointF(x33, y66)});
        arrayList5.add(new PointF[]{new PointF(x0, y0), new PointF(x33, y33), new PointF(x33, y66), new PointF(x0, y100)});
        // The centre square, x33..x66 by y33..y66, completes the frame.
        arrayList5.add(new PointF[]{new PointF(x33, y33), new PointF(x66, y33), new PointF(x66, y66), new PointF(x33, y66)});
        CollageLayout layout5 = new CollageLayout(arrayList5);
        layout5.useLine = false;

        collageLayoutList.add(layout5);
        ArrayList arrayList6 = new ArrayList();
        // Layout 5 has one L-shape holding the (0,0) corner and one holding the (w,h) corner. The
        // centre square and two corner squares fill the rest.
        arrayList6.add(new PointF[]{new PointF(x0, y0), new PointF(x66, y0), new PointF(x66, y33), new PointF(x33, y33), new PointF(x33, y66), new PointF(x0, y66)});
        arrayList6.add(new PointF[]{new PointF(x66, y33), new PointF(x100, y33), new PointF(x100, y100), new PointF(x33, y100), new PointF(x33, y66), new PointF(x66, y66)});
        // The remaining squares sit at x66..w by 0..y33, at the centre, and at 0..x33 by y66..h.
        arrayList6.add(new PointF[]{new PointF(x66, y0), new PointF(x100, y0), new PointF(x100, y33), new PointF(x66, y33)});
        arrayList6.add(new PointF[]{new PointF(x33, y33), new PointF(x66, y33), new PointF(x66, y66), new PointF(x33, y66)});
        arrayList6.add(new PointF[]{new PointF(x0, y66), new PointF(x33, y66), new PointF(x33, y100), new PointF(x0, y100)});
        CollageLayout layout6 = new CollageLayout(arrayList6);
        collageLayoutList.add(layout6);

        ArrayList arrayList7 = new ArrayList();
        // Layout 6 is layout 5 flipped along y. The L-shapes now hold the (0,h) and (w,0) corners,
        // and the small squares sit at the (0,0) and (w,h) corners.
        arrayList7.add(new PointF[]{new PointF(x0, y33), new PointF(x33, y33), new PointF(x33, y66), new PointF(x66, y66), new PointF(x66, y100), new PointF(x0, y100)});
        arrayList7.add(new PointF[]{new PointF(x33, y33), new PointF(x33, y0), new PointF(x100, y0), new PointF(x100, y66), new PointF(x66, y66), new PointF(x66, y33)});
        arrayList7.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x33, y0), new PointF(x33, y33)});
        arrayList7.add(new PointF[]{new PointF(x33, y33), new PointF(x66, y33), new PointF(x66, y66), new PointF(x33, y66)});
        arrayList7.add(new PointF[]{new PointF(x66, y66), new PointF(x100, y66), new PointF(x100, y100), new PointF(x66, y100)});
        CollageLayout layout7 = new CollageLayout(arrayList7);
        collageLayoutList.add(layout7);
        ArrayList arrayList8 = new ArrayList();
        // Layout 7 has four corner triangles, each cut off by a line between two edge midpoints.
        arrayList8.add(new PointF[]{new PointF(x50, y0), new PointF(x100, y0), new PointF(x100, y50)});
        arrayList8.add(new PointF[]{new PointF(x100, y50), new PointF(x100, y100), new PointF(x50, y100)});
        arrayList8.add(new PointF[]{new PointF(x50, y100), new PointF(x0, y100), new PointF(x0, y50)});
        arrayList8.add(new PointF[]{new PointF(x0, y50), new PointF(x0, y0), new PointF(x50, y0)});
        // The fifth piece is the diamond through the four edge midpoints, and it shares one side
        // with each triangle.
        arrayList8.add(new PointF[]{new PointF(x0, y50), new PointF(x50, y0), new PointF(x100, y50), new PointF(x50, y100)});
        CollageLayout layout8 = new CollageLayout(arrayList8);
        layout8.useLine = false;

        collageLayoutList.add(layout8);
        ArrayList arrayList9 = new ArrayList();
        // Layout 8 has four corner pentagons around a diamond half the width and height of layout
        // 7's.
        arrayList9.add(new PointF[]{new PointF(x0, y0), new PointF(x50, y0), new PointF(x50, y25), new PointF(x25, y50), new PointF(x0, y50)});
        arrayList9.add(new PointF[]{new PointF(x50, y0), new PointF(x100, y0), new PointF(x100, y50), new PointF(x75, y50), new PointF(x50, y25)});
        arrayList9.add(new PointF[]{new PointF(x100, y50), new PointF(x100, y100), new PointF(x50, y100), new PointF(x50, y75), new PointF(x75, y50)});
        arrayList9.add(new PointF[]{new PointF(x0, y50), new PointF(x25, y50), new PointF(x50, y75), new PointF(x50, y100), new PointF(x0, y100)});
        // The diamond's corners are the inner corners of the pentagons, so with w = h = 1200 it
        // spans 300..900 on each axis.
        arrayList9.add(new PointF[]{new PointF(x50, y25), new PointF(x75, y50), new PointF(x50, y75), new PointF(x25, y50)});
        CollageLayout layout9 = new CollageLayout(arrayList9);
        layout9.useLine = false;

        collageLayoutList.add(layout9);
        ArrayList arrayList10 = new ArrayList();
        // Layout 9 is a pinwheel on the thirds grid. Its two slanted cuts run from (w,0) to
        // (x66,y33) and from (0,h) to (x33,y66), and each cut is shared by two pieces.
        arrayList10.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x100, y0), new PointF(x66, y33)});
        arrayList10.add(new PointF[]{new PointF(x66, y33), new PointF(x100, y0), new PointF(x100, y100), new PointF(x66, y100)});
        arrayList10.add(new PointF[]{new PointF(x0, y33), new PointF(x33, y33), new PointF(x33, y66), new PointF(x0, y100)});
        arrayList10.add(new PointF[]{new PointF(x33, y66), new PointF(x66, y66), new PointF(x66, y100), new PointF(x0, y100)});
        arrayList10.add(new PointF[]{new PointF(x33, y66), new PointF(x33, y33), new PointF(x66, y33), new PointF(x66, y66)});
        CollageLayout layout10 = new CollageLayout(arrayList10);
        layout10.useLine = false;

        collageLayoutList.add(layout10);
        ArrayList arrayList11 = new ArrayList();
        // Layout 10 is a pinwheel of four quadrilaterals around a diamond. Each cut is one
        // straight line: the side from (x75,0) to (x25,y50) passes through the diamond corner
        // (x50,y25). With w = h = 1200 that line runs 900,0 → 600,300 → 300,600.
        arrayList11.add(new PointF[]{new PointF(x0, y0), new PointF(x75, y0), new PointF(x25, y50), new PointF(x0, y25)});
        arrayList11.add(new PointF[]{new PointF(x75, y0), new PointF(x100, y0), new PointF(x100, y75), new PointF(x50, y25)});
        arrayList11.add(new PointF[]{new PointF(x100, y75), new PointF(x100, y100), new PointF(x25, y100), new PointF(x75, y50)});
        arrayList11.add(new PointF[]{new PointF(x0, y25), new PointF(x50, y75), new PointF(x25, y100), new PointF(x0, y100)});
        // The diamond's corners are the points where the four cuts cross, which gives the same
        // diamond as layout 8.
        arrayList11.add(new PointF[]{new PointF(x50, y25), new PointF(x75, y50), new PointF(x50, y75), new PointF(x25, y50)});
        CollageLayout layout11 = new CollageLayout(arrayList11);
        layout11.useLine = false;
        collageLayoutList.add(layout11);
        ArrayList arrayList12 = new ArrayList();
        // Layout 11 has a full-height diamond from (x50,0) to (x50,h), with two pieces on each
        // side split at y50.
        arrayList12.add(new PointF[]{new PointF(x0, y0), new PointF(x50, y0), new PointF(x25, y50), new PointF(x0, y50)});
        arrayList12.add(new PointF[]{new PointF(x0, y50), new PointF(x25, y50), new PointF(x50, y100), new PointF(x0, y100)});
        arrayList12.add(new PointF[]{new PointF(x50, y0), new PointF(x100, y0), new PointF(x100, y50), new PointF(x75, y50)});
        arrayList12.add(new PointF[]{new PointF(x75, y50), new PointF(x100, y50), new PointF(x100, y100), new PointF(x50, y100)});
        // The diamond's side corners (x25,y50) and (x75,y50) are where the side pieces meet, so
        // with w = 1200 the diamond is 600 wide.
        arrayList12.add(new PointF[]{new PointF(x50, y0), new PointF(x75, y50), new PointF(x50, y100), new PointF(x25, y50)});
        CollageLayout layout12 = new CollageLayout(arrayList12);
        layout12.useLine = false;
        collageLayoutList.add(layout12);
        ArrayList arrayList13 = new ArrayList();
        // Layouts 12 to 26 and 31 use only axis-aligned rectangles. Layout 12 splits the x0..x50
        // half at y50 and the other half into three rows at y33 and y66.
        arrayList13.add(new PointF[]{new PointF(x0, y100), new PointF(x50, y100), new PointF(x50, y50), new PointF(x0, y50)});
        arrayList13.add(new PointF[]{new PointF(x0, y0), new PointF(x0, y50), new PointF(x50, y50), new PointF(x50, y0)});
        arrayList13.add(new PointF[]{new PointF(x50, y100), new PointF(x100, y100), new PointF(x100, y66), new PointF(x50, y66)});
        arrayList13.add(new PointF[]{new PointF(x100, y0), new PointF(x50, y0), new PointF(x50, y33), new PointF(x100, y33)});
        arrayList13.add(new PointF[]{new PointF(x100, y66), new PointF(x100, y33), new PointF(x50, y33), new PointF(x50, y66)});
        collageLayoutList.add(new CollageLayout(arrayList13));
        ArrayList arrayList14 = new ArrayList();
        // Layout 13 has two half-width cells spanning y50..h and three third-width cells spanning
        // 0..y50.
        arrayList14.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y50), new PointF(x50, y50), new PointF(x50, y100)});
        arrayList14.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y50), new PointF(x50, y50), new PointF(x50, y100)});
        arrayList14.add(new PointF[]{new PointF(x0, y0), new PointF(x0, y50), new PointF(x33, y50), new PointF(x33, y0)});
        arrayList14.add(new PointF[]{new PointF(x66, y0), new PointF(x33, y0), new PointF(x33, y50), new PointF(x66, y50)});
        arrayList14.add(new PointF[]{new PointF(x100, y0), new PointF(x66, y0), new PointF(x66, y50), new PointF(x100, y50)});
        collageLayoutList.add(new CollageLayout(arrayList14));
        ArrayList arrayList15 = new ArrayList();
        // Layout 14 has rows at y33 and y66. The y66..h row splits at x33, the middle row is
        // whole, and the 0..y33 row splits at x66.
        arrayList15.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y66), new PointF(x33, y66), new PointF(x33, y100)});
        arrayList15.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y66), new PointF(x33, y66), new PointF(x33, y100)});
        arrayList15.add(new PointF[]{new PointF(x0, y33), new PointF(x100, y33), new PointF(x100, y66), new PointF(x0, y66)});
        arrayList15.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x66, y0), new PointF(x66, y33)});
        arrayList15.add(new PointF[]{new PointF(x66, y0), new PointF(x100, y0), new PointF(x100, y33), new PointF(x66, y33)});
        collageLayoutList.add(new CollageLayout(arrayList15));
        ArrayList arrayList16 = new ArrayList();
        // Layout 15 has the same rows with the splits swapped: x66 for the y66..h row and x33 for
        // the 0..y33 row.
        arrayList16.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y66), new PointF(x66, y66), new PointF(x66, y100)});
        arrayList16.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y66), new PointF(x66, y66), new PointF(x66, y100)});
        arrayList16.add(new PointF[]{new PointF(x0, y33), new PointF(x100, y33), new PointF(x100, y66), new PointF(x0, y66)});
        arrayList16.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x33, y0), new PointF(x33, y33)});
        arrayList16.add(new PointF[]{new PointF(x33, y0), new PointF(x100, y0), new PointF(x100, y33), new PointF(x33, y33)});
        collageLayoutList.add(new CollageLayout(arrayList16));
        ArrayList arrayList17 = new ArrayList();
        // Layout 16 has a column x0..x33 split at y50. The rest is split at y66 into one large
        // block over 0..y66 and two cells below it that meet at x66.
        arrayList17.add(new PointF[]{new PointF(x0, y100), new PointF(x33, y100), new PointF(x33, y50), new PointF(x0, y50)});
        arrayList17.add(new PointF[]{new PointF(x0, y0), new PointF(x0, y50), new PointF(x33, y50), new PointF(x33, y0)});
        arrayList17.add(new PointF[]{new PointF(x100, y66), new PointF(x100, y0), new PointF(x33, y0), new PointF(x33, y66)});
        arrayList17.add(new PointF[]{new PointF(x33, y100), new PointF(x33, y66), new PointF(x66, y66), new PointF(x66, y100)});
        arrayList17.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y66), new PointF(x66, y66), new PointF(x66, y100)});
        collageLayoutList.add(new CollageLayout(arrayList17));
        ArrayList arrayList18 = new ArrayList();
        // Layout 17 differs from layout 16 only in the left column split, which moves from y50 to
        // y33.
        arrayList18.add(new PointF[]{new PointF(x0, y100), new PointF(x33, y100), new PointF(x33, y33), new PointF(x0, y33)});
        arrayList18.add(new PointF[]{new PointF(x0, y0), new PointF(x0, y33), new PointF(x33, y33), new PointF(x33, y0)});
        arrayList18.add(new PointF[]{new PointF(x100, y66), new PointF(x100, y0), new PointF(x33, y0), new PointF(x33, y66)});
        arrayList18.add(new PointF[]{new PointF(x33, y100), new PointF(x33, y66), new PointF(x66, y66), new PointF(x66, y100)});
        arrayList18.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y66), new PointF(x66, y66), new PointF(x66, y100)});
        collageLayoutList.add(new CollageLayout(arrayList18));
        ArrayList arrayList19 = new ArrayList();
        // Layout 18 adds x58 and x41, which are about 700 and 500 at w = 1200. The 0..y33 row
        // splits at x41 while the region y33..h splits at x58, so the two dividers do not line up.
        float x58 = 0.5833333f * w;
        arrayList19.add(new PointF[]{new PointF(x0, y100), new PointF(x58, y100), new PointF(x58, y33), new PointF(x0, y33)});
        arrayList19.add(new PointF[]{new PointF(x58, y100), new PointF(x100, y100), new PointF(x100, y66), new PointF(x58, y66)});
        arrayList19.add(new PointF[]{new PointF(x100, y33), new PointF(x58, y33), new PointF(x58, y66), new PointF(x100, y66)});
        float x41 = 0.41666666f * w;
        arrayList19.add(new PointF[]{new PointF(x100, y0), new PointF(x41, y0), new PointF(x41, y33), new PointF(x100, y33)});
        arrayList19.add(new PointF[]{new PointF(x0, y0), new PointF(x41, y0), new PointF(x41, y33), new PointF(x0, y33)});
        collageLayoutList.add(new CollageLayout(arrayList19));
        ArrayList arrayList20 = new ArrayList();
        // Layout 19 has a full-height column x0..x33, with the rest as a 2×2 grid split at x66 and
        // y50.
        arrayList20.add(new PointF[]{new PointF(x0, y100), new PointF(x33, y100), new PointF(x33, y0), new PointF(x0, y0)});
        arrayList20.add(new PointF[]{new PointF(x66, y0), new PointF(x33, y0), new PointF(x33, y50), new PointF(x66, y50)});
        arrayList20.add(new PointF[]{new PointF(x100, y0), new PointF(x66, y0), new PointF(x66, y50), new PointF(x100, y50)});
        arrayList20.add(new PointF[]{new PointF(x66, y100), new PointF(x66, y50), new PointF(x33, y50), new PointF(x33, y100)});
        arrayList20.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y50), new PointF(x66, y50), new PointF(x66, y100)});
        collageLayoutList.add(new CollageLayout(arrayList20));
        ArrayList arrayList21 = new ArrayList();
        // Layout 20 uses y41, which is about 500 at h = 1200. It separates a 0..y41 row of three
        // thirds from a y41..h row split at x66.
        float y41 = 0.41666666f * h;
        arrayList21.add(new PointF[]{new PointF(x0, y0), new PointF(x0, y41), new PointF(x33, y41), new PointF(x33, y0)});
        arrayList21.add(new PointF[]{new PointF(x66, y0), new PointF(x66, y41), new PointF(x33, y41), new PointF(x33, y0)});
        arrayList21.add(new PointF[]{new PointF(x100, y0), new PointF(x66, y0), new PointF(x66, y41), new PointF(x100, y41)});
        arrayList21.add(new PointF[]{new PointF(x0, y100), new PointF(x66, y100), new PointF(x66, y41), new PointF(x0, y41)});
        arrayList21.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y41), new PointF(x66, y41), new PointF(x66, y100)});
        collageLayoutList.add(new CollageLayout(arrayList21));
        ArrayList arrayList22 = new ArrayList();
        // Layout 21 has a full-height column x0..x58 and four equal cells on the other side,
        // divided at y25, y50 and y75.
        arrayList22.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y0), new PointF(x58, y0), new PointF(x58, y100)});
        arrayList22.add(new PointF[]{new PointF(x100, y0), new PointF(x58, y0), new PointF(x58, y25), new PointF(x100, y25)});
        arrayList22.add(new PointF[]{new PointF(x58, y25), new PointF(x58, y50), new PointF(x100, y50), new PointF(x100, y25)});
        arrayList22.add(new PointF[]{new PointF(x58, y50), new PointF(x58, y75), new PointF(x100, y75), new PointF(x100, y50)});
        arrayList22.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y75), new PointF(x58, y75), new PointF(x58, y100)});
        collageLayoutList.add(new CollageLayout(arrayList22));
        ArrayList arrayList23 = new ArrayList();
        // Layout 22 has a full-width 0..y33 row over a 2×2 grid split at x50 and y66.
        arrayList23.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x100, y0), new PointF(x100, y33)});
        arrayList23.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y66), new PointF(x50, y66), new PointF(x50, y33)});
        arrayList23.add(new PointF[]{new PointF(x50, y66), new PointF(x100, y66), new PointF(x100, y33), new PointF(x50, y33)});
        arrayList23.add(new PointF[]{new PointF(x0, y100), new PointF(x50, y100), new PointF(x50, y66), new PointF(x0, y66)});
        arrayList23.add(new PointF[]{new PointF(x50, y100), new PointF(x100, y100), new PointF(x100, y66), new PointF(x50, y66)});
        collageLayoutList.add(new CollageLayout(arrayList23));
        ArrayList arrayList24 = new ArrayList();
        // Layout 23 reverses layout 22: the 2×2 grid fills 0..y66 and the full-width row is
        // y66..h.
        arrayList24.add(new PointF[]{new PointF(x0, y0), new PointF(x0, y33), new PointF(x50, y33), new PointF(x50, y0)});
        arrayList24.add(new PointF[]{new PointF(x50, y33), new PointF(x100, y33), new PointF(x100, y0), new PointF(x50, y0)});
        arrayList24.add(new PointF[]{new PointF(x0, y66), new PointF(x50, y66), new PointF(x50, y33), new PointF(x0, y33)});
        arrayList24.add(new PointF[]{new PointF(x50, y66), new PointF(x100, y66), new PointF(x100, y33), new PointF(x50, y33)});
        arrayList24.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y66), new PointF(x100, y66), new PointF(x100, y100)});
        collageLayoutList.add(new CollageLayout(arrayList24));
        ArrayList arrayList25 = new ArrayList();
        // Layout 24 has rows at y33 and y66. The middle row splits at x41, the y66..h row is
        // whole, and the 0..y33 row splits at x58.
        arrayList25.add(new PointF[]{new PointF(x0, y66), new PointF(x41, y66), new PointF(x41, y33), new PointF(x0, y33)});
        arrayList25.add(new PointF[]{new PointF(x41, y66), new PointF(x100, y66), new PointF(x100, y33), new PointF(x41, y33)});
        arrayList25.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y66), new PointF(x100, y66), new PointF(x100, y100)});
        arrayList25.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x58, y0), new PointF(x58, y33)});
        arrayList25.add(new PointF[]{new PointF(x100, y33), new PointF(x100, y0), new PointF(x58, y0), new PointF(x58, y33)});
        collageLayoutList.add(new CollageLayout(arrayList25));
        ArrayList arrayList26 = new ArrayList();
        // Layout 25 keeps the 0..y33 row split at x58, makes the middle row whole, and splits the
        // y66..h row at x41.
        arrayList26.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x58, y0), new PointF(x58, y33)});
        arrayList26.add(new PointF[]{new PointF(x100, y33), new PointF(x100, y0), new PointF(x58, y0), new PointF(x58, y33)});
        arrayList26.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y66), new PointF(x41, y66), new PointF(x41, y100)});
        arrayList26.add(new PointF[]{new PointF(x41, y66), new PointF(x100, y66), new PointF(x100, y100), new PointF(x41, y100)});
        arrayList26.add(new PointF[]{new PointF(x0, y66), new PointF(x0, y33), new PointF(x100, y33), new PointF(x100, y66)});
        collageLayoutList.add(new CollageLayout(arrayList26));
        ArrayList arrayList27 = new ArrayList();
        // Layout 26 has three rows: the middle row is whole and the other two are split at x50.
        arrayList27.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y66), new PointF(x50, y66), new PointF(x50, y100)});
        arrayList27.add(new PointF[]{new PointF(x100, y100), new PointF(x100, y66), new PointF(x50, y66), new PointF(x50, y100)});
        arrayList27.add(new PointF[]{new PointF(x0, y33), new PointF(x100, y33), new PointF(x100, y66), new PointF(x0, y66)});
        arrayList27.add(new PointF[]{new PointF(x0, y33), new PointF(x0, y0), new PointF(x50, y0), new PointF(x50, y33)});
        arrayList27.add(new PointF[]{new PointF(x50, y0), new PointF(x100, y0), new PointF(x100, y33), new PointF(x50, y33)});
        collageLayoutList.add(new CollageLayout(arrayList27));
        ArrayList arrayList28 = new ArrayList();
        // Layout 27 uses slanted dividers. The 0..y50 row splits along the line from (x58,0) to
        // (x50,y50), which runs from 700,0 to 600,600 at w = h = 1200.
        arrayList28.add(new PointF[]{new PointF(x0, y0), new PointF(x58, y0), new PointF(x50, y50), new PointF(x0, y50)});
        arrayList28.add(new PointF[]{new PointF(x58, y0), new PointF(x100, y0), new PointF(x100, y50), new PointF(x50, y50)});
        // The y50..h row has three pieces. Its dividers run from (x25,y50) to (x33,h) and from
        // (x75,y50) to (x66,h), so at w = 1200 the middle piece narrows from 600 to 400 pixels
        // wide.
        arrayList28.add(new PointF[]{new PointF(x75, y50), new PointF(x100, y50), new PointF(x100, y100), new PointF(x66, y100)});
        arrayList28.add(new PointF[]{new PointF(x0, y50), new PointF(x25, y50), new PointF(x33, y100), new PointF(x0, y100)});
        arrayList28.add(new PointF[]{new PointF(x25, y50), new PointF(x75, y50), new PointF(x66, y100), new PointF(x33, y100)});
        collageLayoutList.add(new CollageLayout(arrayList28));
        ArrayList arrayList29 = new ArrayList();
        // Layout 28 has a middle band that narrows toward x = w. Its upper edge passes y16, y25,
        // y33 and y41 at x0, x33, x66 and x100, which is 200, 300, 400 and 500 at h = 1200. These
        // equal steps make the three pieces' upper sides one straight line, and the lower edge,
        // 1000, 900, 800 and 700, is straight too.
        float y83 = 0.8333333f * h;
        float y58 = 0.5833333f * h;
        arrayList29.add(new PointF[]{new PointF(x0, y100), new PointF(x0, y83), new PointF(x100, y58), new PointF(x100, y100)});
        float y16 = 0.16666667f * h;
        arrayList29.add(new PointF[]{new PointF(x0, y16), new PointF(x0, y0), new PointF(x100, y0), new PointF(x100, y41)});
        // The band is cut at x33 and x66, and each of the three pieces takes its corners from
        // those two edge lines.
        arrayList29.add(new PointF[]{new PointF(x0, y83), new PointF(x0, y16), new PointF(x33, y25), new PointF(x33, y75)});
        arrayList29.add(new PointF[]{new PointF(x33, y25), new PointF(x66, y33), new PointF(x66, y66), new PointF(x33, y75)});
        arrayList29.add(new PointF[]{new PointF(x66, y33), new PointF(x100, y41), new PointF(x100, y58), new PointF(x66, y66)});
        collageLayoutList.add(new CollageLayout(arrayList29));
        ArrayList arrayList30 = new ArrayList();
        // Layout 29 mirrors layout 28 left to right. The band's upper edge moves from y41 at x = 0
        // to y16 at x = w and its lower edge from y58 to y83, so the band widens toward x = w.
        arrayList30.add(new PointF[]{new PointF(x0, y41), new PointF(x0, y0), new PointF(x100, y0), new PointF(x100, y16)});
        arrayList30.add(new PointF[]{new PointF(x0, y58), new PointF(x100, y83), new PointF(x100, y100), new PointF(x0, y100)});
        arrayList30.add(new PointF[]{new PointF(x0, y58), new PointF(x0, y41), new PointF(x33, y33), new PointF(x33, y66)});
        arrayList30.add(new PointF[]{new PointF(x33, y33), new PointF(x66, y25), new PointF(x66, y75), new PointF(x33, y66)});
        arrayList30.add(new PointF[]{new PointF(x66, y25), new PointF(x100, y16), new PointF(x100, y83), new PointF(x66, y75)});
        collageLayoutList.add(new CollageLayout(arrayList30));
        ArrayList arrayList31 = new ArrayList();
        // Layout 30 has rows at y33 and y66. The 0..y33 row splits along (x33,0)→(x41,y33) and the
        // y66..h row along (x58,y66)→(x66,h), and the middle row is whole.
        arrayList31.add(new PointF[]{new PointF(x0, y0), new PointF(x33, y0), new PointF(x41, y33), new PointF(x0, y33)});
        arrayList31.add(new PointF[]{new PointF(x33, y0), new PointF(x100, y0), new PointF(x100, y33), new PointF(x41, y33)});
        arrayList31.add(new PointF[]{new PointF(x0, y33), new PointF(x100, y33), new PointF(x100, y66), new PointF(x0, y66)});
        arrayList31.add(new PointF[]{new PointF(x0, y66), new PointF(x58, y66), new PointF(x66, y100), new PointF(x0, y100)});
        arrayList31.add(new PointF[]{new PointF(x58, y66), new PointF(x100, y66), new PointF(x100, y100), new PointF(x66, y100)});
        collageLayoutList.add(new CollageLayout(arrayList31));
        ArrayList arrayList32 = new ArrayList();
        // Layout 31 is the last entry. It has full-width rows over 0..y33 and y66..h, with the
        // middle row split into three equal cells at x33 and x66.
        arrayList32.add(new PointF[]{new PointF(x0, y0), new PointF(x100, y0), new PointF(x100, y33), new PointF(x0, y33)});
        arrayList32.add(new PointF[]{new PointF(x0, y66), new PointF(x100, y66), new PointF(x100, y100), new PointF(x0, y100)});
        arrayList32.add(new PointF[]{new PointF(x0, y33), new PointF(x33, y33), new PointF(x33, y66), new PointF(x0, y66)});
        arrayList32.add(new PointF[]{new PointF(x33, y33), new PointF(x66, y33), new PointF(x66, y66), new PointF(x33, y66)});
        arrayList32.add(new PointF[]{new PointF(x66, y33), new PointF(x100, y33), new PointF(x100, y66), new PointF(x66, y66)});
        collageLayoutList.add(new CollageLayout(arrayList32));
    }
}
