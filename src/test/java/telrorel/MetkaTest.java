package telrorel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The checks that set Метка, each read from the file that a whole run writes.
 */
public class MetkaTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 77 times Да, never more than seven in a row, the last answer among them.
	 */
	private static String varied() {
		StringBuilder scores = new StringBuilder();
		for (int i = 0; i < 110; i++) {
			scores.append(i % 10 < 3 ? i % 3 : 3);
		}
		return scores.toString();
	}

	/**
	 * Answers 0 to 2 in turn, then the last ones all Да.
	 */
	private static String endingInRunOf(int run) {
		StringBuilder scores = new StringBuilder();
		for (int i = 0; i < 110; i++) {
			scores.append(i < 110 - run ? i % 3 : 3);
		}
		return scores.toString();
	}

	private String metka(String scores, int seconds) throws Exception {
		String result = Files.readString(Respondent.answer(folder.newFolder(), "Школа 1", "5А", "7",
				"м", "11", "01.12.2026", scores, String.valueOf(seconds)).toPath(),
				Charset.defaultCharset());
		return result.split("\r\n")[1].split(";")[6];
	}

	@Test
	public void staysZeroWhenNoCheckFails() throws Exception {
		assertEquals("0", metka(varied(), 420));
	}

	@Test
	public void oneButtonMoreThan77Times() throws Exception {
		assertEquals("1", metka("3" + varied().substring(1), 420));
		// Still 78 times Да, but the last answer is Нет.
		assertEquals("1", metka("33" + varied().substring(2, 109) + "0", 420));
	}

	@Test
	public void sameAnswerMoreThan21TimesInARowAtTheEnd() throws Exception {
		assertEquals("0", metka(endingInRunOf(21), 420));
		assertEquals("1", metka(endingInRunOf(22), 420));
	}

	@Test
	public void lessThan420Seconds() throws Exception {
		assertEquals("1", metka(varied(), 419));
	}

	@Test
	public void aClickAfterAFailedWriteWritesTheAnswersUncounted() throws Exception {
		File where = folder.newFolder();
		String name = "C:\\test\\7_Школа 1_результат_110.txt";
		// A folder in the file's place makes the write after the 110th answer fail; it is gone
		// before the extra Да.
		new File(where, name).mkdir();
		String result = Files.readString(Respondent.answer(where, "Школа 1", "5А", "7", "м", "11",
				"01.12.2026", varied() + "3", "420", name).toPath(), Charset.defaultCharset());
		// Метка stays 0: the extra Да is no 78th.
		assertEquals("Школа 1;5А;7;м;11;01.12.2026;0;" + varied().replaceAll(".", "$0;"),
				result.split("\r\n")[1]);
	}
}
