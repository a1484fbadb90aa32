/*
 * Gson type token that captures ArrayList<ExamRuleBean> so JSON can be parsed into that generic
 * list; it keeps a reference to its SQLiteManager.
 */
package com.garmetro.jkbl.dao;

import com.google.gson.reflect.TypeToken;
import com.garmetro.jkbl.module.exerciseexam.bean.ExamRuleBean;

import java.util.ArrayList;

class ExamRuleListToken extends TypeToken<ArrayList<ExamRuleBean>> {

    final SQLiteManager owner;

    ExamRuleListToken(SQLiteManager owner) {
        this.owner = owner;
    }
}
