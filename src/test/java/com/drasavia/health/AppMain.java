/*
 * Command-line entry point that runs LaunchApp through JUnit. It passes an optional first argument
 * on as the app.activity property and exits with status 1 on any failure.
 */
package com.drasavia.health;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric outside surefire: mvn -q test-compile exec:exec [-Dapp.activity=NAME] */
public class AppMain {
    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("app.activity", args[0]);
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
