/*
 * Drives the chapter list on MainActivity against the QuizServer. It covers the row texts, the
 * intent a tap builds with the chapter's paper ids and the full chapter list, the daily limit that
 * turns a tap into the go-pro dialog, and failed loads. Background work runs only where a test
 * calls finishLoads.
 */
package com.ixvaren.cquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ChapterListTest extends AppTestSupport {

	@Test
	public void rowsShowTheTopicsChaptersWithCountedPapersAndQuestions() {
		ArithmeticFragment fragment = fragment(startMain());
		assertEquals(5, fragment.listView.getAdapter().getCount());
		View row = fragment.listView.getAdapter().getView(0, null, fragment.listView);
		assertEquals("Pointers", text(row, R.id.textView1));
		assertEquals("3 Papers", text(row, R.id.textView2));
		assertEquals("7 Questions", text(row, R.id.textView3));
	}

	@Test
	public void tapOpensThePaperScreenWithTheChaptersPaperIds() {
		MainActivity main = startMain();
		tapChapter(main, 2);
		// The progress dialog is already up when the tap returns, because the ids load is still
		// waiting on the paused executor.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		finishLoads();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PaperActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Arrays.asList("120301", "120302"), intent.getStringArrayListExtra("paperids"));
		assertEquals("Strings", intent.getStringExtra("chapname"));
		assertEquals("1203", intent.getStringExtra("chapid"));
		assertEquals(Arrays.asList("Pointers", "Arrays", "Strings", "Operators", "Structures"), intent.getStringArrayListExtra("chaplist"));
		assertEquals(Arrays.asList("1201", "1202", "1203", "1204", "1205"), intent.getStringArrayListExtra("chapids"));
		assertTrue(!progress.isShowing());
	}

	@Test
	public void dailyLimitShowsGoProAfterFiveLoadsToday() {
		MainActivity main = startMain();
		// A stored count of 5 is not over the limit, so the tap still starts the ids load.
		visits(today(), 5);
		tapChapter(main, 0);
		assertNotNull(fragment(main).paperIdsTask);
		finishLoads();
		shadowOf(main).getNextStartedActivity();

		main = startMain();
		// today() % 28 + 1 is never today: day 28 gives 1 and day 5 gives 6. A count of 6 from
		// another day therefore does not block the tap.
		visits(today() % 28 + 1, 6);
		tapChapter(main, 0);
		assertNotNull(fragment(main).paperIdsTask);
		finishLoads();

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
		finishLoads();
		main = controller.get();
		// On the same day a count of 6 is past five, so no ids task is created.
		visits(today(), 6);
		tapChapter(main, 0);
		assertNull(fragment(main).paperIdsTask);
		idle();
		// A rotation brings the dialog back.
		main = controller.recreate().get();
		// The go-pro dialog is found under the tag dialog after recreate, so it is a fragment the
		// manager restores.
		DialogFragment goPro = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
		goPro.getDialog().findViewById(R.id.button1).performClick();
		assertEquals(WebAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedServerAnswersLeaveTheChapterListEmptyAndCloseTheTapsProgressDialog() {
		MainActivity main = startMain();
		// From here on, loads fail, so a fresh MainActivity shows no rows. main loaded earlier and
		// still has rows to tap.
		System.setProperty("quiz.server", "http://127.0.0.1:9");
		assertEquals(0, fragment(startMain()).listView.getAdapter().getCount());
		tapChapter(main, 1);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		finishLoads();
		assertFalse(progress.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
