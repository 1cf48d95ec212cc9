/*
 * Profile tab with a titled top bar and four entries. About and feedback open their own
 * activities, while privacy and user rules both open PrivacyActivity, passing 0 and 1
 * respectively. The click handler is wired to those four ids through @OnClick.
 */
package gu.dong.water.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import gu.dong.water.R;
import gu.dong.water.activty.AboutActivity;
import gu.dong.water.activty.FeedBackActivity;
import gu.dong.water.activty.PrivacyActivity;
import gu.dong.water.common.BaseTopBarFragment;

public class MineFragment extends BaseTopBarFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    @OnClick({R.id.feedback, R.id.about, R.id.privacy, R.id.userrule})
    public void onClick(View view) {
        // Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.privacy:
                PrivacyActivity.start(getActivity(), 0);
                break;
            case R.id.userrule:
                PrivacyActivity.start(getActivity(), 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
        }
    }
}
