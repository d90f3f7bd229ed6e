/*
 * Renders real pixels in native graphics mode at xhdpi, where density is 2, so sizes given in dp
 * come out doubled in pixels. The circle bitmaps are checked for size, a centre pixel of the
 * source colour and a transparent corner.
 */
package su.j2e.af.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class ImageUtilsTest {

	private final Context mContext = RuntimeEnvironment.getApplication();
	private final Resources mRes = mContext.getResources();

	@Test
	public void circleBitmapIsSizeDpAcrossAndTransparentOutside() {
		Bitmap square = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.RED);
		// 20 dp at density 2 gives a 40-pixel square, whatever the 10-pixel source size.
		Bitmap circle = ImageUtils.getCircleBitmap(mRes, square, 20);
		assertEquals(40, circle.getWidth());
		assertEquals(40, circle.getHeight());
		assertEquals(Color.RED, circle.getPixel(20, 20));
		assertEquals(Color.TRANSPARENT, circle.getPixel(1, 1));
		// A null source bitmap yields null instead of throwing.
		assertNull(ImageUtils.getCircleBitmap(mRes, null, 20));
	}

	@Test
	public void drawableResourceIsDrawnAtSizeAndMadeCircular() {
		// The drawable resource is drawn at 24 dp (48 px) and then made circular, so its centre
		// keeps the drawable's colour.
		Bitmap circle = ImageUtils.getCircleBitmap(mContext, android.R.drawable.screen_background_dark, 24);
		assertEquals(48, circle.getWidth());
		assertEquals(Color.TRANSPARENT, circle.getPixel(1, 1));
		assertEquals(Color.BLACK, circle.getPixel(24, 24));
		// getBitmap takes width, then height, in dp: 10 by 20 becomes 20 by 40 px, filled up to
		// the last pixel.
		Bitmap rect = ImageUtils.getBitmap(mRes, new ColorDrawable(Color.BLUE), 10, 20);
		assertEquals(20, rect.getWidth());
		assertEquals(40, rect.getHeight());
		assertEquals(Color.BLUE, rect.getPixel(19, 39));
	}
}
