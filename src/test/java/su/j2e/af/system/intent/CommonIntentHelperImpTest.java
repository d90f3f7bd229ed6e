/*
 * Robolectric tests of CommonIntentHelperImp, driven through a real, fully set-up activity that
 * extends the library's base activity, so the activity's shadow records both plain and result
 * launches. Each test calls one helper method, then pops the next recorded launch and checks its
 * action, data, extras or request code. The supported-language tests register a broadcast receiver
 * that fills result extras. They then idle the main looper so the callback has run before the
 * asserts.
 */
package su.j2e.af.system.intent;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.j2e.af.base.AbsAfActivity;
import su.j2e.af.system.contacts.ContactInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonIntentHelperImpTest {

	/**
	 * An empty concrete subclass is needed because the base activity is abstract and cannot be
	 * built directly.
	 */
	public static class AppActivity extends AbsAfActivity {
	}

	private AppActivity mActivity;
	private CommonIntentHelperImp mHelper;
	private List<String> mLang;
	private List<String> mLangNames;

	@Before
	public void setUp() {
		// setup() drives the activity through its lifecycle up to resumed, so launches are
		// recorded as coming from a live activity.
		mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Only the activity is passed; the result-launch tests show that it also serves as the
		// host for startActivityForResult.
		mHelper = new CommonIntentHelperImp(mActivity);
	}

	private Intent started() {
		// Pops the oldest recorded launch, so each call consumes one; it gives null when none
		// remain, which the runApp test relies on.
		return shadowOf(mActivity).getNextStartedActivity();
	}

	private void assertStarted(String action, String data) {
		Intent intent = started();
		assertEquals(action, intent.getAction());
		// Data is compared as a parsed Uri, so the expected string must match the helper's URI
		// exactly.
		assertEquals(Uri.parse(data), intent.getData());
	}

	@Test
	public void openContact() {
		mHelper.openContact(new ContactInfo(7, "key"), 1);
		// The expected URI is built by the platform from the same id and lookup key, so the helper
		// must use both fields of ContactInfo.
		assertStarted(Intent.ACTION_VIEW, Contacts.getLookupUri(7, "key").toString());
	}

	@Test
	public void openAppPrefs() {
		mHelper.openAppPrefs("com.example", 1);
		// The settings details screen is addressed by a package-scheme URI holding the package
		// name.
		assertStarted(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.example");
	}

	@Test
	public void runAppStartsAnInstalledAppOnly() {
		ComponentName main = new ComponentName("com.example", "com.example.Main");
		// Fakes an installed app: a main/launcher filter on the component makes the package
		// manager report it as the package's launch target.
		ShadowPackageManager packageManager = shadowOf(mActivity.getPackageManager());
		packageManager.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(main, filter);
		mHelper.runApp("com.example", 1);
		assertEquals(main, started().getComponent());
		// An unknown package yields no launch at all rather than a failing intent; the first
		// launch was already consumed, so null proves this.
		mHelper.runApp("com.example.missing", 1);
		assertNull(started());
	}

	@Test
	public void openUrl() {
		mHelper.openUrl("https://example.com/", 1);
		assertStarted(Intent.ACTION_VIEW, "https://example.com/");
	}

	@Test
	public void send() {
		mHelper.send("hello", 1);
		// Sharing goes through a chooser; the actual send intent is wrapped inside it as
		// EXTRA_INTENT.
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sendEmailForResult() {
		mHelper.sendEmail("a@example.com", "subject", "text", 5, true);
		// With forResult true, the launch is recorded together with its request code, 5 here.
		IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		assertEquals(Intent.ACTION_SENDTO, started.intent.getAction());
		assertEquals(Uri.parse("mailto:a@example.com"), started.intent.getData());
		assertEquals("subject", started.intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text", started.intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void dial() {
		// Dial and call differ only in their action; both pass the number as a tel-scheme URI.
		mHelper.dial("123", 1);
		assertStarted(Intent.ACTION_DIAL, "tel:123");
	}

	@Test
	public void call() {
		mHelper.call("123", 1);
		assertStarted(Intent.ACTION_CALL, "tel:123");
	}

	@Test
	public void pickContact() {
		mHelper.pickContact(3);
		// Picking a contact is always a result launch, carrying the given request code 3.
		IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
		assertEquals(3, started.requestCode);
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		assertEquals(Contacts.CONTENT_URI, started.intent.getData());
	}

	@Test
	public void recognizeVoiceAndItsResults() {
		mHelper.recognizeVoice(4, "Speak", "ru-RU");
		IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
		assertEquals(4, started.requestCode);
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
		assertEquals("Speak", started.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		assertEquals("ru-RU", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		// Two alternative phrases, in order; the helper must return them unchanged.
		ArrayList<String> phrases = new ArrayList<>(Arrays.asList("one", "won"));
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, phrases);
		assertEquals(phrases, mHelper.getRecognitionResults(result));
		// An intent without results gives an empty list, not null, so callers can iterate over it
		// directly.
		assertTrue(mHelper.getRecognitionResults(new Intent()).isEmpty());
	}

	/**
	 * Stands in for a speech recognizer answering the language-details broadcast. It writes one
	 * code and one name into the result extras, and puts the names under namesKey, so a test can
	 * use the expected key or a wrong one.
	 */
	private void registerRecognizer(final String namesKey) {
		mActivity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle extras = getResultExtras(true);
				extras.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, new ArrayList<>(Arrays.asList("en-US")));
				extras.putStringArrayList(namesKey, new ArrayList<>(Arrays.asList("English")));
			}
		}, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED);
	}

	/**
	 * Stores the callback's two lists in fields, then drains the main looper so the broadcast and
	 * callback finish before this returns.
	 */
	private void getSupportedLang() {
		mHelper.getSupportedLang(new CommonIntentHelper.SupportedLangCallback() {
			@Override
			public void onLangReceived(List<String> lang, List<String> langNames) {
				mLang = lang;
				mLangNames = langNames;
			}
		});
		shadowOf(mActivity.getMainLooper()).idle();
	}

	@Test
	public void supportedLangFromARecognizer() {
		registerRecognizer("android.speech.extra.SUPPORTED_LANGUAGE_NAMES");
		getSupportedLang();
		assertEquals(Arrays.asList("en-US"), mLang);
		assertEquals(Arrays.asList("English"), mLangNames);
	}

	@Test
	public void supportedLangNamesFallBackToCodes() {
		// When the names sit under an unexpected key, the helper falls back to the language codes
		// as display names.
		registerRecognizer("other");
		getSupportedLang();
		assertEquals(Arrays.asList("en-US"), mLangNames);
	}

	@Test
	public void noRecognizerGivesNulls() {
		// Both fields start at a sentinel, so the asserts prove that the callback ran and passed
		// null for both lists.
		mLang = mLangNames = Arrays.asList("unset");
		getSupportedLang();
		assertNull(mLang);
		assertNull(mLangNames);
	}
}
