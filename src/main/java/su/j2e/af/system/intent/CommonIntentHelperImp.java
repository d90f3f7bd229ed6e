/*
 * Builds platform intents for common tasks and hands each to the inherited startIntent with a
 * request code and a flag saying whether a result is expected. The tasks are viewing a contact,
 * opening app settings, launching an app, opening a URL, sharing text, picking a contact, speech
 * recognition, email, dialing and calling. Only contact picking and voice recognition always ask
 * for a result, and email lets the caller choose. Recognition results are read back from the
 * returned intent with getRecognitionResults. Supported languages arrive asynchronously through an
 * ordered broadcast and a callback.
 */
package su.j2e.af.system.intent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.base.AbsAfActivity;
import su.j2e.af.system.contacts.ContactInfo;

/**
 * Тут можно собирать самые распространённые интенты
 */
public class CommonIntentHelperImp extends IntentHelperImp implements CommonIntentHelper {

	/**
	 * Ключ дополнительных данных со списком названий поддерживаемых языков распознавания речи
	 */
	private static final String SUPPORT_LANGUAGE_NAMES = "android.speech.extra.SUPPORTED_LANGUAGE_NAMES";

	public CommonIntentHelperImp(Host host, Context context, Activity activity) {
		super(host, context, activity);
	}

	public CommonIntentHelperImp(AbsAfActivity activity) {
		// The activity serves as host, context and activity at once, which compiles only because
		// AbsAfActivity is usable as a Host.
		this(activity, activity, activity);
	}

	@Override
	public void openContact(ContactInfo info, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Contacts.getLookupUri(info.id, info.lookupKey));
		startIntent(intent, requestCode, false);
	}

	@Override
	public void openAppPrefs(String packageName, int requestCode) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
		startIntent(intent, requestCode, false);
	}

	@Override
	public void runApp(String packageName, int requestCode) {
		// getLaunchIntentForPackage returns null for a package without a launch activity, and its
		// result goes to startIntent as is.
		Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
		startIntent(intent, requestCode, false);
	}

	@Override
	public void openUrl(String url, int requestCode) {
		startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode, false);
	}

	@Override
	public void send(String text, int requestCode) {
		Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
			.setType("text/plain");
		// A null title lets the system chooser show its default heading.
		Intent chooserIntent = Intent.createChooser(shareIntent, null);
		startIntent(chooserIntent, requestCode, false);
	}

	@Override
	public void pickContact(int requestCode) {
		startIntent(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), requestCode, true);
	}

	@Override
	public void recognizeVoice(int requestCode, String prompt, String lang) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		if (prompt != null) {
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
		}
		if (lang != null) {
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
		}
		startIntent(intent, requestCode, true);
	}

	@Override
	public List<String> getRecognitionResults(Intent intent) {
		if (intent.getExtras() != null) {
			// If there are no extras, or no results extra, control falls through to an empty list,
			// so callers never receive null.
			ArrayList<String> recognizingResults = (ArrayList<String>) intent.getExtras().get(RecognizerIntent.EXTRA_RESULTS);
			if (recognizingResults != null) {
				return recognizingResults;
			}
		}
		return new ArrayList<>();
	}

	@Override
	public void getSupportedLang(final SupportedLangCallback callback) {
		Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
		// Recognizers that receive the ordered broadcast fill in the result extras, and this
		// receiver runs last to read them. With no scheduler it runs on the main thread, starting
		// from RESULT_OK with no initial data or extras.
		mContext.sendOrderedBroadcast(detailsIntent, null, new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// Passing true makes getResultExtras create an empty bundle when none was set, so
				// results is never null, though either list may be.
				Bundle results = getResultExtras(true);
				List<String> lang = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
				List<String> langNames = results.getStringArrayList(SUPPORT_LANGUAGE_NAMES);
				// When only language codes are reported, the codes double as display names. When
				// no codes arrive, lang is null and the names pass through as found.
				if(lang!=null && langNames==null){
					langNames = lang;
				}
				callback.onLangReceived(lang, langNames);
			}
		}, null, Activity.RESULT_OK, null, null);
	}

	@Override
	public void sendEmail(String address, String subject, String text, int requestCode, boolean forResult) {
		// ACTION_SENDTO with a mailto URI limits the handlers to email apps.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, text);
		startIntent(emailIntent, requestCode, forResult);
	}

	@Override
	public void dial(String number, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		startIntent(intent, requestCode, false);
	}

	@Override
	public void call(String number, int requestCode) {
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission, unlike
		// ACTION_DIAL above, which only opens the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		startIntent(intent, requestCode, false);
	}
}
