/*
 * Tests LocationActivity opened from the main screen. Each of the first three rows shows a
 * location name and a result ending in " ms". Tapping row 1 saves that location, returns RESULT_OK
 * and finishes, and the main screen then shows its name. With a garbled reply, a toast appears and
 * every result stays empty.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.techno.freshvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LocationTest extends AppTest {
    private static String text(ListView list, int row, int id) {
        // getChildAt counts laid-out children, so the row must be on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachResultAndPickingARowReturnsIt() throws Exception {
        MainActivity main = startMain().get();
        main.locationText.performClick();
        Intent intent = nextStarted();
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.location_list);
        // Names are present from the start, so the wait is on the first row's result line.
        waitFor(() -> !text(list, 0, android.R.id.text2).isEmpty());
        for (int i = 0; i < 3; i++) {
            assertEquals(prefs().getLocationList().get(i).getName(), text(list, i, android.R.id.text1));
            assertTrue(text(list, i, android.R.id.text2).endsWith(" ms"));
        }
        list.getChildAt(1).performClick();
        assertEquals(prefs().getLocationList().get(1).getId(), prefs().getCurrentLocation());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The result is handed to main by hand, because Robolectric does not pass it from the
        // second activity.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(prefs().getLocationList().get(1).getName(), main.locationText.getText().toString());
    }

    @Test
    public void failedReplyShowsToastAndNoResults() throws Exception {
        startMain();
        server.garbled = true;
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.location_list);
        // Waits for the exact toast text that the failed request produces.
        waitFor(() -> ShadowToast.showedToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u6d4b\u8bd5\u5931\u8d25"));
        for (int i = 0; i < 3; i++) {
            // The rows still exist, with empty result lines.
            assertEquals("", text(list, i, android.R.id.text2));
        }
    }
}
