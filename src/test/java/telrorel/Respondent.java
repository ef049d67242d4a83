package telrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Fills in the questionnaire as a person would: starts Telrorel.main, types the six form fields and
 * presses one button per answer. The last answer ends the JVM, so a test runs it in a child JVM.
 */
public class Respondent {

	/**
	 * Button text per score: BUTTONS[3] is "Да".
	 */
	static final String[] BUTTONS = {"Нет", "Скорее нет", "Скорее да", "Да"};

	/**
	 * Arguments: Школа, Класс, ID, Пол, Возраст, Дата, the scores to give as digits 0 to 3,
	 * optionally the seconds the timer shows from the 110th answer on, and optionally a file to
	 * delete before the last click.
	 */
	public static void main(String[] arguments) throws Exception {
		Telrorel.main(new String[0]);
		JFrame frame = window();
		List<JTextField> fields = components(frame, JTextField.class);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < 6; i++) {
				fields.get(i).setText(arguments[i]);
			}
		});
		String scores = arguments[6];
		for (int i = 0; i < scores.length(); i++) {
			JButton button = button(frame, scores.charAt(i) - '0');
			boolean last = i == scores.length() - 1;
			if (last && arguments.length > 8) {
				new File(arguments[8]).delete();
			}
			boolean timed = i >= 109;
			SwingUtilities.invokeAndWait(() -> {
				if (timed && arguments.length > 7) {
					Telrorel.Sec = Integer.parseInt(arguments[7]);
				}
				button.doClick(0);
			});
		}
	}

	/**
	 * Runs main in a child JVM whose working directory is folder, checks that it exits with 0, and
	 * returns the one file it leaves there.
	 */
	static File answer(File folder, String... arguments) throws Exception {
		List<String> command = new ArrayList<>(List.of(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Respondent.class.getName()));
		command.addAll(Arrays.asList(arguments));
		Process child = new ProcessBuilder(command).directory(folder).inheritIO().start();
		boolean exited = child.waitFor(60, TimeUnit.SECONDS);
		child.destroyForcibly();
		assertTrue("the program did not exit", exited);
		assertEquals(0, child.exitValue());
		File[] files = folder.listFiles();
		assertEquals(1, files.length);
		return files[0];
	}

	static JFrame window() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof JFrame && frame.isVisible()) {
				return (JFrame) frame;
			}
		}
		throw new AssertionError("no window is open");
	}

	static JButton button(Container container, int score) {
		for (JButton button : components(container, JButton.class)) {
			if (button.getText().equals(BUTTONS[score])) {
				return button;
			}
		}
		throw new AssertionError("no button " + BUTTONS[score]);
	}

	/**
	 * The components of a type below container, in the order they were added.
	 */
	static <T> List<T> components(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(components((Container) component, type));
			}
		}
		return found;
	}
}
