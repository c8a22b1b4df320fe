/*
 * Drives the menu pages through MainActivity's touch handling and MainForm.doDraw frames: dragging
 * covers, Next and Back page turns, starting the race and the swipe hints. Each test calls
 * Game.start and clears gameStart to skip the splash. It then sets the page flags it needs and
 * draws frames so that page turns can finish.
 */
package com.norvarix.racingroadfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {

	/**
	 * The MOVE does the shifting, since MainActivity moves covers only on ACTION_MOVE; y is fixed
	 * at 100.
	 */
	private static void drag(float dx) {
		Game.touch(MotionEvent.ACTION_DOWN, 200, 100);
		Game.touch(MotionEvent.ACTION_MOVE, 200 + dx, 100);
		Game.touch(MotionEvent.ACTION_UP, 200 + dx, 100);
	}

	private static void tapNext() {
		Game.tap(MainForm.nextButtonX + MainForm.nextButtonWid / 2, MainForm.nextButtonY + MainForm.nextButtonHei / 2);
	}

	private static void tapBack() {
		Game.tap(MainForm.backButtonX + MainForm.backButtonWid / 2, MainForm.backButtonY + MainForm.backButtonHei / 2);
	}

	/**
	 * True when all three colour channels exceed 0xb0, so a light pixel matches without naming an
	 * exact colour.
	 */
	private static boolean light(int color) {
		return (color & 0xff) > 0xb0 && (color >> 8 & 0xff) > 0xb0 && (color >> 16 & 0xff) > 0xb0;
	}

	@Test
	public void dragMovesTheCoversWithinTheirEnds() {
		Game.start();
		MainForm.gameStart = false;
		Game.frames(1);
		float first = MainForm.coverX;

		Game.touch(MotionEvent.ACTION_DOWN, 200, 100);
		Game.touch(MotionEvent.ACTION_MOVE, 150, 100);
		// A single MOVE of -50 px lies within both ends, so the covers move by exactly -50.
		assertEquals(first - 50, MainForm.coverX, 0.01f);

		Game.touch(MotionEvent.ACTION_MOVE, -5000, 100);
		// The drag far left is clamped at the last cover; a frame is drawn before endCoverX is
		// read.
		Game.frames(1);
		assertEquals(MainForm.startCoverX, MainForm.endCoverX, 0.01f);

		Game.touch(MotionEvent.ACTION_MOVE, 5000, 100);
		// Dragging far right clamps the first cover at startCoverX.
		assertEquals(MainForm.startCoverX, MainForm.coverX, 0.01f);
	}

	@Test
	public void nextLoadsTheCentredCarAndTurnsToTheStages() throws ReflectiveOperationException {
		MainForm form = Game.start();
		MainForm.gameStart = false;
		Game.frames(1);
		// Dragging left by a quarter plus a fifteenth of the width brings the second cover to the
		// centre, so centerCar becomes 1.
		drag(-(MainForm.wid / 4 + MainForm.wid / 15));
		Game.frames(1);
		assertEquals(1, form.centerCar);

		tapNext();
		assertTrue(shadowOf(MainForm.soundPool).wasResourcePlayed(R.raw.woosh));
		assertTrue(MainForm.pageChanging && MainForm.page2);
		// Sixteen frames let the turn run out, after which pageChanging is clear.
		Game.frames(16);
		assertFalse(MainForm.page1 || MainForm.pageChanging);
		assertTrue(MainForm.page2);
		// carRed1 then holds the car loaded for the chosen cover; its middle pixel is compared
		// with 0xff111111.
		Bitmap car = Game.get("carRed1");
		assertEquals(0xff111111, car.getPixel(car.getWidth() / 2, car.getHeight() / 2));
	}

	@Test
	public void stagePageChoosesTheCentredRoadAndGoesOnOrBack() {
		Game.start();
		MainForm.gameStart = false;
		MainForm.page1 = false;
		MainForm.page2 = true;
		Game.frames(1);
		drag(-(MainForm.wid / 4 + MainForm.wid / 15));
		Game.frames(1);
		assertEquals(1, MainForm.centerStage);
		assertTrue(MainForm.gameLevel2 && !MainForm.gameLevel1);

		tapNext();
		Game.frames(16);
		assertTrue(MainForm.page3 && !MainForm.page2);

		// Back works on every page but page 1, so Back from page 3 lands on page 2, and Back again
		// returns to page 1.
		tapBack();
		assertTrue(MainForm.pageBackChanging);
		Game.frames(16);
		assertTrue(MainForm.page2 && !MainForm.page3);

		tapBack();
		Game.frames(16);
		assertTrue(MainForm.page1 && !MainForm.page2 && !MainForm.pageBackChanging);
	}

	@Test
	public void startBeginsTheRace() {
		Game.start();
		MainForm.gameStart = false;
		MainForm.page1 = false;
		MainForm.page3 = true;

		tapNext();
		Game.frames(16);
		assertTrue(MainForm.page4 && !MainForm.page3 && !MainForm.pageChanging);
		Game.frames(1);
		// The race is drawn from the next frame; the top-centre pixel is the road colour that
		// RaceTest also checks.
		assertEquals(0xff505050, Game.pixel(MainForm.wid / 2, 5));
	}

	@Test
	public void hintsShowSwipeUpThenSwipeDownOnTheStagePage() {
		MainForm form = Game.start();
		MainForm.gameStart = false;
		Game.frames(1);
		// A light pixel near the bottom is the car page's swipe-up hint. After 100 frames it is
		// gone, and page 2 shows its hint near a quarter of the height.
		assertTrue(light(Game.pixel(MainForm.wid / 2, MainForm.hei - 30)));

		Game.frames(100);
		assertFalse(form.swipeUpStatus);
		MainForm.page1 = false;
		MainForm.page2 = true;
		Game.frames(1);
		assertTrue(light(Game.pixel(MainForm.wid / 2, MainForm.hei / 4 + 30)));

		Game.frames(100);
		assertFalse(form.tutorialShowing);
	}
}
