package fenrania.pipcollagemaker.model;

public class PIPModelWrap {
    public PIPModel frame_0;

    /**
     * Both accessors read and write frame_0, which stays null until it is set.
     */
    public PIPModel getMagazineModel() {
        return this.frame_0;
    }

    public void setMAgazineodel(PIPModel mAgazineModel) {
        this.frame_0 = mAgazineModel;
    }
}
