/*
 * Checks under Robolectric that Game.swipe sets MainForm's direction and page flags by the longer
 * axis of each swipe.
 */
package com.norvarix.racingroadfighter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

	@Test
	public void theLongerAxisPastTheDistanceGivesTheSwipe() {
		Game.start();
		MainForm.gameStart = false;

		Game.swipe(-150, 60);
		assertTrue(MainForm.swipeLeft);
		assertFalse(MainForm.swipeRight);

		Game.swipe(150, -60);
		assertTrue(MainForm.swipeRight);
		assertFalse(MainForm.swipeLeft);

		Game.swipe(-80, 0);
		// Here the vertical 90 is the longer axis, yet page2 must stay false while swipeRight is
		// still true.
		Game.swipe(60, -90);
		assertTrue(MainForm.swipeRight);
		assertFalse(MainForm.page2);

		Game.swipe(60, -150);
		assertTrue(MainForm.page2 && MainForm.pageChanging);

		// Clears these flags so the next assertion reflects only the downward swipe.
		MainForm.page1 = MainForm.pageChanging = false;
		Game.swipe(-60, 150);
		assertTrue(MainForm.page1 && MainForm.pageBackChanging);
	}
}
