package com.garmetro.jkbl.dao;

import com.garmetro.mylibrary.BaseApplication;

/** The application of the database tests: the library's base, without the app's start steps. */
public class DataTestApp extends BaseApplication {

    @Override
    public void initApp() {
    }

    @Override
    public void onExit() {
    }
}
