package com.ixvaren.cquestions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds rows from the four parallel lists. getCount uses chapterNames, so the other lists must be
 * at least as long.
 */
class ChapterAdapter extends BaseAdapter
{
	final ArithmeticFragment chapterActivity;

	ChapterAdapter(ArithmeticFragment arithmeticFragment)
	{
		this.chapterActivity = arithmeticFragment;
	}
	
	@Override
	public int getCount()
	{
		
		return chapterActivity.chapterNames.size();
	}

	@Override
	public Object getItem(int position) {
		
		return chapterActivity.chapterNames.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = chapterActivity.getActivity().getLayoutInflater();
		RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.singlerow, parent, false);
		TextView name = (TextView) rl.findViewById(R.id.textView1);
		TextView no_of_papers = (TextView) rl.findViewById(R.id.textView2);
		TextView no_of_questions = (TextView) rl.findViewById(R.id.textView3);
		name.setText(chapterActivity.chapterNames.get(position));
		no_of_papers.setText(chapterActivity.paperCounts.get(position)+chapterActivity.getString(R.string._papers));
		no_of_questions.setText(chapterActivity.questionCounts.get(position)+chapterActivity.getString(R.string._question));

		return rl;
	}

}
