/*
 * Handles the praise tap on an analysis row using state captured when the row was bound. Guests go
 * to the login screen, an already-praised comment shows a toast, and otherwise the adapter's
 * praiseComment runs.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.mylibrary.widget.CompatToast;

class ZanClickListener implements View.OnClickListener {
    final AnalysisAdapter outer;
    /**
     * Fixed at bind time, so it reflects the praise ids stored when the row was last bound, not
     * any praise made since.
     */
    final boolean zanned;
    final String zanIds;
    final String commentId;
    final AnalysisAdapter.AnalysisHolder holder;
    final int adoptCount;

    ZanClickListener(AnalysisAdapter outerAdapter, boolean zanned, String zanIds, String commentId, AnalysisAdapter.AnalysisHolder holder, int adoptCount) {
        this.outer = outerAdapter;
        this.zanned = zanned;
        this.zanIds = zanIds;
        this.commentId = commentId;
        this.holder = holder;
        this.adoptCount = adoptCount;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(outer.context, LoginActivity.class);
            outer.context.startActivity(intent);
            ((Activity) outer.context).overridePendingTransition(R.anim.push_bottom_in, 0);
        } else if (zanned) {
            CompatToast.getInstance(outer.context).show("您已经赞过该帖了。");
        } else {
            // Passes along the stored praise ids, the row holder and the count read at bind time.
            outer.praiseComment(zanIds, commentId, holder, adoptCount);
        }
    }
}
