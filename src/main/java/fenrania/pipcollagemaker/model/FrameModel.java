/*
 * Holds a frame path and a boxed Boolean availability flag in public mutable fields; the flag can
 * be null.
 */
package fenrania.pipcollagemaker.model;

public class FrameModel {
    public String FramePath;
    public Boolean IsAvailable;

    public FrameModel(String framePath,Boolean isAvailable) {
        this.FramePath = framePath;
        this.IsAvailable = isAvailable;
    }
}
