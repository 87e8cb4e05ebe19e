package com.galralix.ddz;

/**
 * Robolectric creates this in place of MyApplication (its "Test" + name rule) before it creates the
 * test class. MyApplication.onCreate reads Api.BASE_URL, so AppTestCase's static block, which starts
 * the backend stand-in and sets ddz.base_url, has to run first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Class.forName(AppTestCase.class.getName(), true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
