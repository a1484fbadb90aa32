/*
 * Routes a subject-three skill load failure into the same handler as a success, where it is
 * dropped unless its JSON reports success.
 */
package com.garmetro.jkbl.module.main.presenter;

import com.garmetro.mylibrary.cache.DataCallback;

class Km3ErrorCallback implements DataCallback {
    final SubjectThreePresenter presenter;

    Km3ErrorCallback(SubjectThreePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callBack(Object errorInfo) {
        presenter.handleSkillResponse(errorInfo);
    }
}
