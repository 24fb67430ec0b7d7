/*
 * Exercises MainActivity's own controls. These are the visit counter it keeps on start, the tab
 * and pager sync, the share, rate, like-us, report and go-pro buttons, and the exit prompt on
 * back. Outgoing actions are checked through the intents the shadow records: started pops the next
 * one, and chosen unwraps a chooser to the intent inside. Where checkActivities is turned on,
 * intents that nothing resolves fail to start, which drives the fallback and error paths.
 */
package com.ixvaren.cquestions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestSupport {

	private static Intent started(MainActivity main) {
		return shadowOf(main).getNextStartedActivity();
	}

	private static Intent chosen(MainActivity main) {
		Intent chooser = started(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void visitCounterRestartsOnANewDayAndKeepsItsCountOnTheSameDay() {
		// A different day with 7 stored: startMain sets the count back to 1 and stores today's
		// date.
		visits(today() % 28 + 1, 7);
		startMain();
		assertEquals(1, prefs().getInt("no_of_times", 0));
		assertEquals(today(), prefs().getInt("date", 0));
		// On the same day, the stored 3 survives startMain untouched.
		visits(today(), 3);
		startMain();
		assertEquals(3, prefs().getInt("no_of_times", 0));
	}

	@Test
	public void tabsFollowThePagerPages() {
		MainActivity main = startMain();
		ActionBar actionBar = main.getSupportActionBar();
		assertEquals(main.pagerAdapter.getCount(), actionBar.getTabCount());
		assertEquals("Arithmetic", actionBar.getTabAt(0).getText());
		assertTrue(main.pagerAdapter.getItem(0) instanceof ArithmeticFragment);
		// Selecting a tab moves the pager, and moving the pager selects the tab; both directions
		// are checked.
		actionBar.selectTab(actionBar.getTabAt(0));
		assertEquals(0, main.pager.getCurrentItem());
		main.pager.setCurrentItem(0);
		assertEquals(0, actionBar.getSelectedNavigationIndex());
	}

	@Test
	public void shareSendsTheShareTextWithTheStoreLink() {
		MainActivity main = startMain();
		main.shareButton.performClick();
		Intent share = chosen(main);
		assertEquals("text/plain", share.getType());
		assertEquals("Test & improve your C skills... https://play.google.com/store/apps/details?id=com.ixvaren.aptitude.free",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePageAndFallsBackToTheWeb() {
		MainActivity main = startMain();
		main.rateButton.performClick();
		assertEquals("market://details?id=com.ixvaren.cquestions", started(main).getDataString());
		// From here unresolved intents fail to start, so the market intent fails. The click then
		// falls back to the web page, the only intent registered to resolve.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.ixvaren.cquestions"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
		main.rateButton.performClick();
		assertEquals(web.getDataString(), started(main).getDataString());
	}

	@Test
	public void likeUsIconsEachOpenTheirPage() {
		MainActivity main = startMain();
		main.likeButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] icons = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
		String[] pages = {"one", "two", "three", "four"};
		// Each icon in the like-us dialog opens its own page, and the addresses differ only in the
		// ordinal word.
		for (int i = 0; i < 4; i++) {
			dialog.findViewById(icons[i]).performClick();
			Intent page = started(main);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("https://social-" + pages[i] + ".example/cquestions", page.getDataString());
		}
	}

	private static Dialog fillReport(MainActivity main) {
		// Fills the dialog's three text fields and taps send, returning the dialog so callers can
		// check whether it closed.
		main.reportButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText("Ann");
		((EditText) dialog.findViewById(R.id.editText2)).setText("Typo");
		((EditText) dialog.findViewById(R.id.editText3)).setText("Question 3 has a typo");
		dialog.findViewById(R.id.button1).performClick();
		return dialog;
	}

	@Test
	public void reportMailsTheFormToTheContactAddress() {
		MainActivity main = startMain();
		Dialog dialog = fillReport(main);
		assertFalse(dialog.isShowing());
		Intent mail = chosen(main);
		assertEquals("message/rfc822", mail.getType());
		// The mail has exactly one recipient. Its subject is the second field and its text the
		// third.
		assertArrayEquals(new String[] {"info@ixvaren.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Typo", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Question 3 has a typo", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void reportWithoutAMailAppShowsAToast() {
		MainActivity main = startMain();
		// With checkActivities on, the mail chooser has nothing to resolve, so the app shows a
		// toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		fillReport(main);
		assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goProButtonAndActionBarImageOpenTheWebPage() {
		MainActivity main = startMain();
		main.addsButton.performClick();
		// The latest dialog is the one addsButton opened, and its button1 leads to WebAct.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertEquals(WebAct.class.getName(), started(main).getComponent().getClassName());
		main.getSupportActionBar().getCustomView().findViewById(R.id.imageView1).performClick();
		assertEquals(WebAct.class.getName(), started(main).getComponent().getClassName());
	}

	/** Back on the main screen after five visits today: the exit prompt. */
	private static AlertDialog exitPrompt(MainActivity main) {
		// Back goes through onBackPressed directly, and the returned alert, if any, is the latest
		// one shown.
		main.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAfterFourVisitsTodayPromptsAndDoNotShowIsStored() {
		// With 5 visits today the prompt appears, while backClosesAtFourVisits shows that 4 does
		// not bring it.
		visits(today(), 5);
		MainActivity main = startMain();
		AlertDialog dialog = exitPrompt(main);
		assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		((CheckBox) dialog.findViewById(R.id.checkBox1)).setChecked(true);
		assertTrue(prefs().getBoolean("DO_NOT_SHOW", false));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle lets the click's work on the main thread run before isFinishing is checked.
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitDialogRateUsOpensTheStoreAndStopsThePrompt() {
		visits(today(), 5);
		MainActivity main = startMain();
		AlertDialog dialog = exitPrompt(main);
		// The negative button is the rate action: it closes the prompt, stores DO_NOT_SHOW and
		// opens the market page.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(prefs().getBoolean("DO_NOT_SHOW", false));
		assertEquals("market://details?id=com.ixvaren.cquestions", started(main).getDataString());
	}

	@Test
	public void backClosesAtFourVisitsOrWithDoNotShowStored() {
		// 4 visits today is below the prompt's threshold, so back closes straight away.
		visits(today(), 4);
		MainActivity main = startMain();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		visits(today(), 5);
		// With 5 visits but DO_NOT_SHOW stored, the prompt is skipped as well.
		prefs().edit().putBoolean("DO_NOT_SHOW", true).commit();
		main = startMain();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
