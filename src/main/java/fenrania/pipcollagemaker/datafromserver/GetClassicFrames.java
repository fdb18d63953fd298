/*
 * Fetches frame names for the fixed category a_pip and subcategory magazine from the SOAP service
 * off the main thread and hands them to the launching activity. Connectivity is checked once in
 * the constructor; if it was down, the request is skipped and the activity gets isOnline(false)
 * instead of the names.
 */
package fenrania.pipcollagemaker.datafromserver;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import fenrania.pipcollagemaker.Interface.FrameDataLoaded;

public class GetClassicFrames extends AsyncTask<Void, Void, Boolean> {
	String[] imageUrls, framNames;
	Activity ctx;
	boolean available = false;
	FrameDataLoaded loadInterface;

	public GetClassicFrames(Activity ctx) {
		this.ctx = ctx;
		available = isNetworkAvailable();
		// The activity must implement FrameDataLoaded or construction throws ClassCastException.
		loadInterface = (FrameDataLoaded) ctx;
	}

	@Override
	public Boolean doInBackground(Void... params) {
		if (available) {
			URLsearch u = new URLsearch();
			framNames = u.get_url_as_asked("a_pip", "magazine",0);
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onPostExecute(Boolean b) {
		if (available) {
			loadInterface.onFrameLoaded(framNames);
		} else {
			loadInterface.isOnline(available);
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
