package hello;

/**
 * Interface used for callbacks into host.
 */
public interface GameCallback {

	/**
	 * @param g The list of gameviews.
	 */
	void onItemsChanged(GameView[] g);

	/**
	 * @param action The action being performed when triggered.
	 */
	void onAction(int action);
}
