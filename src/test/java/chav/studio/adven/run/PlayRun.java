package chav.studio.adven.run;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host: runs GameActivity and reads lines like "tap X Y", "drag X1 Y1 X2 Y2",
 * "hold X Y SECONDS", "press X Y" and "release X Y" (a finger that stays down while others tap),
 * "back", "wait SECONDS", "button TEXT" (presses the showing dialog's button) (camera coordinates,
 * y up) from the file or the text given in -Dplay,
 * printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRun {
	@Test
	public void play() throws Exception {
		String spec = System.getProperty("play", "");
		// A value that names an existing file is read line by line. Any other value is split on
		// ';' or newlines. The default "" gives one empty line.
		List<String> lines = new File(spec).isFile() ? Files.readAllLines(new File(spec).toPath()) : Arrays.asList(spec.split("[;\n]"));
		GameDriver game = GameDriver.start();
		System.out.println(game.screen());
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			// A blank line trims and splits to [""], so it is skipped without any output.
			if (w[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (w[0]) {
			// A missing argument throws ArrayIndexOutOfBoundsException, and a non-number throws
			// NumberFormatException from f.
			case "tap": game.tap(f(w[1]), f(w[2])); break;
			case "hold": game.hold(f(w[1]), f(w[2]), f(w[3])); break;
			case "press": game.press(f(w[1]), f(w[2])); break;
			case "release": game.release(f(w[1]), f(w[2])); break;
			case "drag": game.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
			case "back": game.back(); break;
			case "wait": game.waitFor(f(w[1])); break;
			// Drops the 6 letters of "button". Spaces inside the button text are kept.
			case "button": game.dialogButton(line.trim().substring(6).trim()); break;
			// continue skips the screen print for a line that was not run.
			default: System.out.println("unknown command"); continue;
			}
			System.out.println(game.screen());
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
