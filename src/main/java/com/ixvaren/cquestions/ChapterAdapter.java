/*
 * Feeds the chapter list from the fragment's parallel lists of names, paper counts and question
 * counts, one row per chapter name. ChapterLoadTask fills those lists and then calls
 * notifyDataSetChanged, which makes the list ask this adapter for its rows again.
 */
package com.ixvaren.cquestions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChapterAdapter extends BaseAdapter
{
	final ArithmeticFragment chapterFragment;

	ChapterAdapter(ArithmeticFragment arithmeticFragment)
	{
		this.chapterFragment = arithmeticFragment;
	}
	
	@Override
	public int getCount()
	{
		
		// The count follows chapterNames alone, so paperCounts and questionCounts must hold at
		// least as many entries for getView's lookups.
		return chapterFragment.chapterNames.size();
	}

	@Override
	public Object getItem(int position) {
		
		return chapterFragment.chapterNames.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = chapterFragment.getActivity().getLayoutInflater();
		RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.singlerow, parent, false);
		TextView name = rl.findViewById(R.id.textView1);
		TextView no_of_papers = rl.findViewById(R.id.textView2);
		TextView no_of_questions = rl.findViewById(R.id.textView3);
		name.setText(chapterFragment.chapterNames.get(position));
		// The number and the string are joined, so a paperCounts value of 3 shows as "3" followed
		// by the _papers string.
		no_of_papers.setText(chapterFragment.paperCounts.get(position)+chapterFragment.getString(R.string._papers));
		no_of_questions.setText(chapterFragment.questionCounts.get(position)+chapterFragment.getString(R.string._question));

		return rl;
	}

}
