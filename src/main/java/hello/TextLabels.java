/*
 * Holds a name, with text and description left null until callers assign them.
 */
package hello;

public final class TextLabels {

	public String text;
    public String description;
    public String name;

	public TextLabels(final String name) {
		this.name = name;
	}
    
}
