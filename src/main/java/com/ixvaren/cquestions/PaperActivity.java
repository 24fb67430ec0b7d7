/*
 * Shows the questions of one paper within a chapter, with up to ten tab views to switch papers, a
 * chapter drop-down in the action bar, and banner and interstitial ads. The launching intent
 * supplies the paper ids, the chapter list with its ids, and the current chapter. onCreate moves
 * the current chapter to the top, hides unused tabs and starts a PaperQuestionsTask for the first
 * paper. Choosing another chapter resets the tabs and starts a PaperIdsLoadTask. Helper classes
 * receive this activity and share its package-visible fields.
 */
package com.ixvaren.cquestions;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;

public class PaperActivity extends AppCompatActivity implements ActionBar.OnNavigationListener {
	
	ListView listView;
	ArrayList<Question> questions;
	PaperAdapter listAdapter;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Calendar calendar;
	int today;
	ActionBar actionBar;
	String subtopic;
	ArrayList<String> paperIds, chapterList, chapterIds;
	TextView paperTab1, paperTab2, paperTab3, paperTab4, paperTab5, paperTab6, paperTab7, paperTab8, paperTab9, paperTab10;
	HorizontalScrollView scrollView;
	TextView helpView;
	String currentPaperId, chapterName, chapterId, currentChapterId;
	/**
	 * Index 0 to 9 of the highlighted tab. resetCurrentTab reads it, so it must change only after
	 * that call.
	 */
	int currentPage;
	View.OnTouchListener touchListener;
	String hintText = "";
	String helpText = "";
	/**
	 * Set back to 1 whenever the user picks another chapter.
	 */
	int openFirstPaper = 1;
	/**
	 * Becomes true on back or home and is never reset. This stops showInterstitialAd from
	 * requesting another ad while the screen closes.
	 */
	private boolean leaving = false;
	protected AdView adView;
	InterstitialAd interstitialAd;
	AdRequest adRequest;
	/**
	 * Stays 0 until the first navigation callback. After that, every callback is treated as a user
	 * choice.
	 */
	int itemClickCount = 0;
	
	PaperQuestionsTask questionsTask;
	PaperIdsLoadTask paperIdsLoadTask;
	GestureDetector gestureDetector;
	boolean adClosePending = true;
	Handler adLoadHandler = new Handler();
	int emptyChoiceCount = 1;
	
	/**
	 * Base64-encodes the string's bytes, taken in the platform default charset, with Commons
	 * Codec. For example, "ab" becomes "YWI=".
	 */
	String toHeaderValue(String s) {
        byte[] encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(s.getBytes());
		return new String(encodedBytes);
	}
	
	/**
	 * Restores the unselected look only on the tab at currentPage. Call it before currentPage
	 * changes, or the old tab stays highlighted. Values outside 0..9 change nothing.
	 */
	final void resetCurrentTab(){
		switch(currentPage){
			case 0: paperTab1.setBackgroundResource(R.drawable.scrolltextview);
					paperTab1.setTypeface(Typeface.DEFAULT);
					paperTab1.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 1: paperTab2.setBackgroundResource(R.drawable.scrolltextview);
					paperTab2.setTypeface(Typeface.DEFAULT);
					paperTab2.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 2: paperTab3.setBackgroundResource(R.drawable.scrolltextview);
					paperTab3.setTypeface(Typeface.DEFAULT);
					paperTab3.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 3: paperTab4.setBackgroundResource(R.drawable.scrolltextview);
					paperTab4.setTypeface(Typeface.DEFAULT);
					paperTab4.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 4: paperTab5.setBackgroundResource(R.drawable.scrolltextview);
					paperTab5.setTypeface(Typeface.DEFAULT);
					paperTab5.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 5: paperTab6.setBackgroundResource(R.drawable.scrolltextview);
					paperTab6.setTypeface(Typeface.DEFAULT);
					paperTab6.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 6: paperTab7.setBackgroundResource(R.drawable.scrolltextview);
					paperTab7.setTypeface(Typeface.DEFAULT);
					paperTab7.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 7: paperTab8.setBackgroundResource(R.drawable.scrolltextview);
					paperTab8.setTypeface(Typeface.DEFAULT);
					paperTab8.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 8: paperTab9.setBackgroundResource(R.drawable.scrolltextview);
					paperTab9.setTypeface(Typeface.DEFAULT);
					paperTab9.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			case 9: paperTab10.setBackgroundResource(R.drawable.scrolltextview);
					paperTab10.setTypeface(Typeface.DEFAULT);
					paperTab10.setTextColor(getResources().getColor(R.color.text_grey));
					break;
			default: break;
		}
	}
	
	/**
	 * onNavigationItemSelected calls this so that tabs hidden for an earlier chapter come back.
	 * hideExtraTabs itself only hides tabs and never makes one visible.
	 */
	private void showAllTabs(){
		paperTab1.setVisibility(View.VISIBLE);
		paperTab2.setVisibility(View.VISIBLE);
		paperTab3.setVisibility(View.VISIBLE);
		paperTab4.setVisibility(View.VISIBLE);
		paperTab5.setVisibility(View.VISIBLE);
		paperTab6.setVisibility(View.VISIBLE);
		paperTab7.setVisibility(View.VISIBLE);
		paperTab8.setVisibility(View.VISIBLE);
		paperTab9.setVisibility(View.VISIBLE);
		paperTab10.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the tabs beyond the number of papers. For example, size 3 hides tabs 4 to 10, and size
	 * 0 hides every tab. A size of 10 and above leaves every tab visible.
	 */
	final void hideExtraTabs(){
		int size = paperIds.size();
		switch(size){
			// No break here: size 0 falls through to case 1, so tab 1 hides along with tabs 2 to
			// 10.
			case 0: paperTab1.setVisibility(View.GONE);
			case 1: 
					paperTab2.setVisibility(View.GONE);
					paperTab3.setVisibility(View.GONE);
					paperTab4.setVisibility(View.GONE);
					paperTab5.setVisibility(View.GONE);
					paperTab6.setVisibility(View.GONE);
					paperTab7.setVisibility(View.GONE);
					paperTab8.setVisibility(View.GONE);
					paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 2: paperTab3.setVisibility(View.GONE);
					paperTab4.setVisibility(View.GONE);
					paperTab5.setVisibility(View.GONE);
					paperTab6.setVisibility(View.GONE);
					paperTab7.setVisibility(View.GONE);
					paperTab8.setVisibility(View.GONE);
					paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 3: paperTab4.setVisibility(View.GONE);
					paperTab5.setVisibility(View.GONE);
					paperTab6.setVisibility(View.GONE);
					paperTab7.setVisibility(View.GONE);
					paperTab8.setVisibility(View.GONE);
					paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 4: paperTab5.setVisibility(View.GONE);
					paperTab6.setVisibility(View.GONE);
					paperTab7.setVisibility(View.GONE);
					paperTab8.setVisibility(View.GONE);
					paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 5: paperTab6.setVisibility(View.GONE);
					paperTab7.setVisibility(View.GONE);
					paperTab8.setVisibility(View.GONE);
					paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 6: paperTab7.setVisibility(View.GONE);
					paperTab8.setVisibility(View.GONE);
					paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 7: paperTab8.setVisibility(View.GONE);
					paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 8: paperTab9.setVisibility(View.GONE);
					paperTab10.setVisibility(View.GONE);
					break;
			case 9: paperTab10.setVisibility(View.GONE);
					break;
			default: break;
		}
	}
	
	/**
	 * One flag per item, 1 for shown and 0 for hidden, twenty in all. toggleDescriptions sets
	 * every flag at once and then redraws the list.
	 */
	int[] descriptionVisible = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	int toggleCount = 0;
	
	/**
	 * optionsMenu must already be set by onCreateOptionsMenu. The menu title holds the toggle
	 * state: while it reads hide_all_descriptions, every flag goes to 0 and the title flips to
	 * show_all_descriptions, and the other way round. While menuMode is 3, nothing changes.
	 */
	private void toggleDescriptions(){		
		MenuItem toggleItem = optionsMenu.findItem(R.id.item2);
		if(menuMode != 3){
			CharSequence menuTitle = toggleItem.getTitle();
			if(menuTitle.equals(getString(R.string.hide_all_descriptions))){
				toggleItem.setTitle(R.string.show_all_descriptions);
				for(int i = 0; i < descriptionVisible.length; i++){
					descriptionVisible[i] = 0;
				}
				listAdapter.notifyDataSetChanged();
			} else {
				toggleItem.setTitle(R.string.hide_all_descriptions);
				for(int i = 0; i < descriptionVisible.length; i++){
					descriptionVisible[i] = 1;
				}
				listAdapter.notifyDataSetChanged();
			}
		}
	}
	
	int swipeCount = 0;
	int loadCount = 0;
	
	/**
	 * View.post queues the runnable on the UI thread, so it runs later rather than inside the
	 * current call.
	 */
	final void scrollToLastItem(){
		listView.post(new ScrollToLastItemRunnable(this));
	}
	
	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		// The first callback comes from setting up the list navigation, not from the user
		if(itemClickCount == 0){
			itemClickCount = 1;
		} else {
			// Positions index chapterIds, which onCreate reorders in the same way as the
			// chapterList shown in the drop-down, so the id matches the chosen name. For example,
			// position 2 picks chapterIds.get(2).
			currentChapterId = chapterIds.get(position);
			openFirstPaper = 1;
			showAllTabs();
			// This must run while currentPage still names the old tab, before it is set to 0.
			resetCurrentTab();
			currentPage = 0;
			// The tab strip scrolls back to its start, and tab 1 takes the selected look to match
			// currentPage 0.
			scrollView.smoothScrollTo(0, 0);
			paperTab1.setBackgroundResource(R.drawable.scroll_back);
			paperTab1.setTypeface(Typeface.DEFAULT_BOLD);
			paperTab1.setTextColor(Color.BLACK);
			// currentChapterId is already set when the task starts; the task receives this
			// activity.
			paperIdsLoadTask = new PaperIdsLoadTask(this);
			paperIdsLoadTask.execute();
		}
		// Returning false reports the event as not handled.
		return false;
	}
	
	/**
	 * Shows an interstitial only if one has already loaded; otherwise nothing appears. Unless the
	 * screen is closing, a fresh request then loads the next one.
	 */
	public void showInterstitialAd(){
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
		if(!leaving){
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}
	
	Menu optionsMenu;
	
	/**
	 * toggleDescriptions does nothing while this is 3.
	 */
	int menuMode = 0;
	
	@Override
	public void onBackPressed() {
		// cancel(true) also interrupts the worker thread, and a cancelled task skips
		// onPostExecute.
		if((questionsTask != null) && (questionsTask.getStatus() == AsyncTask.Status.RUNNING)) {
			questionsTask.cancel(true);
		}
		if((paperIdsLoadTask != null) && (paperIdsLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			paperIdsLoadTask.cancel(true);
		}
		// Set before showInterstitialAd so that no new ad request is made on the way out.
		leaving = true;
		showInterstitialAd();
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.papers);
		
		calendar = Calendar.getInstance();
		today = calendar.get(Calendar.DAY_OF_MONTH);
		
		prefs = getSharedPreferences(getString(R.string.papervisited), MODE_PRIVATE);
		editor = prefs.edit();
		
		// Counts opens of this screen per day. When the stored date is today and the count is
		// above 5, the go-pro dialog shows and the count stays. Otherwise the count goes up by
		// one: 5 becomes 6, and the next open that day shows the dialog. This screen never writes
		// the date; MainActivity resets it, so on a new day the count grows here until that screen
		// runs.
		if(today == prefs.getInt(getString(R.string.date), 0)
				&& prefs.getInt(getString(R.string.no_of_times), 1) > 5) {
			showDialog(1);
		} else {
			int count = prefs.getInt(getString(R.string.no_of_times), 1);
			editor.putInt(getString(R.string.no_of_times), ++count);
			editor.commit();
		}
		
		adView = this.findViewById(R.id.ad);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		// The listener is set before loadAd, so it receives the outcome of this first banner
		// request.
		adView.setAdListener(new PaperAdListener(this));
		adView.loadAd(bannerRequest);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		// This request is only built here; nothing in onCreate passes it to loadAd.
		adRequest = new AdRequest.Builder().build();
		
		// AdLoadRunnable runs 15 seconds after creation, unless the screen is destroyed first.
		adLoadHandler.postDelayed(new AdLoadRunnable(this), 15000);
		interstitialAd.setAdListener(new AdClosedListener(this));
		
		paperTab1 = this.findViewById(R.id.tv1);
		paperTab2 = this.findViewById(R.id.tv2);
		paperTab3 = this.findViewById(R.id.tv3);
		paperTab4 = this.findViewById(R.id.tv4);
		paperTab5 = this.findViewById(R.id.tv5);
		paperTab6 = this.findViewById(R.id.tv6);
		paperTab7 = this.findViewById(R.id.tv7);
		paperTab8 = this.findViewById(R.id.tv8);
		paperTab9 = this.findViewById(R.id.tv9);
		paperTab10 = this.findViewById(R.id.tv10);
		
		helpView = this.findViewById(R.id.hint);
		
		scrollView = this.findViewById(R.id.hscroll);
				
		// The first tab starts highlighted to match currentPage 0.
		paperTab1.setBackgroundResource(R.drawable.scroll_back);
		paperTab1.setTypeface(Typeface.DEFAULT_BOLD);
		paperTab1.setTextColor(Color.BLACK);
		
		questions = new ArrayList<Question>();
		chapterList = new ArrayList();
		chapterIds = new ArrayList();
		
		actionBar = getSupportActionBar();
		
		Bundle bundle = this.getIntent().getExtras();
		// hideExtraTabs uses the size of paperIds, and the first load reads index 0 when there is one.
		paperIds = bundle.getStringArrayList(getString(R.string.paperids));
		
		hideExtraTabs();
		// All of these extras must be present. A missing list comes back null, and the reordering
		// below would throw.
		subtopic = bundle.getString(getString(R.string.subtopic));
		chapterName = bundle.getString(getString(R.string.chapname));
		chapterList = bundle.getStringArrayList(getString(R.string.chaplist));
		chapterIds = bundle.getStringArrayList(getString(R.string.chapids));
		chapterId = bundle.getString(getString(R.string.chapid));
		
		// Move the current chapter to the top of the navigation list
		chapterList.add(0, chapterName);
		// lastIndexOf returns an int, so this calls remove by position. It finds the old entry
		// after the insert: [A, B, C] with B becomes [B, A, B, C] and then [B, A, C]. If the name
		// was not in the list, lastIndexOf finds the inserted copy at 0, so the list is left as it
		// came. With duplicate names, the last one is removed.
		chapterList.remove(chapterList.lastIndexOf(chapterName));
		chapterIds.add(0, chapterId);
		// The ids move in the same way, so chapterIds stays aligned with chapterList, which
		// onNavigationItemSelected relies on.
		chapterIds.remove(chapterIds.lastIndexOf(chapterId));
		
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		// The drop-down shows chapterList in its reordered form, so the current chapter is item 0.
		ArrayAdapter chaptersAdapter = new ArrayAdapter(actionBar.getThemedContext(), R.layout.custom_dropdown, R.id.text1, chapterList);
		actionBar.setListNavigationCallbacks(chaptersAdapter, this);
		listView = this.findViewById(R.id.listView1);
		// The adapter is given this activity and attached before the questions task starts.
		listAdapter = new PaperAdapter(this);
		listView.setAdapter(listAdapter);
		
		// The first tab's paper loads first, when the chapter has one.
		if(!paperIds.isEmpty()) {
			currentPaperId = paperIds.get(0);
			questionsTask = new PaperQuestionsTask(this);
			questionsTask.execute();
		}
		
		gestureDetector = new GestureDetector(new SwipeGestureListener(this));
		touchListener = new PaperTouchListener(this);
		listView.setOnTouchListener(touchListener);
		// Each of the ten tabs gets its own listener class, numbered 0 to 9 to match the
		// currentPage values.
		paperTab1.setOnClickListener(new PageButton0Listener(this));
		paperTab2.setOnClickListener(new PageButton1Listener(this));
		paperTab3.setOnClickListener(new PageButton2Listener(this));
		paperTab4.setOnClickListener(new PageButton3Listener(this));
		paperTab5.setOnClickListener(new PageButton4Listener(this));
		paperTab6.setOnClickListener(new PageButton5Listener(this));
		paperTab7.setOnClickListener(new PageButton6Listener(this));
		paperTab8.setOnClickListener(new PageButton7Listener(this));
		paperTab9.setOnClickListener(new PageButton8Listener(this));
		paperTab10.setOnClickListener(new PageButton9Listener(this));
		
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
	    // The id is ignored, so every showDialog call builds the go-pro dialog; only showDialog(1)
	    // appears in this class.
	    final Dialog proDialog = new Dialog(this);
	    proDialog.setContentView(R.layout.prodialog);
	    proDialog.setTitle(R.string.go_pro);
	    Button clickBtn = proDialog.findViewById(R.id.button1);
	    clickBtn.setOnClickListener(new WebOpenListener(this));
	    return proDialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.mymenu, menu);
		// Kept so toggleDescriptions can find the toggle item; the field is null until this runs.
		optionsMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		// The banner is destroyed and all pending handler messages are removed, so the delayed
		// AdLoadRunnable cannot fire after the screen is gone. Running tasks are cancelled after
		// that.
		if(adView != null){
			adView.destroy();
		}
		adLoadHandler.removeCallbacksAndMessages(null);
		if((paperIdsLoadTask != null) && (paperIdsLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			paperIdsLoadTask.cancel(true);
		}
		if((questionsTask != null) && (questionsTask.getStatus() == AsyncTask.Status.RUNNING)) {
			questionsTask.cancel(true);
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId()) {
		// For ads, home behaves like back: leaving is set first, then the ad shows and the screen
		// finishes. Unlike back, running tasks are not cancelled here; onDestroy cancels them.
		case android.R.id.home:
			leaving = true;
			showInterstitialAd();
			finish();
			break;
		case R.id.item2:
			toggleDescriptions();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
