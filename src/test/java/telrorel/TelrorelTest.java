/*
 * Drives the questionnaire through its buttons and checks what it stores. One test starts the
 * window in this JVM, clicks four answers and checks Answers and the statement label after each.
 * The other runs all 110 answers in a child JVM through Respondent.answer, since the last answer
 * ends the JVM, and compares the whole file written.
 */
package telrorel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TelrorelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void eachButtonStoresItsScoreForTheStatementShownAndMovesOn() throws Exception {
		Telrorel.main(new String[0]);
		JFrame frame = Respondent.window();
		JLabel statement = null;
		// The label is found by the first statement's number, so the same label is watched
		// afterwards as its text changes.
		for (JLabel label : Respondent.components(frame, JLabel.class)) {
			if (label.getText().startsWith("1. ")) {
				statement = label;
			}
		}
		assertEquals(Telrorel.Question[0], statement.getText());
		int[] scores = {3, 2, 1, 0};
		// So that the 0 of Нет is seen to be stored.
		Telrorel.Answers[3] = -1;
		for (int i = 0; i < 4; i++) {
			JButton button = Respondent.button(frame, scores[i]);
			SwingUtilities.invokeAndWait(() -> button.doClick(0));
			assertEquals(scores[i], Telrorel.Answers[i]);
			assertEquals(Telrorel.Question[i + 1], statement.getText());
		}
		// Respondent.window takes the first visible JFrame, so a window left open here could be
		// found by a later test.
		frame.dispose();
	}

	@Test
	public void lastAnswerWritesTheResultFileAndExits() throws Exception {
		StringBuilder scores = new StringBuilder();
		StringBuilder row = new StringBuilder("Лицей 7;8Б;42;ж;14;16.12.2026;1;");
		// With i % 4 the scores cycle 0, 1, 2, 3, so Да comes 27 times (i = 3, 7, …, 107) and
		// never twice in a row.
		for (int i = 0; i < 110; i++) {
			scores.append(i % 4);
			row.append(i % 4).append(";");
		}
		File result = Respondent.answer(folder.getRoot(), "Лицей 7", "8Б", "42", "ж", "14",
				"16.12.2026", scores.toString());

		assertEquals("C:\\test\\42_Лицей 7_результат_110.txt", result.getName());
		StringBuilder header = new StringBuilder("Образовательная организация;Класс / Учебная группа;"
				+ "Индивидуальный шифр;Пол;Возраст;Время тестирования;Метка;");
		for (int i = 1; i <= 110; i++) {
			header.append(i).append(";");
		}
		// Метка is 1: the run takes far less than the 420 seconds a real one needs.
		assertEquals(header + "\r\n" + row, Files.readString(result.toPath(),
				Charset.defaultCharset()));
	}
}
