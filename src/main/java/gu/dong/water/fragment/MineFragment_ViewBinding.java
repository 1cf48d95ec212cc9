/*
 * Binds MineFragment's top bar and routes clicks on the about, feedback, privacy and user-rule
 * views to its onClick through debouncing listeners, which drop rapid repeated taps. unbind clears
 * the top bar field and removes the four listeners, finding the views again through the stored
 * source view, and only then drops source, since those lookups need it.
 */
package gu.dong.water.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import gu.dong.water.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    /**
     * Kept so that unbind can find the same four views again.
     */
    private View source;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        this.source = source;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // The description names the method, so the error for a missing view points at onClick.
        view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userrule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.topBar = null;
        for (int id : new int[] {R.id.about, R.id.feedback, R.id.privacy, R.id.userrule}) {
            // Relies on source still holding all four ids, which the constructor already required.
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }

}
