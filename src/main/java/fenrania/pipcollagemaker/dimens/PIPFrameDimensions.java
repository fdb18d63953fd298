package fenrania.pipcollagemaker.dimens;

import java.util.ArrayList;

import fenrania.pipcollagemaker.model.PIPModel;

/**
 * Where the photo slots of the asset frames pip/frameN sit, one model per frame, in the 706 x 1000
 * units the editor divides by.
 */
public class PIPFrameDimensions {
    public ArrayList<PIPModel> models = new ArrayList<>();

    public PIPFrameDimensions() {
        models.add(new PIPModel(182, 242, 0, 0, 0, 0));
        models.add(new PIPModel(56, 102, 364, 536, 0, 0));
        models.add(new PIPModel(56, 41, 375, 355, 56, 669));
    }
}
