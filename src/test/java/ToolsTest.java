/*
 * Checks Tools.DoLine. Each newline breaks a line, and two in a row give an empty line. A run of
 * wide characters is cut so that each line fits 50 pixels, one more character would not fit, and
 * the lines join back into the full text.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class ToolsTest {

	@Test
	public void doLineBreaksAtNewlinesAndBeforeTheWidth() throws Exception {
		WoptiTest.start();
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Tools tools = new Tools();
		assertArrayEquals(new String[] {"ab", "", "cd"}, tools.DoLine("ab\n\ncd", 240, font));

		String text = "手机优化大师是一款集查看系统内存状况";
		String[] lines = tools.DoLine(text, 50, font);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			assertTrue(font.stringWidth(lines[i]) <= 50);
			if (i + 1 < lines.length) {
				assertTrue(font.stringWidth(lines[i] + lines[i + 1].charAt(0)) > 50);
			}
			joined.append(lines[i]);
		}
		assertEquals(text, joined.toString());
	}
}
