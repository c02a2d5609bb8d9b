package hello;

/**
 * Turns raw strings into the form the screens draw.
 */
public final class Formats {

	/**
	 * The device fonts draw any string, so the display form is the string itself.
	 */
	public String format(String s) {
		return s;
	}
}
