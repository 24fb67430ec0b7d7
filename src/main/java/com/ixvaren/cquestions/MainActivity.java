/*
 * Hosts the main screen: a ViewPager whose pages are mirrored as action-bar tabs, a row of buttons
 * for sharing, rating and three dialogs, and an exit prompt. onCreate first updates a per-day
 * visit counter in the preferences file it shares with the paper screen. It then builds the pager,
 * adds one tab per page and selects the tab named by the launching intent. The back key reads that
 * counter to choose between finishing at once and showing the exit dialog. Listeners are separate
 * classes that receive this activity.
 */
package com.ixvaren.cquestions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements ActionBar.TabListener {
	
	String contactEmailAddress = "contact@mail.example";
	String accountPassword = "YOUR_PASSWORD";
	
	EditText reportNameInput, reportSubjectInput, reportMessageInput;
	String name, subject, message;
	
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	
	Calendar calendar;
	int dayOfMonth;
	
	ActionBar actionBar;
	MainPagerAdapter pagerAdapter;
	ViewPager pager;
	
	Button shareButton, rateButton, likeButton, reportButton, addsButton;

	Dialog dialog;
	ImageView socialIcon1, socialIcon2, socialIcon3, socialIcon4;
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// Tab positions match pager pages one to one, because onCreate adds exactly one tab per
		// adapter page, in order.
		pager.setCurrentItem(tab.getPosition());		
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		
	}
	
	private AlertDialog.Builder exitDialogBuilder;
	
	@Override
	public void onBackPressed() {		
		// While DO_NOT_SHOW is true, back simply finishes. Otherwise the dialog needs more than
		// four visits today: a count of 5 shows it, while 4 finishes.
		if(!preferences.getBoolean("DO_NOT_SHOW", false)){
			int count = preferences.getInt(getString(R.string.no_of_times), 0);
			if(count > 4) {
				exitDialogBuilder = new AlertDialog.Builder(this);
				exitDialogBuilder.setTitle(getString(R.string.exit_title));
				LayoutInflater factory = getLayoutInflater();
				LinearLayout v = (LinearLayout)factory.inflate(R.layout.custom_alert_dialog, null);
				exitDialogBuilder.setView(v);
				exitDialogBuilder.setPositiveButton(getString(R.string.exit), new ExitDialogListener(this));
				exitDialogBuilder.setNegativeButton(getString(R.string.rate_us), new RateAppListener(this));				
				// The checkbox is looked up in the inflated view, which the builder already uses
				// as the dialog content, so its listener is attached before show().
				CheckBox dontShowMe = v.findViewById(R.id.checkBox1);
		        dontShowMe.setOnCheckedChangeListener(new DoNotShowListener(this));
		        exitDialogBuilder.show();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		calendar = Calendar.getInstance();
		// This is the same file that PaperActivity and ArithmeticFragment open.
		preferences = getSharedPreferences(getString(R.string.papervisited), MODE_PRIVATE);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		preferencesEditor = preferences.edit();
		
		// Reset the daily visit counter when the day changes
		if(dayOfMonth != preferences.getInt(getString(R.string.date), 0)) {
			// Only the day of the month is stored and compared, so the counter restarts at 1
			// whenever the stored number differs, for example stored 14 and today 15. The default
			// 0 never matches a real day, so a first launch also resets the counter.
			preferencesEditor.putInt(getString(R.string.no_of_times), 1);
			preferencesEditor.putInt(getString(R.string.date), dayOfMonth);
			preferencesEditor.commit();
		} else {
			// On the same day the counter is left alone, and the stored date is written back
			// unchanged.
			preferencesEditor.putInt(getString(R.string.date), dayOfMonth);
			preferencesEditor.commit();
		}
		
		shareButton = findViewById(R.id.share);
		rateButton = findViewById(R.id.rate);
		likeButton = findViewById(R.id.like);
	    reportButton = findViewById(R.id.report);
	    addsButton = findViewById(R.id.adds);

		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		Drawable background = getResources().getDrawable(R.drawable.action_background);
		actionBar.setBackgroundDrawable(background);
		
		LayoutInflater inflater = getLayoutInflater();
		View image = inflater.inflate(R.layout.custom_action, null);
		View goPro = image.findViewById(R.id.imageView1);
		goPro.setOnClickListener(new WebOpenListener(this));
		
		actionBar.setCustomView(image);
		// DISPLAY_SHOW_CUSTOM is what makes the custom view set above appear; the title stays
		// hidden.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		pager = findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));

		// Tabs are added in adapter order, so tab i always moves the pager to page i in
		// onTabSelected.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			actionBar.addTab(actionBar.newTab().setText(pagerAdapter.getPageTitle(i)).setTabListener(this));
		}
		
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras, or getExtras returns null and this line throws.
		// A missing tab index reads as 0, the first tab.
		int tabIndex = bundle.getInt(getString(R.string.tabindex));
		ActionBar.Tab tab = actionBar.getTabAt(tabIndex);		
		
		actionBar.selectTab(tab);
		
		shareButton.setOnClickListener(new ShareListener(this));
		rateButton.setOnClickListener(new RateAppListener(this));
		likeButton.setOnClickListener(new ShowSocialDialogListener(this));
		reportButton.setOnClickListener(new ShowReportDialogListener(this));
		addsButton.setOnClickListener(new ShowGoProDialogListener(this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Cleared first so that any id other than 1, 2 or 3 returns null.
		dialog = null;
	    if(id == 1){
	    	dialog = new Dialog(this);
		    dialog.setTitle(R.string.like_us);
		    dialog.setContentView(R.layout.socialdialog);
		    
		    socialIcon1 = dialog.findViewById(R.id.imageView1);
		    socialIcon2 = dialog.findViewById(R.id.imageView2);
		    socialIcon3 = dialog.findViewById(R.id.imageView3);
		    socialIcon4 = dialog.findViewById(R.id.imageView4);
	    
		    socialIcon1.setOnClickListener(new FirstSocialClickListener(this));
		    socialIcon2.setOnClickListener(new SecondSocialClickListener(this));
		    socialIcon3.setOnClickListener(new ThirdSocialClickListener(this));
		    socialIcon4.setOnClickListener(new FourthSocialClickListener(this));
	    
	    }else if(id == 2){
	    	
	    	dialog = new Dialog(this);
		    dialog.setTitle(R.string.report_us);
		    dialog.setContentView(R.layout.reportdialog);
		    
		    // The three inputs are kept in fields so that FeedbackListener, which is given this
		    // activity, can reach them after the dialog is built.
		    reportNameInput = dialog.findViewById(R.id.editText1);
		    reportSubjectInput = dialog.findViewById(R.id.editText2);
		    reportMessageInput = dialog.findViewById(R.id.editText3);
		    
		    Button clickButton = dialog.findViewById(R.id.button1);
		    clickButton.setOnClickListener(new FeedbackListener(this));
	    
	    }else if(id == 3){	    	
	    	
	    	dialog = new Dialog(this);
		    dialog.setTitle(R.string.go_pro);
		    dialog.setContentView(R.layout.prodialog);
		    
		    Button goProButton = dialog.findViewById(R.id.button1);
		    goProButton.setOnClickListener(new WebOpenListener(this));
	    }
	    return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returning true lets the inflated menu be shown.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
