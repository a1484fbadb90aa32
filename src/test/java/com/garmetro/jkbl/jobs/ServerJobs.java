package com.garmetro.jkbl.jobs;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** The job tests' class setup: the server stand-in runs, with the app pointed at it, while a class runs. */
abstract class ServerJobs {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
    }

    /** Each test starts as a fresh process does: the subject and car type at their first values. */
    @Before
    public void freshProcess() {
        AppState.subjectType = SubjectType.ONE;
        AppState.carType = CarType.CAR;
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }
}
