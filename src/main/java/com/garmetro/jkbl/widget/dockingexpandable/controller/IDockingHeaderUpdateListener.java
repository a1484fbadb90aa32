package com.garmetro.jkbl.widget.dockingexpandable.controller;

import android.view.View;

/**
 * Dockinged header update listener
 */
public interface IDockingHeaderUpdateListener {

    /**
     *  Call the back method when update the Dockinged header
     * @param view   Dockinged view
     * @param firstVisibleGroupPosition the visible group position
     * @param isExpanded is the visible group expanded
     */
    void onUpdate(View view, int firstVisibleGroupPosition, boolean isExpanded);
}
