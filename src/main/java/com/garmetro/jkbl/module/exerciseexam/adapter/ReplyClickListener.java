/*
 * Handles the reply icon on an analysis row. A logged-in user gets an ExerciseAnalysisDialog for
 * replying to that comment; anyone else is sent to the login screen.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.widget.exerciseexam.ExerciseAnalysisDialog;

class ReplyClickListener implements View.OnClickListener {
    final AnalysisAdapter outer;
    final String commentId;
    final String nickname;

    ReplyClickListener(AnalysisAdapter outerAdapter, String commentId, String nickname) {
        this.outer = outerAdapter;
        this.commentId = commentId;
        this.nickname = nickname;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            // Subject and paper ids are read from the adapter at click time, so later setter calls
            // take effect; the hint names the author being replied to.
            ExerciseAnalysisDialog dialog = new ExerciseAnalysisDialog(outer.context, outer.subjectId, outer.paperId, commentId);
            dialog.setHint("回复" + nickname + "：");
            dialog.setButtonText("发送");
            dialog.show();
        } else {
            // The context must be an Activity for the slide-in transition that follows.
            Intent intent = new Intent(outer.context, LoginActivity.class);
            outer.context.startActivity(intent);
            ((Activity) outer.context).overridePendingTransition(R.anim.push_bottom_in, 0);
        }
    }
}
