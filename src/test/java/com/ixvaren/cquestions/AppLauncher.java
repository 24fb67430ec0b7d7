// The start: does the host's part and no more. It starts the quiz server replacement on loopback,
// launches Splash under Robolectric as the launcher would, lets the 2-second splash pass, opens
// the activity that Splash starts, and prints what the main screen then shows. It asserts nothing.
package com.ixvaren.cquestions;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import quizserver.QuizServer;

public class AppLauncher {

	public static void main(String[] args) throws Exception {
		// The server starts before the test runs and stops after it, so it answers every request
		// made while the activities load.
		QuizServer server = QuizServer.start(0);
		// The app takes the server address from this system property, so it must be set before any
		// activity is built.
		System.setProperty("quiz.server", server.address());
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		server.stop();
		// The exit status reports whether the run passed: 0 when every test succeeded, 1
		// otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {

		@Test
		public void start() throws InterruptedException {
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.hr)).getText());
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			// getNextStartedActivity pops the intent Splash started. It is null if nothing was
			// started, which would make the next line fail.
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println("Splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getShortClassName());

			// Building MainActivity from Splash's own intent keeps whatever extras Splash put on
			// it.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			ArithmeticFragment fragment = (ArithmeticFragment) main.getSupportFragmentManager().getFragments().get(0);
			// No paused executor is installed here, so the chapter load runs off the main thread.
			// The loop sleeps 20 ms, then drains the main looper so the result can be delivered,
			// and repeats until the status reads FINISHED.
			while (fragment.chapterLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			ActionBar actionBar = main.getSupportActionBar();
			for (int i = 0; i < actionBar.getTabCount(); i++) {
				System.out.println("Tab " + i + ": " + actionBar.getTabAt(i).getText()
						+ (actionBar.getSelectedTab() == actionBar.getTabAt(i) ? " (selected)" : ""));
			}
			ListAdapter rows = fragment.listView.getAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				// Rows are built fresh from the adapter, so no list layout pass is needed to read
				// their texts.
				View row = rows.getView(i, null, fragment.listView);
				System.out.println("Chapter row: " + ((TextView) row.findViewById(R.id.textView1)).getText()
						+ " | " + ((TextView) row.findViewById(R.id.textView2)).getText()
						+ " | " + ((TextView) row.findViewById(R.id.textView3)).getText());
			}
		}
	}
}
