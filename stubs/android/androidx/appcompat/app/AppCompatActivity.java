package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the AppCompat activity base. The app's theme gives it the platform action bar.
 */
public class AppCompatActivity extends Activity {
}
