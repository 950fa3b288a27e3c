/*
 * Dismisses the held ChoiceDialog with dismissAllowingStateLoss, so it does not throw if it runs
 * after state is saved; ChoiceDialog posts it instead of dismissing inline.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

/**
 * 未设置builder时, 主动将对话框关闭
 */
class SingleChoiceDismissRunnable implements Runnable {

    final ChoiceDialog dialog;

    SingleChoiceDismissRunnable(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismissAllowingStateLoss();
    }

}
