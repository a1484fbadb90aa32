/*
 * Handles the single item of the long-press dialog by saving the image at photoUrl and then
 * closing the dialog.
 */
package com.garmetro.jkbl.module.image;

import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

class SaveItemClickListener implements BaseRecycleAdapter.OnItemClickListener {
    final ImageLongClickListener listener;

    SaveItemClickListener(ImageLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position) {
        // position is ignored because the dialog holds only one action.
        listener.activity.saveImage(listener.activity.photoUrl);
        listener.activity.listDialog.dismiss();
    }
}
