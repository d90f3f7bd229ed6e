/*
 * Renders drawables into ARGB_8888 bitmaps sized in dp. It makes bitmaps or drawable resources
 * circular by wrapping them in a circular RoundedBitmapDrawable and rendering that.
 */
package su.j2e.af.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public class ImageUtils {

	public static Bitmap getCircleBitmap(Resources res, Bitmap b, int sizeDp) {
		if (b == null) {
			return null;
		}
		RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(res, b);
		d.setCircular(true);
		return getBitmap(res, d, sizeDp, sizeDp);
	}

	public static Bitmap getCircleBitmap(Context context, @DrawableRes int drawableRes, int sizeDp) {
		Resources res = context.getResources();
		// The resource is first rasterized as a sizeDp square, then made circular at the same
		// size; a null drawable yields null.
		return getCircleBitmap(res, getBitmap(res, ContextCompat.getDrawable(context, drawableRes), sizeDp, sizeDp), sizeDp);
	}

	public static Bitmap getBitmap(Resources res, Drawable d, int wDp, int hDp) {
		if (d == null) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(ViewUtils.dpToPx(res, wDp), ViewUtils.dpToPx(res, hDp), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(out);
		// Bounds span the whole canvas, so the drawable is stretched to the requested width and
		// height.
		d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		d.draw(canvas);
		return out;
	}
}
