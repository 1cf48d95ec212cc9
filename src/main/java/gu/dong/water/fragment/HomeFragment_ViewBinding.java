/*
 * Connects HomeFragment's top bar, list and root view to views found in the given layout, and sets
 * those fields back to null on unbind.
 */
package gu.dong.water.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import gu.dong.water.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment homeFragment, View view) {
        target = homeFragment;
        // Each lookup throws, naming the quoted field, if the id is missing or, for typed lookups,
        // if the view has the wrong class.
        homeFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        homeFragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        homeFragment.rootView = Utils.findRequiredView(view, R.id.rootView, "field 'rootView'");
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.list = null;
        target.rootView = null;
    }
}
