/*
 * Shows a long-duration toast, either from a string resource id or from literal text.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
	public static void make(Context a_context, int x) {
		Toast.makeText(a_context, x, Toast.LENGTH_LONG).show();
	}

	public static void make(Context a_context, String x) {
		Toast.makeText(a_context, x, Toast.LENGTH_LONG).show();
	}
}
