/*
 * Sets a view's opacity on any API level, falling back to an animation below Honeycomb.
 */
package utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewProperties {

	@SuppressLint("NewApi")
	public static void alpha(View target, float value) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            final Animation animation = new AlphaAnimation( value, value );
            animation.setDuration( 1 );
            // Without fill-after, the view would return to full opacity once the one-millisecond
            // animation ends.
            animation.setFillAfter( true );
            target.startAnimation( animation );
		} else {
			target.setAlpha(value);
		}
	
	}
}
