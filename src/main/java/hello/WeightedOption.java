package hello;

import java.util.Vector;

/**
 * One column of a list: its share of the width, its elements and the justify style they are drawn
 * with (1 centres).
 */
public final class WeightedOption {

	public float weight;
	public int style;
	public Vector items = new Vector();

	public WeightedOption(float weight, int style) {
		this.weight = weight;
		this.style = style;
	}
}
