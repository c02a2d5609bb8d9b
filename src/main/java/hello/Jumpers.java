package hello;

/**
 * Jumper names: negative ids are the three selectable jumpers, others the computer's.
 */
public final class Jumpers {

	private static final String[] computerNames = { "J. AHONEN", "H. BERGER", "L. CERNY",
			"D. DAHL", "E. EKLUND", "F. FRANZ", "G. GRAF", "I. IVANOV", "O. OLSEN" };

	public static String nameOf(int id) {
		if (id < 0) {
			return Midlet.texts.get(TextKeys.language, "HUMAN_PLAYER_NAME_" + (-id));
		}
		return computerNames[id % computerNames.length];
	}
}
