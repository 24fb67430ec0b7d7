/*
 * Covers PaperActivity once a chapter is open. The tests check question rows and their answer
 * toggles, tab taps that each load a paper, and the daily limit that shows go-pro instead. They
 * also cover chapter switching from the drop-down, help, flings, back, home and the interstitial's
 * timing. Screens are reached through openPaper, and the stored practice count rises by one per
 * paper load, so tests that load many papers reset or seed it.
 */
package com.ixvaren.cquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PaperScreenTest extends AppTestSupport {

	private static View[] tabs(PaperActivity paper) {
		// The ten tabs in order, so index i is the tab for paper i + 1.
		return new View[] {paper.paperTab1, paper.paperTab2, paper.paperTab3, paper.paperTab4, paper.paperTab5,
				paper.paperTab6, paper.paperTab7, paper.paperTab8, paper.paperTab9, paper.paperTab10};
	}

	private static int visibleTabs(PaperActivity paper) {
		int visible = 0;
		for (View tab : tabs(paper)) {
			visible += tab.getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return visible;
	}

	/**
	 * Clicks button1 on every showing dialog that has one, then expects WebAct to have been
	 * started, which is what the go-pro dialog's button does.
	 */
	private static void assertGoProShown(PaperActivity paper) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.button1) != null) {
				dialog.findViewById(R.id.button1).performClick();
			}
		}
		assertEquals(WebAct.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstPaperShowsNumberedQuestionsWithLabelledChoicesAndAnswers() {
		PaperActivity paper = openPaper(0);
		// startMain on fresh preferences sets the count to 1, and the first paper load raises it
		// to 2.
		assertEquals(2, prefs().getInt("no_of_times", 0));
		assertEquals(3, paper.listAdapter.getCount());
		View first = row(paper, 0);
		assertEquals("A. 5", text(first, R.id.textView2));
		assertEquals("D. Undefined", text(first, R.id.textView5));
		assertEquals("Answer: A", text(first, R.id.textView6));
		View trueFalse = row(paper, 2);
		assertTrue(text(trueFalse, R.id.textView1).startsWith("3. A pointer"));
		assertEquals(View.VISIBLE, trueFalse.findViewById(R.id.textView3).getVisibility());
		assertEquals(View.GONE, trueFalse.findViewById(R.id.textView4).getVisibility());
		// The first chapter has three papers, so three of the ten tabs are visible.
		assertEquals(3, visibleTabs(paper));
	}

	@Test
	public void firstPaperAnsweredBeforeTheFirstFrameShowsItsQuestionsWithAnswers() {
		// Only create runs before finishLoads, so the paper's answer arrives before start, resume
		// and the first frame.
		ActivityController<PaperActivity> controller = Robolectric.buildActivity(PaperActivity.class, paperIntent(0)).create();
		finishLoads();
		PaperActivity paper = controller.start().postCreate(null).resume().visible().get();
		assertEquals(3, paper.listAdapter.getCount());
		View first = row(paper, 0);
		assertTrue(text(first, R.id.textView1).startsWith("1. What does this print?"));
		assertEquals(View.VISIBLE, first.findViewById(R.id.textView6).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.explaination).getVisibility());
	}

	@Test
	public void questionTextsLoseTheServersMarkersAndTheHelpItsMarkup() {
		PaperActivity paper = openPaper(0);
		assertEquals("1. What does this print? int x = 5; int *p = &x; printf(\"%d\", *p);", text(row(paper, 0), R.id.textView1));
		assertEquals("The unary & operator yields the address of its operand. ", text(row(paper, 1), R.id.explaination));
		assertEquals("Read * as \"the object at\".", paper.helpText);
	}

	@Test
	public void paperScreenPastTheDailyLimitShowsGoPro() {
		MainActivity main = startMain();
		tapChapter(main, 0);
		finishLoads();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The count is seeded to 6 for today before the screen is built, so the first load is
		// refused and the count stays 6.
		visits(today(), 6);
		PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, intent).setup().get();
		assertEquals(6, prefs().getInt("no_of_times", 0));
		assertGoProShown(paper);
	}

	@Test
	public void tappingATabHighlightsItAndLoadsItsPaper() {
		PaperActivity paper = openPaper(0);
		paper.paperTab2.performClick();
		assertEquals(Typeface.DEFAULT_BOLD, paper.paperTab2.getTypeface());
		assertEquals(Color.BLACK, paper.paperTab2.getCurrentTextColor());
		// The previous tab drops back to text_grey while the new one turns bold black.
		assertEquals(paper.getResources().getColor(R.color.text_grey), paper.paperTab1.getCurrentTextColor());
		finishLoads();
		assertEquals("1. What is sizeof(char *) on a 64-bit system, usually?", text(row(paper, 0), R.id.textView1));
		// This is the second load of the session: the count is 2 after openPaper and 3 after this
		// tab.
		assertEquals(3, prefs().getInt("no_of_times", 0));
	}

	@Test
	public void everyTabOfATenPaperChapterLoadsItsPaper() {
		PaperActivity paper = openPaper(3);
		assertEquals(10, visibleTabs(paper));
		String[] firstQuestions = {"5 / 2 in C is", "5 % 3 is", "Which operator compares for equality?", "!0 is",
				"1 << 3 is", "6 & 3 is", "6 | 3 is", "6 ^ 3 is", "sizeof is", "i++ returns"};
		// The count is set back to 1 before each tap, so ten loads never pass the limit. Going
		// from the last tab downward makes every tap a switch from another tab.
		for (int i = 9; i >= 0; i--) {
			prefs().edit().putInt("no_of_times", 1).commit();
			tabs(paper)[i].performClick();
			finishLoads();
			assertEquals("1. " + firstQuestions[i], text(row(paper, 0), R.id.textView1));
		}
	}

	@Test
	public void tabPastTheDailyLimitShowsGoProInsteadOfLoading() {
		PaperActivity paper = openPaper(0);
		PaperQuestionsTask loaded = paper.questionsTask;
		visits(today(), 6);
		paper.paperTab3.performClick();
		// It is the same task object, so the limit path built no new PaperQuestionsTask.
		assertSame(loaded, paper.questionsTask);
		assertGoProShown(paper);
	}

	@Test
	public void answerOpensAndClosesAndTheLastOneScrollsToTheEnd() {
		PaperActivity paper = openPaper(0);
		View first = row(paper, 0);
		// Answers start open, so the first tap closes this row. A freshly built row 0 also shows
		// it closed, so the open state lives outside the view.
		first.findViewById(R.id.textView7).performClick();
		assertEquals(View.GONE, first.findViewById(R.id.explaination).getVisibility());
		assertEquals("Show answer and explanation", text(first, R.id.textView7));
		assertEquals(View.GONE, row(paper, 0).findViewById(R.id.textView6).getVisibility());
		first.findViewById(R.id.textView7).performClick();
		assertEquals(View.VISIBLE, first.findViewById(R.id.textView6).getVisibility());
		assertEquals("Close answer", text(first, R.id.textView7));
		assertNotEquals(2, paper.listView.getSelectedItemPosition());
		// Opening the last row's answer selects position 2 once idle lets the main thread run.
		row(paper, 2).findViewById(R.id.textView7).performClick();
		idle();
		assertEquals(2, paper.listView.getSelectedItemPosition());
	}

	@Test
	public void menuItemHidesAndShowsEveryDescription() {
		PaperActivity paper = openPaper(0);
		MenuItem item = paper.optionsMenu.findItem(R.id.item2);
		// Each call toggles every row and flips the item's title. Rows rebuilt afterwards follow
		// the new state.
		paper.onOptionsItemSelected(item);
		assertEquals("Show all descriptions", item.getTitle());
		for (int i = 0; i < 3; i++) {
			assertEquals(View.GONE, row(paper, i).findViewById(R.id.textView6).getVisibility());
		}
		paper.onOptionsItemSelected(item);
		assertEquals("Hide all descriptions", item.getTitle());
		assertEquals(View.VISIBLE, row(paper, 1).findViewById(R.id.explaination).getVisibility());
	}

	@Test
	public void helpLineOpensTheHelpDialog() {
		PaperActivity paper = openPaper(0);
		assertEquals(View.VISIBLE, paper.helpView.getVisibility());
		assertEquals("Click to see help", paper.helpView.getText().toString());
		paper.helpView.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Help information", shadowOf(dialog).getTitle().toString());
		// The message is the two help lines joined by a newline, while helpText alone equals the
		// second line.
		assertEquals("A pointer holds the address of another object.\nRead * as \"the object at\".",
				shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void dropDownLoadsAnotherChapterOnItsFirstPaper() {
		PaperActivity paper = openPaper(0);
		paper.paperTab3.performClick();
		finishLoads();
		// Picking chapter 1 from the drop-down moves the highlight back to tab 1 at once, before
		// its ids finish loading.
		paper.onNavigationItemSelected(1, 1);
		assertEquals(Color.BLACK, paper.paperTab1.getCurrentTextColor());
		assertEquals(paper.getResources().getColor(R.color.text_grey), paper.paperTab3.getCurrentTextColor());
		finishLoads();
		assertEquals(Arrays.asList("120201"), paper.paperIds);
		assertEquals(1, visibleTabs(paper));
		assertEquals("1. What is the index of the first element of an array?", text(row(paper, 0), R.id.textView1));
		// A chapter without papers has no first paper to open, and no tab or question of the last one stays.
		paper.onNavigationItemSelected(4, 4);
		finishLoads();
		assertTrue(paper.paperIds.isEmpty());
		assertEquals(0, visibleTabs(paper));
		assertEquals(0, paper.listAdapter.getCount());
		// A chapter whose ids fail to load leaves no tab to tap either.
		System.setProperty("quiz.server", "http://127.0.0.1:9");
		paper.onNavigationItemSelected(1, 1);
		finishLoads();
		assertEquals(0, visibleTabs(paper));
	}

	@Test
	public void chapterWithoutPapersOpensAnEmptyPaperScreen() {
		PaperActivity paper = openPaper(4);
		assertEquals(0, paper.listAdapter.getCount());
		assertEquals(0, visibleTabs(paper));
	}

	@Test
	public void failedPaperLoadClosesTheLoadingDialog() {
		PaperActivity paper = openPaper(0);
		System.setProperty("quiz.server", "http://127.0.0.1:9");
		// The loading dialog is already showing after the tap because the fetch waits on the
		// paused executor. finishLoads then runs the fetch to its failure.
		paper.paperTab2.performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		finishLoads();
		assertFalse(loading.isShowing());
	}

	private static void fling(View view, float fromX, float toX) {
		// A swipe in three events over 20 ms at a fixed y of 100: down at fromX, a move at the
		// midpoint, up at toX.
		long start = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void horizontalFlingsShowTheTabHintThreeTimesAtMost() {
		PaperActivity paper = openPaper(0);
		for (int i = 0; i < 4; i++) {
			// Four flings alternate right-to-left and left-to-right, yet only three hint toasts
			// result.
			fling(paper.listView, i % 2 == 0 ? 300 : 20, i % 2 == 0 ? 20 : 300);
		}
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Tap on paper to select", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backCancelsTheRunningLoadShowsTheLoadedInterstitialAndCloses() {
		PaperActivity paper = openPaper(0);
		// Fifteen seconds on the main looper let the interstitial finish loading.
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertTrue(paper.interstitialAd.isLoaded());
		paper.paperTab2.performClick();
		// The tab starts a second load that stays running, because background work waits for
		// finishLoads and idle only runs the main thread.
		idle();
		paper.onBackPressed();
		assertTrue(paper.questionsTask.isCancelled());
		assertFalse(paper.interstitialAd.isLoaded());
		assertTrue(paper.isFinishing());
	}

	@Test
	public void homeClosesThePaperScreen() {
		PaperActivity paper = openPaper(0);
		// Selecting the home item, as the action bar's Up button would, finishes the screen.
		paper.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(paper.isFinishing());
	}

	@Test
	public void interstitialLoadsAfterFifteenSecondsAndShowsOnEverySecondPaperLoad() {
		PaperActivity paper = openPaper(0);
		// At 14 seconds the ad is not yet loaded, and one more second loads it, so the delay is 15
		// seconds.
		ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
		assertFalse(paper.interstitialAd.isLoaded());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(paper.interstitialAd.isLoaded());
		// The tab's load is the second paper load and shows the ad at once, so no close is pending
		// and the ad is no longer loaded.
		paper.paperTab2.performClick();
		assertFalse(paper.adClosePending);
		assertFalse(paper.interstitialAd.isLoaded());
	}
}
