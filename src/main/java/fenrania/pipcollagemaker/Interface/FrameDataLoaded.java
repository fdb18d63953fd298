/*
 * Callback contract receiving an array of frame strings and an online-status flag.
 */
package fenrania.pipcollagemaker.Interface;

public interface FrameDataLoaded {
    void onFrameLoaded(String[] frames);

    void isOnline(boolean isOnline);

}
