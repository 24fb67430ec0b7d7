/*
 * Responds to taps on a row's show-answer text: the tag set by PaperAdapter gives the question
 * index, sibling views are found through the parent layout, and descriptionVisible keeps the state
 * so PaperAdapter can redraw the row the same way. Each tap also raises toggleCount.
 */
package com.ixvaren.cquestions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Opens or closes the answer and explanation of one row and records the state in descriptionVisible.
 */
class AnswerToggleListener implements View.OnClickListener {

	PaperAdapter adapter;

	AnswerToggleListener(PaperAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.activity.toggleCount++;
		// The tag must be the Integer position PaperAdapter stored, or the cast throws.
		int index = (Integer) view.getTag();

		RelativeLayout layout = (RelativeLayout) view.getParent();

		TextView showAnswer = layout.findViewById(R.id.textView7);
		TextView answer = layout.findViewById(R.id.textView6);
		TextView explaination = layout.findViewById(R.id.explaination);
		TextView border = layout.findViewById(R.id.textView9);

		// Toggling the last question calls scrollToLastItem on every tap, whether opening or closing.
		if (index == adapter.activity.questions.size() - 1)
			adapter.activity.scrollToLastItem();

		// The explanation's visibility decides the direction: GONE means the row is closed, so
		// this tap opens it.
		if (explaination.getVisibility() == View.GONE) {

			showAnswer.setText(R.string.close_answer);

			answer.setVisibility(View.VISIBLE);
			answer.setText(adapter.activity.questions.get(index).getAnswer());
			border.setVisibility(View.VISIBLE);
			explaination.setVisibility(View.VISIBLE);
			explaination.setText(adapter.activity.questions.get(index)
					.getSolution());
			adapter.activity.descriptionVisible[index] = 1;
		} else {
			showAnswer.setText(R.string.show_answer_and_explanation);

			answer.setVisibility(View.GONE);
			explaination.setVisibility(View.GONE);
			border.setVisibility(View.GONE);
			adapter.activity.descriptionVisible[index] = 0;
		}
	}

}
