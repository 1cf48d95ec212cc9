/*
 * Robolectric tests that drive the real activities with clicks and then check views, started
 * intents, saved records, posted events and stored preferences. The current activity lives in a
 * field that start replaces. tap clicks an id, idles the main looper and returns the next started
 * intent, while text and progress read view state, the latter by reflection. The test subscribes
 * itself on EventBus to catch AddWaterModel posts.
 */
package gu.dong.water;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import gu.dong.water.activty.AboutActivity;
import gu.dong.water.activty.FeedBackActivity;
import gu.dong.water.activty.MainActivity;
import gu.dong.water.activty.PrivacyActivity;
import gu.dong.water.adapter.WaterRecordAdapter;
import gu.dong.water.entity.AddWaterModel;
import gu.dong.water.entity.WaterModel;

import java.time.LocalDate;
import java.time.ZoneId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WaterTest {

    private Activity activity;
    /**
     * Last event received by onAddWater while registered; stays null if nothing was posted.
     */
    private AddWaterModel posted;

    /**
     * EventBus finds this method through the Subscribe annotation once register(this) has been
     * called.
     */
    @Subscribe
    public void onAddWater(AddWaterModel event) {
        posted = event;
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        start(MainActivity.class);
        tap(R.id.tabMine);
        // The Mine tab has no rootView, so its absence shows that Home was replaced.
        assertNull(activity.findViewById(R.id.rootView));
        tap(R.id.tabHome);
        assertTrue(activity.findViewById(R.id.rootView).isShown());
    }

    @Test
    public void showsTodaysRecordsNewestFirstAgainstTheGoal() {
        // Start of today in the device zone; records at midnight - 1, midnight and midnight + 1 ms
        // straddle the day boundary.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (int i = -1; i <= 1; i++) {
            WaterModel model = new WaterModel();
            // i = -1, 0 and 1 gives 100 ml just before midnight, 200 ml at midnight and 300 ml
            // just after.
            model.setAmount(200 + i * 100);
            model.setTime(midnight + i);
            model.save();
        }
        start(MainActivity.class);
        WaterRecordAdapter records = (WaterRecordAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        assertEquals(3, records.getItemCount());
        // Newest first: the 300 ml row at midnight + 1 heads the list.
        assertEquals(300, records.getItem(0).getAmount());
        // Only rows from midnight on count toward the total, 200 + 300 = 500 ml; the 100 ml row
        // from the day before is left out.
        assertEquals("500ml", text(R.id.curWater));
        // With no goal saved, the default 2000 ml applies.
        assertEquals("2000ml", text(R.id.totalWater));
        // progress reads the ring view's private progress field by reflection.
        assertEquals(500, progress("progress"));
    }

    @Test
    public void logsADrinkFromThePopup() {
        start(MainActivity.class);
        // Registered after start so only the popup's event is caught, and unregistered straight
        // after the clicks.
        EventBus.getDefault().register(this);
        PopupWindow popup = openPopup();
        // The assertions below expect this preset to be 300 ml.
        popup.getContentView().findViewById(R.id.defaultValue3).performClick();
        popup.getContentView().findViewById(R.id.sureBtn).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(300, LitePal.findAll(WaterModel.class).get(0).getAmount());
        assertEquals("300ml", text(R.id.curWater));
        assertEquals(300, posted.getModel().getAmount());
        // Confirming also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void backClosesTheOpenPopupBeforeLeaving() {
        start(MainActivity.class);
        PopupWindow popup = openPopup();
        // The first back press only closes the popup; the second, with nothing open, finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(popup.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setsAndKeepsTheDailyGoal() {
        start(MainActivity.class);
        // This icon opens the goal dialog.
        tap(R.id.qmui_dialog_edit_right_icon);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets the dialog's picker field by reflection: 25 steps * 100 = 2500 ml.
        ReflectionHelpers.<NumberPicker>getField(dialog, "picker").setValue(25);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must idle
        // before checking.
        shadowOf(getMainLooper()).idle();
        assertEquals("2500ml", text(R.id.totalWater));
        assertEquals(2500, progress("maxProgress"));
        // A fresh activity reads the goal back from preferences, showing that it was stored.
        start(MainActivity.class);
        assertEquals("2500ml", text(R.id.totalWater));
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        start(MainActivity.class);
        tap(R.id.tabMine);
        assertEquals(AboutActivity.class.getName(), tap(R.id.about).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), tap(R.id.feedback).getComponent().getClassName());
        // Captured first so the loop can tell the two intents apart by identity.
        Intent userRule = tap(R.id.userrule);
        for (Intent intent : new Intent[] {tap(R.id.privacy), userRule}) {
            boolean privacy = intent != userRule;
            // Starts PrivacyActivity from each row's intent, checking that its type extra picks
            // the right body text.
            activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(activity.getString(privacy ? R.string.privacy_text : R.string.user_rule_text), text(R.id.text));
        }
    }

    @Test
    public void feedbackNeedsTextThenGoesToMail() {
        start(FeedBackActivity.class);
        // Empty input starts nothing, so no intent comes back.
        assertNull(tap(R.id.submit));
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.input)).setText("多提醒");
        Intent mail = tap(R.id.submit);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("多提醒", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Sending also finishes the screen.
        assertTrue(activity.isFinishing());
    }

    private void start(Class<? extends Activity> activityClass) {
        activity = Robolectric.setupActivity(activityClass);
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns null when the click started no activity; each call takes the intent it returns
        // off the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    private PopupWindow openPopup() {
        tap(R.id.mark);
        // The popup is not in the activity's view tree, so it is fetched from the application's
        // shadow.
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private int progress(String field) {
        // Reads a private int field of the ring view by name, such as "progress" or "maxProgress".
        return ReflectionHelpers.getField(activity.findViewById(R.id.progress), field);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
