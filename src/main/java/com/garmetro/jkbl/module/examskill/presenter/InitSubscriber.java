package com.garmetro.jkbl.module.examskill.presenter;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.network.ResponseCallback;

/**
 * First-page callback. An error ends the refresh spinner; completion is ignored.
 */
class InitSubscriber implements ResponseCallback {

    final ExamSkillListPresenter presenter;

    InitSubscriber(ExamSkillListPresenter examSkillListPresenter) {
        presenter = examSkillListPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.handleFailure();
    }

    @Override
    public void onNext(Object o) {
        // Any payload that is not a JsonObject throws ClassCastException here.
        handleResponse(((JsonObject) o));
    }

    public void handleResponse(JsonObject response) {
        presenter.handleResponse(response);
    }
}
