/*
 * Downloads the six files of one picture-in-picture frame from a remote folder into the app's
 * files directory while a loading dialog shows, then tells the launching activity how it went. The
 * constructor samples connectivity and takes the activity as its PIPDownloadListener;
 * doInBackground builds and checks the destination, then copies each remote file by index into its
 * local file; onPostExecute picks one of three callbacks and closes the dialog.
 */
package fenrania.pipcollagemaker.datafromserver;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import fenrania.pipcollagemaker.dialog.SpotsDialog;

public class DownloadPIPFrame extends AsyncTask<Void,Void ,String>{
	String[] imageUrls;
    boolean available;
	/**
	 * Permits every operation on whichever thread installs it; the constructor applies it to the
	 * thread that creates the task.
	 */
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    Activity activity;
    SpotsDialog loadingDialog;
    PIPDownloadListener mListener;
    String folderPath, dirName;
    public DownloadPIPFrame(Activity activity, String folderPath, String dirName) {
       StrictMode.setThreadPolicy(policy);
       this.activity = activity;
       // Sampled once here, so the outcome reflects the network when the task was built, not when
       // it runs.
       available = isNetworkAvailable();
       // The activity must implement PIPDownloadListener, otherwise this cast throws
       // ClassCastException at construction.
       mListener = (PIPDownloadListener) activity;
       this.folderPath = folderPath;
       this.dirName = dirName;

    }

    @Override
    protected void onPreExecute() {
        loadingDialog = new SpotsDialog(activity,"Downloading...");
        loadingDialog.show();
        super.onPreExecute();
    }

    @Override
	protected String doInBackground(Void... params) {
        // Looper.prepare throws if the thread already has a Looper, and a pooled worker thread
        // keeps one from an earlier task, hence the check.
        if(Looper.myLooper() == null)
        {
            Looper.prepare();
        }

        if (!available)
            return null;

        // remote files of the frame to download
        imageUrls = new String[]{ folderPath+"/thumb.png",
                                  folderPath+"/layout.txt",
                                  folderPath+"/moby.png",
                                  folderPath+"/mask.png",
                                  folderPath+"/mask1.png",
                                  folderPath+"/mask2.png"
        };

        // extracting folder name from folder path
        String newFolderName = new File(folderPath).getName();
        // Turns URL-encoded spaces back into spaces, so a dirName of My%20Frames becomes the
        // folder My Frames.
        dirName = dirName.replaceAll("%20"," ");
        String destinationPath = activity.getFilesDir()+"/"+dirName+"/"+newFolderName;

        // create the destination folder if it does not exist yet
        File destionationFolder = new File(destinationPath);
        try
        {
            // Canonical paths resolve .. and symlinks, so a name such as ../x that would climb out
            // of the files directory is refused and the task returns null.
            if(!isInsideFolder(activity.getFilesDir(), destionationFolder))
            {
                Log.e("Error: ", "destination outside files directory: " + destinationPath);
                return null;
            }
        }
        catch (IOException e)
        {
            Log.e("Error: ", e.getMessage());
            return null;
        }
        if(!destionationFolder.exists())
        {
            destionationFolder.mkdirs();
        }

        // Each output pairs with imageUrls at the same index, so the remote layout.txt is stored
        // as layout.json; keep both arrays in the same order.
        String[] imageOutputs = {destinationPath + "/thumb.png",
                                 destinationPath + "/layout.json",
                                 destinationPath + "/moby.png",
                                 destinationPath + "/mask.png",
                                 destinationPath + "/mask1.png",
                                 destinationPath + "/mask2.png"
        };

        int  bufferSize    = 1024;

        long total = imageUrls.length;
        // download each remote file into the destination folder
        for( int i = 0; i < total; i++ )
        {
            try
            {
                Log.d("main", "input url: "+ imageUrls[i]);
                URL url	   	  = new URL(imageUrls[i]);
                URLConnection conexion = url.openConnection();

                // Connecting first makes an unreachable URL throw before any output file is
                // opened.
                conexion.connect();

                Log.d("main", "output url: "+ imageOutputs[i]);
                try (InputStream input = new BufferedInputStream(url.openStream(),8192);
                     OutputStream output = new FileOutputStream(imageOutputs[i]))
                {
                    byte data[] = new byte[bufferSize];

                    int count;
                    while ((count = input.read(data)) != -1)
                    {
                        output.write(data,0,count);
                    }

                    output.flush();
                }
            }
            catch (Exception e)
            {
                // A failed file is only logged and the loop moves on, so a partial download still
                // returns the path.
                Log.e("Error: ",e.getMessage());
            }

        }
        return destinationPath;
    }

	@Override
	protected void onPostExecute(String destinationPath) {
		super.onPostExecute(destinationPath);
        // A null path with a network means the destination check refused or failed; no network
        // means the background work was skipped.
        if(available && destinationPath != null)
         mListener.onDownloadCompleted(destinationPath);
        else if(available)
            mListener.onDownloadInterrupted();
        else
            mListener.isInternetNotAvailable();
        loadingDialog.dismiss();
    }

    /**
     * True only when target lies strictly beneath base: with base /data/files, /data/files/a
     * passes, while /data/files2/a fails because of the added separator, and base itself fails
     * too.
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
