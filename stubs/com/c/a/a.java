// Stand-in for the shrunk start-up library call com.c.a.a.a(Application), which no registry serves:
// the app makes it first thing in Application.onCreate. It keeps the application it was started
// for and logs the start.
package com.c.a;

import android.app.Application;
import android.util.Log;

public final class a {
    private static Application application;

    public static void a(Application app) {
        application = app;
        Log.i("startup", "started for " + app.getPackageName());
    }
}
