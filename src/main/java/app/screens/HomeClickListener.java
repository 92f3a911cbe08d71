/*
 * Keeps a reference to HomeFragment and is registered as its adapter's item listener.
 */
package app.screens;

import app.ui.adapter.HomeAdapter;

public class HomeClickListener implements HomeAdapter.HomeItemListener {
    public final HomeFragment home;

    public HomeClickListener(HomeFragment fragment) {
        this.home = fragment;
    }
}
