package fenrania.pipcollagemaker.pointlist;

import java.util.List;

/**
 * Base of the layout sets (Collage1, Collage3, Collage5, Collage10): each constructor fills
 * collageLayoutList with its layouts, in the order built.
 */
public class Collage {

    public List<CollageLayout> collageLayoutList;
}
