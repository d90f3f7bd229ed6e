/*
 * Base for intent helpers that holds a Host, a Context and an Activity, all set once in the
 * constructor and never replaced. Subclasses build intents and pass them to startIntent. Launches
 * that expect a result go through the Host; plain launches go straight to the Activity.
 */
package su.j2e.af.system.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentHelperImp {

	/**
	 * What an Activity or a Fragment offers to start an activity for a result.
	 */
	public interface Host {
		void startActivityForResult(Intent intent, int requestCode);
	}

	protected final Host mHost;
	protected final Context mContext;
	protected final Activity mActivity;

	public IntentHelperImp(Host host, Context context, Activity activity) {
		mHost = host;
		mContext = context;
		mActivity = activity;
	}

	/**
	 * For a result the intent starts through the host, so that the result comes back to it; a null
	 * intent starts nothing.
	 */
	protected void startIntent(Intent intent, int requestCode, boolean forResult) {
		if (intent == null) {
			return;
		}
		if (forResult) {
			mHost.startActivityForResult(intent, requestCode);
		} else {
			mActivity.startActivity(intent);
		}
	}
}
