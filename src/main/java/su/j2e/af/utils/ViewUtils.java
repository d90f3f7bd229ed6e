/*
 * Density conversion helper; for example, 20 dp at density 2.0 rounds to 40 px.
 */
package su.j2e.af.utils;

import android.content.res.Resources;

public class ViewUtils {

	/**
	 * Converts dp to pixels by the screen density of res.
	 */
	public static int dpToPx(Resources res, int dp) {
		return Math.round(dp * res.getDisplayMetrics().density);
	}
}
