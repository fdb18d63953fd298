/*
 * Wraps one PIPModel in the public field frame_0, which the getter and setter access directly; it
 * stays null until set.
 */
package fenrania.pipcollagemaker.model;

public class PIPModelWrap {
    public PIPModel frame_0;

    public PIPModel getPIPModel() {
        return this.frame_0;
    }

    public void setPIPModel(PIPModel pipModel) {
        this.frame_0 = pipModel;
    }
}
