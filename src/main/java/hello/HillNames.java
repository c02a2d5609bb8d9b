/*
 * Holds the display names of the 18 hills, indexed by hill id as HillSelection lists them, and the
 * default holders of best results.
 */
package hello;

public final class HillNames {

	public static final String[] hillNames = { "LAHTI", "TRONDHEIM", "HARRACHOV", "ENGELBERG",
			"TITISEE", "KLINGENTHAL", "INNSBRUCK", "BISCHOFSHOFEN", "KULM", "SAPPORO", "ZAKOPANE",
			"OBERSTDORF", "GARMISCH", "WILLINGEN", "KUOPIO", "RUKA", "OSLO", "VIKERSUND" };

	/** Default holders of the best results. */
	public static final String[] holderNames = { "A. BERG", "K. LIND", "M. NOVAK", "T. HOLM",
			"P. KOWAL", "S. AHO", "R. MOSER" };
}
