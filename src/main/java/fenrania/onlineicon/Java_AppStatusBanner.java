/*
 * Answers whether the device's active network is connected, through one shared instance created
 * when the class loads; getInstance hands back that instance whatever Context it is given.
 */
package fenrania.onlineicon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Java_AppStatusBanner {
	private static Java_AppStatusBanner instance = new Java_AppStatusBanner();

	public static Java_AppStatusBanner getInstance(Context ctx) {
		return instance;
	}

	// The banner is shown only while the active network is connected.
	public boolean isOnline(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no active network, and that case counts as
		// offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
