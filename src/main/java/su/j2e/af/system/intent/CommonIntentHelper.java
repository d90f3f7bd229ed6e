/*
 * Contract for launching common system screens (contacts, app settings, browser, sharing, email,
 * dialer, speech recognition), each tagged with a request code so a result can be routed back.
 * Recognition takes two steps: recognizeVoice starts it and getRecognitionResults reads the
 * returned intent. getSupportedLang answers later, through its callback.
 */
package su.j2e.af.system.intent;

import android.content.Intent;

import java.util.List;

import su.j2e.af.system.contacts.ContactInfo;

public interface CommonIntentHelper {

	interface SupportedLangCallback {
		void onLangReceived(List<String> lang, List<String> langNames);
	}

	void openContact(ContactInfo info, int requestCode);

	void openAppPrefs(String packageName, int requestCode);

	void runApp(String packageName, int requestCode);

	void openUrl(String url, int requestCode);

	void send(String text, int requestCode);

	void pickContact(int requestCode);

	void recognizeVoice(int requestCode, String prompt, String lang);

	List<String> getRecognitionResults(Intent intent);

	void getSupportedLang(SupportedLangCallback callback);

	void sendEmail(String address, String subject, String text, int requestCode, boolean forResult);

	void dial(String number, int requestCode);

	void call(String number, int requestCode);
}
