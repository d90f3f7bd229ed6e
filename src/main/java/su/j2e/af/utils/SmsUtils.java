/*
 * Reads the sender and text of an SMS from a received broadcast intent by joining its PDUs. It
 * also checks whether this app is the default SMS app, and only then writes a message into the
 * system SMS provider. From KitKat on, only the default app may write there.
 */
package su.j2e.af.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony.Sms;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

public class SmsUtils {

	private static final String TAG = SmsUtils.class.getName();

	/**
	 * Получает адрес отправителя и текст сообщения из intent
	 */

	public static String[] getAddressAndBody(Intent intent) {
		Object[] pdus;
		try {
			// A pdus extra of the wrong type is logged and yields null.
			pdus = (Object[]) intent.getSerializableExtra("pdus");
		} catch (ClassCastException ce) {
			Log.e(TAG, "getMessagesFromIntent: ", ce);
			return null;
		}
		if (pdus == null || pdus.length == 0) {
			Log.e(TAG, "pdus does not exist in the intent or have 0 length");
			return null;
		} else {
			StringBuilder body = new StringBuilder();
			String from = null;

			for (Object pdu : pdus) {
				// A long message arrives as several PDUs. Their bodies are appended in order with
				// empty parts skipped, and the sender is taken from the first PDU that reports
				// one.
				SmsMessage partialSms = SmsMessage.createFromPdu((byte[]) pdu);
				String part = partialSms.getDisplayMessageBody();
				if (!TextUtils.isEmpty(part)) {
					body.append(part);
				}
				if (from == null) {
					from = partialSms.getDisplayOriginatingAddress();
				}
			}

			// The result always has two elements, sender then body, and a missing sender becomes
			// an empty string.
			return new String[]{Expr.ifNotNull(from,""),body.toString()};
		}
	}

	public static boolean isDefaultSmsApp(Context context) {
		// Sms.getDefaultSmsPackage exists only from API 19, so the version check short-circuits
		// before that call on older systems.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && // выше 4.4 ?
				context.getPackageName().equals(Sms.getDefaultSmsPackage(context)); // есть право доступа ?
	}

	@SuppressLint("InlinedApi")
	public static void writeToSmsProvider(Context context, boolean inbox, String address, String body) {
		// Apps that are not the default SMS app return silently without writing.
		if (!isDefaultSmsApp(context)) return;

		try {
			ContentValues values = new ContentValues();
			values.put(Sms.ADDRESS, address);
			values.put(Sms.BODY, body);
			values.put(Sms.TYPE, inbox ? Sms.MESSAGE_TYPE_INBOX : Sms.MESSAGE_TYPE_SENT);
			context.getContentResolver().insert(Sms.CONTENT_URI, values);
		} catch (Exception e) {
			// Any failure while building or inserting the row is logged instead of thrown.
			Log.e(TAG, "onReceive: ", e);
		}
	}

}
