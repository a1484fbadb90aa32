/*
 * Routes a subject-two skill load failure into the same handler as a success, where it is dropped
 * unless its JSON reports success.
 */
package com.garmetro.jkbl.module.main.presenter;

import com.garmetro.mylibrary.cache.DataCallback;

class Km2ErrorCallback implements DataCallback {
    final SubjectTwoPresenter presenter;

    Km2ErrorCallback(SubjectTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callBack(Object errorInfo) {
        presenter.handleSkillResponse(errorInfo);
    }
}
