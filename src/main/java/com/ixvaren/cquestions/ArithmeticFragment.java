package com.ixvaren.cquestions;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists the chapters of one subject, loaded in the background into the lists below.
 */
public class ArithmeticFragment extends Fragment {

	ListView listView;
	ChapterLoadTask itemLoadTask;
	PaperIdsTask detailLoadTask;
	ChapterAdapter itemAdapter;
	SharedPreferences preferences;
	ArrayList descriptions;
	ArrayList chapters;
	ArrayList subjects;
	ArrayList ids;
	ArrayList titles;
	Calendar calendar;
	int dayOfMonth;
	String selectedId;
	String selectedName;
	String pageCode = "12";
	
	private String convertText(String s) {
        byte[] encodedBytes = a.a.a.a.a.a_2.a(s.getBytes());
		return new String(encodedBytes);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.arithmetic, container, false);
		listView = (ListView) view.findViewById(R.id.listView1);
		// This is the same preferences file that the activities use for the visit counter.
		preferences = g().getSharedPreferences(g().getString(R.string.papervisited), 0);
		// The lists are created before the adapter and the load task, because both are built from
		// this fragment and read them.
		titles = new ArrayList();
		ids = new ArrayList();
		chapters = new ArrayList();
		descriptions = new ArrayList();
		subjects = new ArrayList();
		itemAdapter = new ChapterAdapter(this);
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(new ChapterClickListener(this));
		itemLoadTask = new ChapterLoadTask(this);
		itemLoadTask.execute();
		return view;
	}
	
	// Cancels any loading task still running
	@Override
	public void d() {
		// Only running tasks are cancelled. A finished or never-started task is left alone.
		if((detailLoadTask != null) && (detailLoadTask.getStatus() == AsyncTask.Status.RUNNING)){
			detailLoadTask.cancel(true);
		}
		if((itemLoadTask != null) && (itemLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			itemLoadTask.cancel(true);
		}
		super.d();
	}

}
