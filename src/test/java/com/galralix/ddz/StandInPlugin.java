package com.galralix.ddz;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Loads AppTestCase, which points the app at the stand-in, before each test's Application starts. */
public class StandInPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Class.forName(AppTestCase.class.getName(), true, StandInPlugin.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
