package com.garmetro.jkbl.jobs;

import com.garmetro.jkbl.AppRun;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** The job tests' class setup: the server stand-in runs, with the app pointed at it, while a class runs. */
abstract class ServerJobs {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }
}
