/*
 * Adds a pending-action hook to the top-bar fragment base: selecting an action runs whatever
 * action the subclass has pending.
 */
package gu.dong.water.base;

import gu.dong.water.common.BaseTopBarFragment;

public abstract class BaseLayoutFragment extends BaseTopBarFragment {

    protected abstract void runPendingAction();

    protected void onActionSelected() {
        runPendingAction();
    }
}
