/*
 * Passes a loaded subject-two skill result to SubjectTwoPresenter, which parses it and shows
 * either the skills or an empty page.
 */
package com.garmetro.jkbl.module.main.presenter;

import com.garmetro.mylibrary.cache.DataCallback;

class Km2ResponseCallback implements DataCallback {
    final SubjectTwoPresenter presenter;

    Km2ResponseCallback(SubjectTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callBack(Object result) {
        presenter.handleSkillResponse(result);
    }
}
