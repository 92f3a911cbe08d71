/*
 * Keeps a reference to HomeFragment and is registered as its adapter's section listener.
 */
package app.screens;

import app.ui.adapter.HomeAdapter;

public class HomeSectionListener implements HomeAdapter.SectionListener {
    public final HomeFragment home;

    public HomeSectionListener(HomeFragment fragment) {
        this.home = fragment;
    }
}
