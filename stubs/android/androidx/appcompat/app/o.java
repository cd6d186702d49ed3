package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the AppCompat activity base, under the name the app's code uses. The app's theme
 * gives it the platform action bar.
 */
public class o extends Activity {
}
