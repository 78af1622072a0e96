/*
 * Empty activity that the splash tests expect to be started after the splash.
 */
package com.zennovik.apk;

import android.app.Activity;

public class LoadSconedActivity extends Activity {
}
