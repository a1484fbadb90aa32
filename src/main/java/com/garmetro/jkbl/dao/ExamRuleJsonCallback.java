/*
 * Data callback that turns a non-null value into a string and stores it in the owning
 * SQLiteManager's examRuleJson field; a null value leaves the field unchanged.
 */
package com.garmetro.jkbl.dao;

import com.garmetro.mylibrary.cache.DataCallback;
import com.garmetro.mylibrary.utils.StringUtils;

class ExamRuleJsonCallback implements DataCallback {

    final SQLiteManager owner;

    ExamRuleJsonCallback(SQLiteManager owner) {
        this.owner = owner;
    }

    @Override
    public void callBack(Object value) {
        if (value != null) {
            owner.examRuleJson = StringUtils.toStr(value);
        }
    }
}
