package hello;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts: one resource file of KEY=VALUE lines.
 */
public final class Texts {

	private final Hashtable values = new Hashtable();

	public Texts(String path) {
		try {
			InputStream in = getClass().getResourceAsStream(path);
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer line = new StringBuffer();
			int c;
			do {
				c = reader.read();
				if (c == '\n' || c == -1) {
					String s = line.toString();
					int eq = s.indexOf('=');
					if (eq > 0) {
						values.put(s.substring(0, eq), s.substring(eq + 1));
					}
					line.setLength(0);
				} else if (c != '\r') {
					line.append((char) c);
				}
			} while (c != -1);
			reader.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the text of a key, or the key itself when the file lacks it.
	 */
	public String get(int language, String key) {
		String value = (String) values.get(key);
		return value != null ? value : key;
	}
}
