/*
 * Callbacks an activity implements to learn how a frame download ended.
 */
package fenrania.pipcollagemaker.datafromserver;

public interface PIPDownloadListener {
    void onDownloadStarted(String message);
    void onDownloadCompleted(String folderPath);
    void onDownloadInterrupted();
    void isInternetNotAvailable();
}
