package su.j2e.af.base;

import android.app.Activity;

import su.j2e.af.system.intent.IntentHelperImp;

/**
 * Base activity of apps built on this library: Activity already has startActivityForResult, so it serves
 * as the Host of the intent helpers.
 */
public abstract class AbsAfActivity extends Activity implements IntentHelperImp.Host {
}
