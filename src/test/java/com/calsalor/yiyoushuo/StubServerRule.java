/*
 * A JUnit ExternalResource: before calls start and after calls stop around each test it wraps.
 * start and stop are public, so a test can also restart the server itself.
 */
package com.calsalor.yiyoushuo;

import com.calsalor.yiyoushuo.data.api.service.ApiServices;
import com.calsalor.yiyoushuo.framework.base.BaseContext;

import org.junit.rules.ExternalResource;

import stubserver.StubApiServer;

/**
 * Runs the API server stand-in for a test, with the app's API address setting pointed at it.
 */
public class StubServerRule extends ExternalResource {

    private StubApiServer server;

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void start() throws Exception {
        server = StubApiServer.start();
        // commit writes synchronously, so the URL is stored before the test body runs; mode 0 is
        // MODE_PRIVATE.
        BaseContext.getInstance().getSharedPreferences("app_settings", 0).edit()
                .putString(ApiServices.KEY_API_BASE_URL, server.baseUrl()).commit();
    }

    public void stop() {
        // Throws NullPointerException if start never ran, because server is still null.
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
