package com.teldatro.huashang;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.StandInServer;

/**
 * The README's start: runs the stand-in server on a free loopback port, points the setting huashang.server at it,
 * then launches the manifest's launcher activity under Robolectric and prints what the screen shows.
 * mvn -q test-compile exec:java [-Dapp.screenshot=FILE.png]
 */
public class StartApp {

	public static void main(String[] args) {
		StandInServer server = StandInServer.start(0);
		System.setProperty("huashang.server", "http://127.0.0.1:" + server.port());
		Result result = new JUnitCore().run(LaunchScreen.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		server.stop();
		// Robolectric's main thread is not a daemon: end the JVM here
		System.exit(result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
	}
}
