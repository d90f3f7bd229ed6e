/*
 * Tests SmsUtils against raw SMS PDUs and the Robolectric content resolver. A multipart message
 * passed as the pdus extra must come back as the sender plus the joined body, and bad extras give
 * null. Writing to the SMS provider must happen only while this app is the default SMS package.
 */
package su.j2e.af.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony.Sms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowTelephony;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsUtilsTest {

	/**
	 * SMS-DELIVER PDUs from +15551234567, GSM 7-bit: "Hello, " and "world".
	 */
	private static final String[] PDUS = {
		"00040B915155214365F700005201010000000007C8329BFD668100",
		"00040B915155214365F700005201010000000005F7B79C4D06"};

	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void partsAreJoinedWithTheSender() {
		// Each hex string becomes a byte array, two hex digits per byte, matching the byte[]
		// elements the platform puts in the pdus extra.
		Object[] pdus = new Object[PDUS.length];
		for (int i = 0; i < pdus.length; i++) {
			byte[] bytes = new byte[PDUS[i].length() / 2];
			for (int j = 0; j < bytes.length; j++) {
				// Parsing as an int and then casting keeps values above 0x7F, which Byte.parseByte
				// would reject.
				bytes[j] = (byte) Integer.parseInt(PDUS[i].substring(2 * j, 2 * j + 2), 16);
			}
			pdus[i] = bytes;
		}
		String[] sms = SmsUtils.getAddressAndBody(new Intent().putExtra("pdus", pdus));
		// The result holds the address first, then the body concatenated from both parts in order.
		assertArrayEquals(new String[]{"+15551234567", "Hello, world"}, sms);
	}

	@Test
	public void missingEmptyOrWronglyTypedPdusGiveNull() {
		assertNull(SmsUtils.getAddressAndBody(new Intent()));
		// An empty array and a non-array extra are treated like a missing one.
		assertNull(SmsUtils.getAddressAndBody(new Intent().putExtra("pdus", new Object[0])));
		assertNull(SmsUtils.getAddressAndBody(new Intent().putExtra("pdus", "text")));
	}

	@Test
	public void writesOnlyAsTheDefaultSmsApp() {
		ShadowContentResolver resolver = shadowOf(mContext.getContentResolver());
		// At first this package is not the default, so the write is skipped without throwing and
		// nothing is inserted.
		assertFalse(SmsUtils.isDefaultSmsApp(mContext));
		SmsUtils.writeToSmsProvider(mContext, true, "+1555", "hi");
		assertTrue(resolver.getInsertStatements().isEmpty());

		// Once this package is the default, the same call inserts an inbox row holding the address
		// and the body.
		ShadowTelephony.ShadowSms.setDefaultSmsPackage(mContext.getPackageName());
		assertTrue(SmsUtils.isDefaultSmsApp(mContext));
		SmsUtils.writeToSmsProvider(mContext, true, "+1555", "hi");
		ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
		assertEquals(Sms.CONTENT_URI, insert.getUri());
		ContentValues values = insert.getContentValues();
		assertEquals("+1555", values.getAsString(Sms.ADDRESS));
		assertEquals("hi", values.getAsString(Sms.BODY));
		assertEquals(Integer.valueOf(Sms.MESSAGE_TYPE_INBOX), values.getAsInteger(Sms.TYPE));
	}
}
