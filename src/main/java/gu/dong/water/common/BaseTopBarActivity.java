/*
 * Base for screens under a top bar. Its setContentView inflates the layout, sets the bar title and
 * adds a back button that finishes the activity.
 */
package gu.dong.water.common;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import gu.dong.water.R;

/** A screen under a titled top bar whose back button closes it. */
public abstract class BaseTopBarActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The layout must contain a QMUITopBarLayout with id topbar; the bar is returned so callers
     * can add more buttons.
     */
    protected QMUITopBarLayout setContentView(int layoutResId, int titleResId) {
        setContentView(layoutResId);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(titleResId);
        topBar.addLeftImageButton(R.mipmap.topbar_back, R.id.qmui_topbar_item_left_back).setOnClickListener(this);
        return topBar;
    }

    /**
     * Every click routed here closes the screen; subclasses override this to handle their own
     * buttons as well.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
