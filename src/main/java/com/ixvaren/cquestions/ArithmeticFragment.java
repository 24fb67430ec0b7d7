/*
 * Shows the list of chapters for one topic inside a fragment. onCreateView opens the shared
 * preferences file and creates the lists empty. It then hands the fragment itself to
 * ChapterAdapter, ChapterClickListener and ChapterLoadTask, which can reach its package-visible
 * fields directly. The load task starts last, after the adapter is attached to the list. onDestroy
 * cancels either task that is still running.
 */
package com.ixvaren.cquestions;

import android.content.Context;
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

public class ArithmeticFragment extends Fragment {

	ListView listView;
	ChapterLoadTask chapterLoadTask;
	PaperIdsTask paperIdsTask;
	ChapterAdapter chapterAdapter;
	SharedPreferences preferences;
	ArrayList<Integer> questionCounts;
	ArrayList<Integer> paperCounts;
	ArrayList<String> paperIds;
	ArrayList<String> chapterIds;
	ArrayList<String> chapterNames;
	Calendar calendar;
	int dayOfMonth;
	String chapterId;
	String chapterName;
	String topicId = "12";
	
	/**
	 * Base64-encodes the string's bytes, taken in the platform default charset, with Commons
	 * Codec. The result holds only Base64 characters; for example, "ab" becomes "YWI=".
	 */
	String toHeaderValue(String s) {
        byte[] encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(s.getBytes());
		return new String(encodedBytes);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.arithmetic, container, false);
		listView = view.findViewById(R.id.listView1);
		preferences = getActivity().getSharedPreferences(getActivity().getString(R.string.papervisited), Context.MODE_PRIVATE);
		chapterNames = new ArrayList<String>();
		chapterIds = new ArrayList<String>();
		paperCounts = new ArrayList<Integer>();
		questionCounts = new ArrayList<Integer>();
		paperIds = new ArrayList<String>();
		// The lists are created before the adapter, listener and task, so they are non-null by the
		// time those objects, each given this fragment, can reach them.
		chapterAdapter = new ChapterAdapter(this);
		listView.setAdapter(chapterAdapter);
		listView.setOnItemClickListener(new ChapterClickListener(this));
		chapterLoadTask = new ChapterLoadTask(this);
		chapterLoadTask.execute();
		return view;
	}
	
	// Cancels any loading task still running
	@Override
	public void onDestroy() {
		// The status check skips tasks that were never started or have already finished.
		// paperIdsTask is not started in this class, so it stays null unless other code sets it.
		if((paperIdsTask != null) && (paperIdsTask.getStatus() == AsyncTask.Status.RUNNING)){
			paperIdsTask.cancel(true);
		}
		if((chapterLoadTask != null) && (chapterLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			chapterLoadTask.cancel(true);
		}
		super.onDestroy();
	}

}
