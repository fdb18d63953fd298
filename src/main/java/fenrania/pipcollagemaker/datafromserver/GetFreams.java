/*
 * Fetches frame names for category AndroidOnline and subcategory PIP Col on a background thread
 * and passes them to the launching activity's FrameDataLoaded callbacks. Network state is read
 * once at construction; when offline, no request is made and isOnline(false) is reported instead.
 */
package fenrania.pipcollagemaker.datafromserver;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import fenrania.pipcollagemaker.Interface.FrameDataLoaded;

public class GetFreams extends AsyncTask<Void, Void, Boolean> {
	String[] imageUrls, framNames;
	Activity ctx;
	boolean available = false;
	int pos = 0;
	FrameDataLoaded loadInterface;

	public GetFreams(Activity ctx, int p) {
		this.ctx = ctx;
		available = isNetworkAvailable();
		loadInterface = (FrameDataLoaded) ctx;
		// pos is forwarded to URLsearch.get_url_as_asked with the request.
		pos = p;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public Boolean doInBackground(Void... params) {
		if (available) {
			URLsearch u = new URLsearch();
			framNames = u.get_url_as_asked("AndroidOnline", "PIP Col", pos);
		}
		// Always true; onPostExecute decides by available, and framNames is an empty array rather
		// than null when the service call fails.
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
}
