/*
 * Shows today's water intake: a list of drink records under a header with a progress ring, today's
 * total and the daily goal, plus a bottom popup for logging a drink and a dialog for changing the
 * goal. initViews builds the list and header, then loadTodayRecords fills records from LitePal,
 * and refreshSummary recomputes the total. The header's mark button and the top-bar icon store
 * their id in pendingAction and call onActionSelected; runPendingAction later opens the popup or
 * the dialog for that id. Saving a drink or changing the goal posts an AddWaterModel on the
 * default EventBus.
 */
package gu.dong.water.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import gu.dong.water.R;
import gu.dong.water.adapter.WaterRecordAdapter;
import gu.dong.water.base.BaseLayoutFragment;
import gu.dong.water.entity.AddWaterModel;
import gu.dong.water.entity.WaterModel;
import gu.dong.water.view.AmountPickerDialog;
import gu.dong.water.view.ring.CircleProgress;
import gu.dong.water.view.tapel.TapeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class HomeFragment extends BaseLayoutFragment implements View.OnClickListener {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private WaterRecordAdapter adapter;

    private CircleProgress progressView;
    private TextView curWaterView;

    private TextView totalWaterView;
    private TextView tipTimeView;
    /**
     * Today's records; both loading and saving put the latest one at the front, and totalAmount is
     * recomputed from them only by refreshSummary.
     */
    private List<WaterModel> records;
    private int totalAmount;
    /**
     * Goal in ml, used as the ring's maximum and shown in totalWaterView.
     */
    private int dailyGoal;
    /**
     * Id of the view whose action waits for runPendingAction, or View.NO_ID when none.
     */
    private int pendingAction = View.NO_ID;

    private PopupWindow markPopup;
    private TextView valueView;
    private TextView defaultValueView1;
    private TextView defaultValueView2;
    private TextView defaultValueView3;
    private TextView defaultValueView4;
    private TapeView tapeView;
    private AmountPickerDialog amountDialog;

    /**
     * Builds the logging popup; runPendingAction calls this only while markPopup is null, so it
     * runs once. The tape slider and the four preset views all write into valueView, whose text
     * the confirm button later parses back into a number.
     */
    private void initMarkView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab1_mark_view, null, false);
        tapeView = view.findViewById(R.id.seekView);
        tapeView.setOnValueChangeListener(new TapeView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Fractional slider values are truncated, so 250.7 shows as 250ml.
                valueView.setText(((int) value) + "ml");
            }
        });
        valueView = view.findViewById(R.id.value);
        defaultValueView1 = view.findViewById(R.id.defaultValue1);
        defaultValueView2 = view.findViewById(R.id.defaultValue2);
        defaultValueView3 = view.findViewById(R.id.defaultValue3);
        defaultValueView4 = view.findViewById(R.id.defaultValue4);

        defaultValueView1.setOnClickListener(this);
        defaultValueView2.setOnClickListener(this);
        defaultValueView3.setOnClickListener(this);
        defaultValueView4.setOnClickListener(this);
        view.findViewById(R.id.sureBtn).setOnClickListener(this);

        markPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable is set so that the outside-touch setting can close the popup on
        // taps outside it.
        markPopup.setBackgroundDrawable(new BitmapDrawable());
        markPopup.setOutsideTouchable(true);
        markPopup.setTouchable(true);
        markPopup.setAnimationStyle(R.style.MyPopWindowAnim);
    }

    /**
     * Adds today's stored records to records, then refreshes the header and list. Calendar.MONTH
     * is zero-based, hence the +1 so the formatted string carries the calendar month.
     */
    private void loadTodayRecords() {
        List<WaterModel> tempList = LitePal.findAll(WaterModel.class);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateStart = String.format("%d-%02d-%02d 00:00:00", currentYear, currentMonth, currentDay);
            // Local midnight in epoch milliseconds, since both Calendar and SimpleDateFormat use
            // the device's default time zone.
            long currentMills = dateFormat.parse(currentDateStart).getTime();
            // Walk back from the newest record until one is older than the start of today.
            for (int i = tempList.size() - 1; i >= 0; i--) {
                WaterModel model = tempList.get(i);
                // Assumes findAll returns records oldest first: the first record from before
                // midnight ends the loop, so older ones are never read.
                if (model.getTime() < currentMills) {
                    break;
                } else {
                    records.add(model);
                }
            }
            refreshSummary();
            adapter.notifyDataSetChanged();
        } catch (ParseException e) {
            // If parsing fails, nothing is added and neither the header nor the list is refreshed.
            e.printStackTrace();
        }
    }

    private void showMarkPopup() {
        markPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The dialog and its listener are created on first use and reused afterwards.
     */
    private void showAmountDialog() {
        if (amountDialog == null) {
            amountDialog = new AmountPickerDialog(getActivity());
            amountDialog.setOnAmountSelectListener(new AmountPickerDialog.OnAmountSelectListener() {
                @Override
                public void onAmountSelected(int amount) {
                    // The picked goal becomes the ring's new maximum, and setProgress is called
                    // again with the unchanged total so the ring is drawn against it; the posted
                    // event carries a null record.
                    dailyGoal = amount;
                    totalWaterView.setText(dailyGoal + "ml");
                    progressView.setMaxProgress(dailyGoal);
                    progressView.setProgress(totalAmount);
                    EventBus.getDefault().post(new AddWaterModel(null));
                }
            });
        }
        amountDialog.show();
    }

    /**
     * Sums records from scratch, so the total stays right after any addition, then pushes it into
     * the header text, the ring and the time label.
     */
    private void refreshSummary() {
        totalAmount = 0;
        for (int i = 0; i < records.size(); i++) {
            totalAmount += records.get(i).getAmount();
        }
        SpannableString spannable = new SpannableString(totalAmount + "ml");
        // The number gets 50dp and the two-character unit 24dp; for a total of 350 the text
        // "350ml" has spans 0–3 and 3–5.
        spannable.setSpan(new AbsoluteSizeSpan(50, true), 0, spannable.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(24, true), spannable.length() - 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        curWaterView.setText(spannable);
        progressView.setProgress(totalAmount);
        totalWaterView.setText(dailyGoal + "ml");
        // "aHH:mm" prints the locale's am/pm marker before 24-hour hours and minutes, stamping the
        // time of this refresh.
        SimpleDateFormat dateFormat = new SimpleDateFormat("aHH:mm");
        tipTimeView.setText(dateFormat.format(new Date()));
    }

    /**
     * Closes the logging popup if it is open and reports whether it did; it returns false when the
     * popup was never built.
     */
    public boolean dismissMarkPopup() {
        if (markPopup != null && markPopup.isShowing()) {
            markPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.framgment_home_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("喝水");
        topBar.addRightImageButton(R.mipmap.tab1_set_icon, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which action was asked for; runPendingAction reads this id and resets
                // it.
                pendingAction = R.id.qmui_dialog_edit_right_icon;
                onActionSelected();
            }
        });
        // The goal is loaded before the ring's maximum is set from it below.
        dailyGoal = AmountPickerDialog.loadDefaultAmount();
        // records must exist before the adapter is built with it and before loadTodayRecords fills
        // it.
        records = new ArrayList<>();
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WaterRecordAdapter(records);
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, null);
        progressView = head.findViewById(R.id.progress);
        progressView.setMaxProgress(dailyGoal);
        curWaterView = head.findViewById(R.id.curWater);
        totalWaterView = head.findViewById(R.id.totalWater);
        tipTimeView = head.findViewById(R.id.tipTime);
        head.findViewById(R.id.mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = R.id.mark;
                onActionSelected();
            }
        });
        adapter.addHeaderView(head);
        list.setAdapter(adapter);
        // Loading comes last because it writes to the header views and notifies the adapter set up
        // above.
        loadTodayRecords();
    }

    @Override
    protected void runPendingAction() {
        // Posting to the top bar defers the work to the UI thread's message queue, after the
        // current callbacks finish.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction == R.id.mark) {
                    if (markPopup == null) {
                        initMarkView();
                    }
                    showMarkPopup();
                } else if (pendingAction == R.id.qmui_dialog_edit_right_icon) {
                    showAmountDialog();
                }
                // Reset so that a later runPendingAction with no new request opens nothing.
                pendingAction = View.NO_ID;
            }
        });
    }

    /**
     * Each preset highlights itself, clears the other three backgrounds and copies its tag plus
     * "ml" into valueView. The confirm button strips "ml", parses the rest as the amount, saves it
     * with the current time, puts it at the front of records, refreshes, closes the popup and
     * posts the record.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.defaultValue1:
                defaultValueView1.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValueView2.setBackgroundResource(0);
                defaultValueView3.setBackgroundResource(0);
                defaultValueView4.setBackgroundResource(0);
                valueView.setText(defaultValueView1.getTag() + "ml");
                break;
            case R.id.defaultValue2:
                defaultValueView2.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValueView1.setBackgroundResource(0);
                defaultValueView3.setBackgroundResource(0);
                defaultValueView4.setBackgroundResource(0);
                valueView.setText(defaultValueView2.getTag() + "ml");
                break;
            case R.id.defaultValue3:
                defaultValueView3.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValueView2.setBackgroundResource(0);
                defaultValueView1.setBackgroundResource(0);
                defaultValueView4.setBackgroundResource(0);
                valueView.setText(defaultValueView3.getTag() + "ml");
                break;
            case R.id.defaultValue4:
                defaultValueView4.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValueView2.setBackgroundResource(0);
                defaultValueView3.setBackgroundResource(0);
                defaultValueView1.setBackgroundResource(0);
                valueView.setText(defaultValueView4.getTag() + "ml");
                break;
            case R.id.sureBtn:
                // Reverses the display format: "250ml" becomes "250", then 250.
                String amountStr = valueView.getText().toString().replace("ml", "");
                WaterModel model = new WaterModel();
                model.setAmount(Integer.parseInt(amountStr));
                model.setTime(System.currentTimeMillis());
                // Persisted through LitePal, so loadTodayRecords finds it on the next load.
                model.save();
                if (records.size() == 0) {
                    records.add(model);
                } else {
                    // Newest first, matching the order loadTodayRecords produces.
                    records.add(0, model);
                }
                refreshSummary();
                adapter.notifyDataSetChanged();
                markPopup.dismiss();
                EventBus.getDefault().post(new AddWaterModel(model));
                break;
        }
    }
}
