/*
 * Checks how Question labels an answer with the letter of the choice its text matches, and how it
 * strips every "Solution:" label from a solution. Each test builds a fresh Question through the
 * helper, with all four choices set before the answer.
 */
package com.ixvaren.cquestions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuestionTest extends AppTestSupport {

	private static Question question(String a, String b, String c, String d) {
		Question question = new Question(RuntimeEnvironment.getApplication());
		question.setChoiceA(a);
		question.setChoiceB(b);
		question.setChoiceC(c);
		question.setChoiceD(d);
		return question;
	}

	@Test
	public void answerIsLabelledWithTheLetterOfTheMatchingChoice() {
		String[] letters = {"A", "B", "C", "D"};
		for (int i = 0; i < 4; i++) {
			Question question = question("w", "x", "y", "z");
			// With i = 2 the answer text is "y", which is the third choice, so the label must read
			// "Answer: C".
			question.setAnswerFromChoice("wxyz".substring(i, i + 1));
			assertEquals("Answer: " + letters[i], question.getAnswer());
		}
	}

	@Test
	public void answerKeepsItsRawTextWithoutAMatchOrAfterANullChoice() {
		Question noMatch = question("1", "2", "3", "4");
		noMatch.setAnswerFromChoice("5");
		assertEquals("Answer: 5", noMatch.getAnswer());
		// Choices B to D are null and must be skipped without throwing, so "2" matches nothing and
		// is kept as raw text.
		Question nullChoice = question("1", null, null, null);
		nullChoice.setAnswerFromChoice("2");
		assertEquals("Answer: 2", nullChoice.getAnswer());
	}

	@Test
	public void solutionLosesEverySolutionLabel() {
		Question question = question("1", "2", "3", "4");
		question.setSolution("Solution: one. Solution: two.");
		assertEquals("one. two.", question.getSolution());
		question.setSolution("plain");
		assertEquals("plain", question.getSolution());
	}
}
