/*
 * Dialog around a NumberPicker whose values are step counts from 5 to 50, shown as labels from
 * 500ml to 5000ml. The picker starts at the saved goal. The positive button multiplies the step
 * back to ml, stores it in the "water" preferences and then notifies the listener.
 * loadDefaultAmount is static so other code can read the goal without a dialog.
 */
package gu.dong.water.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import org.litepal.LitePalApplication;

/**
 * Picks the daily goal in steps of 100 ml; on confirm saves it, then tells the listener.
 */
public class AmountPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private static final String KEY_AMOUNT = "default_amount";
    private static final int STEP = 100;
    private static final int MIN_STEPS = 5;
    private static final int MAX_STEPS = 50;

    public interface OnAmountSelectListener {
        void onAmountSelected(int amount);
    }

    private final NumberPicker picker;
    private OnAmountSelectListener listener;

    public AmountPickerDialog(Context context) {
        super(context);
        // Builds 46 labels, one per step from 5 to 50: index i shows (i + 5) * 100, so index 0 is
        // "500ml" and index 45 is "5000ml".
        String[] labels = new String[MAX_STEPS - MIN_STEPS + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (i + MIN_STEPS) * STEP + "ml";
        }
        picker = new NumberPicker(context);
        picker.setMinValue(MIN_STEPS);
        picker.setMaxValue(MAX_STEPS);
        picker.setDisplayedValues(labels);
        // The stored goal is divided down to a step count, so 2000 becomes 20; integer division
        // truncates any value that is not on the 100 grid.
        picker.setValue(loadDefaultAmount() / STEP);
        setTitle("每日目标");
        setView(picker);
        setButton(BUTTON_POSITIVE, "确定", this);
    }

    public void setOnAmountSelectListener(OnAmountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int amount = picker.getValue() * STEP;
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences().edit().putInt(KEY_AMOUNT, amount).apply();
        // setOnAmountSelectListener must be called before confirming, since listener is used
        // without a check; the goal is already saved when it runs.
        listener.onAmountSelected(amount);
    }

    public static int loadDefaultAmount() {
        // With nothing saved, the goal is 2000 ml.
        return preferences().getInt(KEY_AMOUNT, 2000);
    }

    private static SharedPreferences preferences() {
        // Uses the context kept by LitePalApplication, so it needs that application to have been
        // created.
        return LitePalApplication.getContext().getSharedPreferences("water", Context.MODE_PRIVATE);
    }
}
