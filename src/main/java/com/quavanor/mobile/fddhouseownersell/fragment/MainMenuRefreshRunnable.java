/*
 * Runnable that, when run, asks MainMenuFragment to reset its scroll.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class MainMenuRefreshRunnable implements Runnable {
    final MainMenuFragment fragment;
    MainMenuRefreshRunnable(MainMenuFragment fragment){this.fragment = fragment;}
    @Override public void run() {
        fragment.resetScroll();
    }
}
