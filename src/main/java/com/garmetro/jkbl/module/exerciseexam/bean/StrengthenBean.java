package com.garmetro.jkbl.module.exerciseexam.bean;

/**
 * 强化练习题目，由 Gson 从 assets qhlx/&lt;科目&gt;_&lt;车型&gt;（存于 app_kv）解析。
 */
public class StrengthenBean {

    private String[] ids;

    public String[] getIds() {
        return ids;
    }
}
