// Test helper: the quiz server replacement on a free loopback port with the app's quiz.server
// setting pointed at it, and the steps a user takes to reach each screen.
package com.ixvaren.cquestions;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	/**
	 * Shared by all tests of a class: started once before them and stopped after the last.
	 */
	static QuizServer server;
	/** Background work waits until a test lets it run, as a network answer comes after a frame. */
	static PausedExecutorService background;

	@BeforeClass
	public static void startServer() throws Exception {
		server = QuizServer.start(0);
	}

	/** Each test starts with the app pointed at the replacement server. */
	@Before
	public void pauseBackground() {
		System.setProperty("quiz.server", server.address());
		// A new paused executor per test keeps background work from an earlier test from leaking
		// in. Each AsyncTask waits until runAll is called.
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE. The tests seed and read visit data through this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("papervisited", 0);
	}

	static int today() {
		// Returns the day of the month, 1 to 31, which is the form the tests store under date.
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	static void visits(int day, int count) {
		// commit writes synchronously, so the seeded day and count are in place before the next
		// call reads them.
		prefs().edit().putInt("date", day).putInt("no_of_times", count).commit();
	}

	/** Lets the main thread run what is due, frames included, over 10 ms. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** Runs the background work that the app started, then its results on the main thread. */
	static void finishLoads() {
		// runAll returns how many tasks it ran. Results delivered on the main thread can queue new
		// background work, so the loop ends only when a pass runs nothing.
		while (background.runAll() > 0) {
			idle();
		}
	}

	/** MainActivity as Splash opens it, with its chapters loaded. */
	static MainActivity startMain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabindex", 0);
		// setup drives create, start, resume and visible. After that the chapter load is queued
		// but does not run until finishLoads.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		finishLoads();
		return main;
	}

	static ArithmeticFragment fragment(MainActivity main) {
		return (ArithmeticFragment) main.getSupportFragmentManager().getFragments().get(0);
	}

	static void tapChapter(MainActivity main, int position) {
		ListView list = fragment(main).listView;
		// The position also serves as the item id, and the list's item click listener runs as it
		// would on a real tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Taps a chapter row and returns the intent for the paper screen that it starts. */
	static Intent paperIntent(int chapter) {
		// Each call makes a new MainActivity, so every intent comes from a freshly loaded chapter
		// list.
		MainActivity main = startMain();
		tapChapter(main, chapter);
		finishLoads();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Taps a chapter row and opens the paper screen that it starts, first paper loaded. */
	static PaperActivity openPaper(int chapter) {
		PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, paperIntent(chapter)).setup().get();
		finishLoads();
		return paper;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static View row(PaperActivity paper, int position) {
		return paper.listAdapter.getView(position, null, paper.listView);
	}
}
