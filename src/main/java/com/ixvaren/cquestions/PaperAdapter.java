/*
 * Feeds the activity's questions list to a list view, one row per question. getView fills a
 * freshly inflated row with the question and its choices, hides blank choices, restores the answer
 * panel from descriptionVisible and wires an AnswerToggleListener, which later flips that panel
 * and updates descriptionVisible, so a rebuilt row keeps its open or closed state.
 */
package com.ixvaren.cquestions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class PaperAdapter extends BaseAdapter {
	PaperActivity activity;

	PaperAdapter(PaperActivity activity) {
		super();
		this.activity = activity;
	}

	public int getCount() {
		return activity.questions.size();
	}

	public Object getItem(int position) {
		return activity.questions.get(position);
	}

	/**
	 * The id is simply the position, so it changes whenever items before it are added or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so no earlier row's
		// visibility settings can carry over.
		LinearLayout layout = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.row, parent, false);

		TextView question = layout.findViewById(R.id.textView1);
		TextView choiceA = layout.findViewById(R.id.textView2);
		TextView choiceB = layout.findViewById(R.id.textView3);
		TextView choiceC = layout.findViewById(R.id.textView4);
		TextView choiceD = layout.findViewById(R.id.textView5);
		TextView answer = layout.findViewById(R.id.textView6);
		TextView showAnswer = layout.findViewById(R.id.textView7);
		TextView explaination = layout.findViewById(R.id.explaination);
		TextView border = layout.findViewById(R.id.textView9);

		question.setText(activity.questions.get(position).getQuestion());

		choiceA.setText(activity.getString(R.string.a_)
				+ activity.questions.get(position).getChoiceA());

		choiceB.setText(activity.getString(R.string.b_)
				+ activity.questions.get(position).getChoiceB());

		choiceC.setText(activity.getString(R.string.c_)
				+ activity.questions.get(position).getChoiceC());

		choiceD.setText(activity.getString(R.string.d_)
				+ activity.questions.get(position).getChoiceD());

		// emptyChoiceCount lives on the activity and is reset here for each row; it counts the
		// blank B, C and D choices.
		activity.emptyChoiceCount = 0;
		if (activity.questions.get(position).getChoiceB().equals("")) {
			choiceB.setText(activity.questions.get(position).getChoiceB());
			choiceB.setVisibility(View.GONE);
			activity.emptyChoiceCount++;
		}
		if (activity.questions.get(position).getChoiceC().equals("")) {
			choiceC.setText(activity.questions.get(position).getChoiceB());
			choiceC.setVisibility(View.GONE);
			activity.emptyChoiceCount++;
		}
		if (activity.questions.get(position).getChoiceD().equals("")) {
			choiceD.setText(activity.questions.get(position).getChoiceD());
			choiceD.setVisibility(View.GONE);
			activity.emptyChoiceCount++;
		}

		// With B, C and D all blank, choice A loses its A prefix and the show-answer text is
		// hidden, so the row cannot be toggled.
		if (activity.emptyChoiceCount == 3) {
			choiceA.setText(activity.questions.get(position).getChoiceA());
			showAnswer.setVisibility(View.GONE);
			answer.setVisibility(View.GONE);
			explaination.setVisibility(View.GONE);
			border.setVisibility(View.GONE);
		}

		answer.setText(activity.questions.get(position).getAnswer());

		// The position is stored as the tag so AnswerToggleListener can find this question and its
		// descriptionVisible slot.
		showAnswer.setTag(position);
		explaination.setText(activity.questions.get(position).getSolution());

		// Restore whether this row's answer and explanation are shown
		if (activity.descriptionVisible[position] == 0) {

			// descriptionVisible must have an entry for every position; any nonzero value counts
			// as open.
			showAnswer.setText(R.string.show_answer_and_explanation);
			answer.setVisibility(View.GONE);
			explaination.setVisibility(View.GONE);
			border.setVisibility(View.GONE);
		} else {
			showAnswer.setText(R.string.close_answer);
			answer.setVisibility(View.VISIBLE);
			explaination.setVisibility(View.VISIBLE);
			border.setVisibility(View.VISIBLE);

		}
		showAnswer.setOnClickListener(new AnswerToggleListener(this));

		return layout;
	}
}
