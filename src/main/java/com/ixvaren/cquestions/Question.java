/*
 * Holds one question's text, four choices, answer label and solution, together with the Context
 * used to look up the label strings.
 */
package com.ixvaren.cquestions;

import android.content.Context;

public class Question 
{
	String question, choiceA, choiceB, choiceC, choiceD, solution, answer;
	Context context;

	public Question(Context context)
	{
		this.context = context;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getChoiceA() {
		return choiceA;
	}

	public void setChoiceA(String choiceA) {
		this.choiceA = choiceA;
	}

	public String getChoiceB() {
		return choiceB;
	}

	public void setChoiceB(String choiceB) {
		this.choiceB = choiceB;
	}

	public String getChoiceC() {
		return choiceC;
	}

	public void setChoiceC(String choiceC) {
		this.choiceC = choiceC;
	}

	public String getChoiceD() {
		return choiceD;
	}

	public void setChoiceD(String choiceD) {
		this.choiceD = choiceD;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * Call only after the choices are set. The answer starts as the answer_ string plus the raw
	 * answer, then becomes the label of the first choice equal to it, checked from A to D. A null
	 * choice throws, and the catch falls back to the raw answer.
	 */
	public void setAnswerFromChoice(String answer) 
	{
		this.answer = context.getString(R.string.answer_)+answer;
		try
		{
		if(this.choiceA.equals(answer))
		{
			this.answer = context.getString(R.string.answer_a);
		}
		else if(this.choiceB.equals(answer))
		{
			this.answer = context.getString(R.string.answer_b);
		}
		else if(this.choiceC.equals(answer))
		{
			this.answer = context.getString(R.string.answer_c);
		}
		else if(this.choiceD.equals(answer))
		{
			this.answer = context.getString(R.string.answer_d);
		}
		}
		catch(Exception e)
		{
			this.answer = context.getString(R.string.answer_)+answer;
		}
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) 
	{
		// Removes every occurrence of the solution_ string, not just a leading one.
		if(solution.contains(context.getString(R.string.solution_)))
			this.solution = solution.replace(context.getString(R.string.solution_), "");
		else
		this.solution = solution;
	}
	
	
}
