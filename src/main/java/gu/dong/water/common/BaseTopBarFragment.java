/*
 * Base fragment that inflates the subclass's layout, binds annotated views with ButterKnife and
 * then calls initViews, so subclass setup runs on bound views.
 */
package gu.dong.water.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/** Inflates the layout, binds it through the *_ViewBinding, then calls initViews. */
public abstract class BaseTopBarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding must come before initViews, or the bound fields would still be null inside it.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();
}
