package com.obsano.hdwallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obsano.hdwallpapers.models.AppDatabase;

import catalogue.CatalogueServer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonLoadTask;

/**
 * Runs each test against the catalogue stand-in on loopback, with its sample data, as the start
 * does.
 */
public abstract class ServedApp {
    protected CatalogueServer server;
    protected Application app;

    @Before
    public void serveCatalogue() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CatalogueServer("YOUR_JSONBIN_SECRET_KEY", Paths.get("stubs/catalogue/sample"));
        JsonLoadTask.urlFormat = server.origin() + "/b/%s/latest";
    }

    @After
    public void stopCatalogue() {
        server.close();
        AppDatabase.instance = null;
    }

    /** Launches the app from its launcher entry and returns the activity the splash screen opens. */
    protected Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Host.next(Host.start(launcher));
    }
}
