/*
 * Receives the reply to a later page and hands it to the presenter. Data goes to handleResponse.
 * An error is logged under the presenter's tag, and handleFailure then undoes the page advance.
 * Completion needs no action.
 */
package com.garmetro.jkbl.module.examskill.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.network.ResponseCallback;

class MoreSubscriber implements ResponseCallback {

    final ExamSkillListPresenter presenter;

    MoreSubscriber(ExamSkillListPresenter examSkillListPresenter) {
        presenter = examSkillListPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // loadNextPage has already advanced the page; handleFailure takes it back.
        Log.e(ExamSkillListPresenter.TAG,e.getMessage());
        presenter.handleFailure();
    }

    @Override
    public void onNext(Object o) {
        // Expects the network layer to deliver a JsonObject; any other type throws here.
        handleResponse((JsonObject) o);
    }

    public void handleResponse(JsonObject response) {
        presenter.handleResponse(response);
    }
}
