/*
 * Passes a loaded subject-three skill result to SubjectThreePresenter, which parses it and shows
 * either the skills or an empty page.
 */
package com.garmetro.jkbl.module.main.presenter;

import com.garmetro.mylibrary.cache.DataCallback;

class Km3ResponseCallback implements DataCallback {
    final SubjectThreePresenter presenter;

    Km3ResponseCallback(SubjectThreePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callBack(Object result) {
        presenter.handleSkillResponse(result);
    }
}
