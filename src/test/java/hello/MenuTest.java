/*
 * Drives the best-results list from the main menu into a detail screen and back. It also checks
 * that best results written to the record store come back after a reset.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

	@Test
	public void bestResultsListDetailAndBack() throws Exception {
		Device.startToMenu(false, false);
		Device.press(Device.DOWN);
		Device.press(Device.FIRE);
		BestResultsState list = (BestResultsState) Device.screen();
		assertEquals(18, list.getCount());
		Device.press(Device.UP);
		// UP on the first of 18 rows wraps to the last, 17. Two DOWN presses then go 17 → 0 → 1,
		// so the detail shown is for row 1.
		assertEquals(17, list.selected);
		Device.press(Device.DOWN);
		Device.press(Device.DOWN);
		Device.press(Device.SOFT_LEFT);
		Menu detail = (Menu) Device.screen();
		assertEquals(BestResultsState.bestHolders[1], text(detail, 1).substring(text(detail, 1).indexOf(':') + 1).trim());
		assertTrue(text(detail, 2).endsWith("" + HillData.defaultDistances[1]));
		Device.press(Device.SOFT_RIGHT);
		assertTrue(Device.screen() == list);
		Device.press(Device.SOFT_RIGHT);
		assertTrue(Device.screen() instanceof MainMenu);
	}

	@Test
	public void storedBestResultsAreLoaded() throws Exception {
		Device.startToMenu(false, false);
		assertTrue(BestResultsState.updateBest(4, 140.5f, "TESTER"));
		// 130.0 does not beat the stored 140.5, so the update is refused.
		assertTrue(!BestResultsState.updateBest(4, 130.0f, "LOSER"));
		BestResultsState.unlockHill(5);
		BestResultsState.saveBest();
		// The reset puts back the default distance, so the values checked after loadBest can only
		// have come from the record store.
		BestResultsState.resetBest();
		assertEquals(HillData.defaultDistances[4], BestResultsState.bestDistances[4], 0.0f);
		BestResultsState.loadBest();
		assertEquals(140.5f, BestResultsState.bestDistances[4], 0.0f);
		assertEquals("TESTER", BestResultsState.bestHolders[4]);
		assertTrue(BestResultsState.hillUnlocked[5]);
	}

	static String text(ListScreen screen, int row) {
		// Reads the text of one row of the screen's first item.
		return ((TextItem) screen.getItem(0).items.elementAt(row)).text;
	}
}
