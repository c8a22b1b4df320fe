/*
 * Plays the race on page 4 through Game.race, then drives it with taps on MainActivity's drawn
 * buttons and with doDraw frames. Tests place traffic, pickups and bars by writing MainForm's
 * fields, the private ones through reflection, so each event happens within a few frames. Asserts
 * read pixels, flags and counters, and the sounds recorded by Robolectric's SoundPool shadow.
 */
package com.norvarix.racingroadfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaceTest {

	/**
	 * Taps a button's centre, because MainActivity's hit test leaves out the right and bottom
	 * edges.
	 */
	private static void tapFire() {
		Game.tap(MainForm.fireButtonX + MainForm.fireButtonW / 2, MainForm.fireButtonY + MainForm.fireButtonH / 2);
	}

	/**
	 * The same area serves as Restart after a wreck and as Next Level after a win.
	 */
	private static void tapMenuButton() {
		Game.tap(MainForm.restartX + MainForm.buttonWid / 2, MainForm.restartY + MainForm.buttonHei / 2);
	}

	@Test
	public void raceDrawsRoadStripProgressAndHealthAndTrafficMoves() throws ReflectiveOperationException {
		MainForm form = Game.race();
		Game.frames(2);
		// The first traffic car's y is read between frames; a larger value one frame later means
		// it moved down.
		int trafficY = ((int[]) Game.get("carIncY1"))[0];
		Game.frames(1);

		// Top-centre road, the strip just left of roadX, the progress bar's track and the health
		// bar's fill.
		assertEquals(0xff505050, Game.pixel(MainForm.wid / 2, 5));
		assertEquals(0xffc62828, Game.pixel(form.roadX - 3, 5));
		assertEquals(0xffe0e0e0, Game.pixel(MainForm.progressBarX + 2, MainForm.hei / 3));
		assertEquals(0xffff0000, Game.pixel(form.carHealthLeft + 5, form.carHealthTop + 2));
		assertTrue(((int[]) Game.get("carIncY1"))[0] > trafficY);
	}

	@Test
	public void swipesMoveTheCarToThatColumn() {
		Game.race();
		Game.frames(1);
		// 150 px passes OnSwipeTouchListener's 100 px threshold; 25 frames let the car reach
		// carXmax and clear leftLane.
		Game.swipe(150, 0);
		Game.frames(25);
		assertEquals(MainForm.carXmax, MainForm.carX, 0);
		assertFalse(MainForm.leftLane);

		Game.swipe(-150, 0);
		Game.frames(25);
		assertEquals(MainForm.carXmin, MainForm.carX, 0);
		assertTrue(MainForm.leftLane);
	}

	@Test
	public void trafficMeetingTheCarCostsHealthAndSpinsAway() throws ReflectiveOperationException {
		MainForm form = Game.race();
		Game.frames(1);
		float full = form.carHealthRight;
		// The first traffic car is placed so that its y plus car1's height ends 5 px past carY,
		// which makes the next frame a crash.
		Bitmap car = Game.get("car1");
		((int[]) Game.get("carIncY1"))[0] = (int) (MainForm.carY - car.getHeight() + 5);

		Game.frames(1);
		assertEquals(1, form.carCrash);
		// A crash takes a tenth of healthDiff off the bar's right end and sets the traffic car's
		// crash flag and swipeRight; the next frame moves it left.
		assertEquals(full - form.healthDiff / 10, form.carHealthRight, 0.01f);
		assertTrue(((boolean[]) Game.get("carCrash1"))[0]);
		assertTrue(MainForm.swipeRight);
		float x = form.carX1[0];
		Game.frames(1);
		assertTrue(form.carX1[0] < x);
		// Waits up to 100 frames for the crash flag to clear; the traffic car's drawn height is
		// then back to its bitmap's height.
		for (int i = 0; i < 100 && ((boolean[]) Game.get("carCrash1"))[0]; i++) Game.frames(1);
		assertEquals(((Bitmap[]) Game.get("cars"))[0].getHeight(), form.resHeight[0], 0);
	}

	@Test
	public void weaponButtonsChooseTheWeaponAndTheCarsLook() throws ReflectiveOperationException {
		Game.race();
		Game.frames(1);
		// After the second weapon is chosen, the next frame uses carRed2 itself, the same object,
		// as car1.
		Game.tap(MainForm.ButEventX + MainForm.f2W / 2, MainForm.ButEventf2 + MainForm.f2H / 2);
		assertTrue(MainForm.butf2 && !MainForm.butf1 && !MainForm.butf3);
		Game.frames(1);
		assertSame(Game.get("carRed2"), Game.get("car1"));

		Game.tap(MainForm.ButEventX + MainForm.f3W / 2, MainForm.ButEventf3 + MainForm.f3H / 2);
		assertTrue(MainForm.butf3 && !MainForm.butf2);
		Game.tap(MainForm.ButEventX + MainForm.f1W / 2, MainForm.ButEventf1 + MainForm.f1H / 2);
		assertTrue(MainForm.butf1 && !MainForm.butf3);
	}

	@Test
	public void fireShootsTheChosenAmmoAndAHitBlowsTheCarUp() throws ReflectiveOperationException {
		MainForm form = Game.race();
		Game.frames(1);
		// Two rounds of the first ammo: one tap uses one, fills slot 0 and sends it in lane 1,
		// since Game.start set leftLane.
		MainForm.bullCount1 = 2;
		tapFire();
		assertEquals(1, MainForm.bullCount1);
		assertTrue(MainForm.bulletY1Activate[0]);
		assertEquals(1, MainForm.lane[0]);
		assertTrue(shadowOf(MainForm.soundPool).wasResourcePlayed(R.raw.laser1));

		((int[]) Game.get("carIncY1"))[0] = MainForm.hei / 3;
		// With the first traffic car at a third of the height, eight frames bring the shot to it.
		// carHit becomes 1, the explosion plays and the slot is freed; 14 more frames clear
		// carActivate.
		Game.frames(8);
		assertEquals(1, form.carHit);
		assertTrue(shadowOf(MainForm.soundPool).wasResourcePlayed(R.raw.explosion));
		assertFalse(MainForm.bulletY1Activate[0]);
		Game.frames(14);
		assertFalse(((boolean[]) Game.get("carActivate"))[0]);
	}

	@Test
	public void fireWithNoAmmoDoesNothing() {
		Game.race();
		Game.frames(1);
		MainForm.bullCount1 = 0;
		MainForm.bullCount2 = 3;
		// The first weapon is chosen but empty, so fire returns before taking a slot even though
		// the second has ammo: no shot, no count change, no sound.
		tapFire();
		assertFalse(MainForm.bulletY1Activate[0]);
		assertEquals(0, MainForm.bullNumber);
		assertEquals(3, MainForm.bullCount2);
		assertFalse(shadowOf(MainForm.soundPool).wasResourcePlayed(R.raw.laser1));
	}

	@Test
	public void pickupsMeetingTheCarRefuelRechargeAndArm() throws ReflectiveOperationException {
		MainForm form = Game.race();
		Game.frames(1);
		// Fuel, NOS and an ammo pickup are each placed to meet the car on the next frame.
		form.currentFuelLevel = 50;
		form.fuelTankY = MainForm.carY - 10;
		MainForm.nos = 50;
		form.nosTankX = form.fuelTankX;
		form.nosTankY = MainForm.carY - 10;
		Game.set("bulletType", 0f);
		Game.set("bullX", MainForm.carXmin);
		Game.set("bullY1", MainForm.carY - ((Bitmap) Game.get("bullet1")).getHeight() + 5);

		Game.frames(1);
		// currentFuelLevel counts fuel used, because the empty-fuel test sets it to totalFuel.
		// Dropping below 47 from 50 is therefore a refuel, and NOS goes from 50 to 70.
		assertTrue(form.currentFuelLevel < 47);
		assertEquals(70, MainForm.nos, 0);
		assertEquals(1, MainForm.bullCount1);
	}

	@Test
	public void healthTankFallsInTheRoadAndRepairs() {
		MainForm form = Game.race();
		Game.frames(1);
		// The health tank starts above the screen in the fuel tank's column.
		assertEquals(form.fuelTankX, form.healthX, 0);
		assertTrue(form.healthY < 0);
		assertEquals(0xffff4081, Game.pixel(form.healthX + form.healthTank.getWidth() / 2,
				form.healthY + form.healthTank.getHeight() - 3));

		// Health is set to half; once a tank is counted, the bar's right end is carHealthLeft plus
		// 0.7 of healthDiff.
		form.carHealthRight = form.carHealthLeft + form.healthDiff / 2;
		for (int i = 0; i < 100 && form.healthCount == 0; i++) Game.frames(1);
		assertEquals(form.carHealthLeft + form.healthDiff * 0.7f, form.carHealthRight, 0.01f);
	}

	@Test
	public void nosButtonBoostsWhileHeldAndNosLasts() {
		MainForm form = Game.race();
		Game.frames(1);
		// Keeps the NOS tank far above so that no pickup adds NOS during the boost.
		form.nosTankY = -MainForm.hei * 3;
		Game.touch(MotionEvent.ACTION_DOWN, form.nosX + 2, form.nosY + 2);
		assertTrue(MainForm.nosStatus);
		// Fifty held frames take nos from 100 to 75, and the frame delay falls to 50 ms from the
		// 60 set by Game.start.
		Game.frames(50);
		assertTrue(form.needleSpeed > 90);
		assertEquals(75, MainForm.nos, 0);
		assertEquals(50, GameThread.delay);
		assertTrue(shadowOf(MainForm.soundPool).wasResourcePlayed(R.raw.nos));

		Game.touch(MotionEvent.ACTION_UP, form.nosX + 2, form.nosY + 2);
		assertFalse(MainForm.nosStatus);
		// MainActivity turns NOS on only when nos is above 1, so a press with exactly 1 does
		// nothing.
		MainForm.nos = 1;
		Game.touch(MotionEvent.ACTION_DOWN, form.nosX + 2, form.nosY + 2);
		assertFalse(MainForm.nosStatus);
	}

	@Test
	public void pauseHoldsTheRacePlayResumesAndBackLeaves() throws ReflectiveOperationException {
		MainForm form = Game.race();
		Game.frames(3);
		Game.tap(MainForm.pauseX + 2, MainForm.pauseY + 2);
		assertTrue(MainForm.pauseFlag);
		float progress = form.barCount, health = form.carHealthRight;
		int roadY = form.roadY, trafficY = ((int[]) Game.get("carIncY1"))[0];
		// Three hundred paused frames must leave progress, road, traffic and health unchanged.
		Game.frames(300);
		assertEquals(progress, form.barCount, 0);
		assertEquals(roadY, form.roadY);
		assertEquals(trafficY, ((int[]) Game.get("carIncY1"))[0]);
		assertEquals(health, form.carHealthRight, 0);

		Game.tap(MainForm.playX + MainForm.playWidth / 2, MainForm.playY + MainForm.playHeight / 2);
		assertFalse(MainForm.pauseFlag);
		// After Play, two frames move them all again.
		Game.frames(2);
		assertTrue(form.barCount > progress);
		assertNotEquals(roadY, form.roadY);
		assertTrue(((int[]) Game.get("carIncY1"))[0] > trafficY);

		// Back is read only while paused, so the race is paused first; Back then turns from page 4
		// to page 3.
		Game.tap(MainForm.pauseX + 2, MainForm.pauseY + 2);
		Game.tap(MainForm.backButtonX + 2, MainForm.backButtonY + 2);
		assertTrue(MainForm.pageBackChanging);
		Game.frames(16);
		assertTrue(MainForm.page3 && !MainForm.page4);
	}

	@Test
	public void wreckedCarEndsInTheMenuAndRestartRacesAgain() {
		MainForm form = Game.race();
		form.healthCount = 2;
		form.fuelCount = 2;
		Game.frames(1);
		// Health at zero width ends the race with the wreck message, and the next frame draws
		// Restart.
		form.carHealthRight = form.carHealthLeft;
		Game.frames(1);
		assertTrue(MainForm.gameOver);
		assertEquals("Car Wrecked...", form.msg2);
		Game.frames(1);
		assertEquals(0xffc62828, Game.pixel(MainForm.restartX + 3, MainForm.restartY + MainForm.buttonHei / 2));

		tapMenuButton();
		assertFalse(MainForm.gameOver);
		Game.frames(1);
		// One frame after Restart, health is back at carHealthMax, barCount is 0.25, and the next
		// frame moves both tanks down.
		assertEquals(form.carHealthMax, form.carHealthRight, 0);
		assertEquals(0.25f, form.barCount, 0);
		float healthY = form.healthY, fuelY = form.fuelTankY;
		Game.frames(1);
		assertTrue(form.healthY > healthY && form.fuelTankY > fuelY);
	}

	@Test
	public void emptyFuelEndsTheRace() {
		MainForm form = Game.race();
		// Used fuel equal to totalFuel ends the race within five frames.
		form.currentFuelLevel = form.totalFuel;
		Game.frames(5);
		assertTrue(MainForm.gameOver);
		assertEquals("Fuel Empty...", form.msg2);
	}

	@Test
	public void winningOffersNextLevelThatRacesTheNextStage() {
		MainForm form = Game.race();
		Game.frames(1);
		// With the progress car at progressBarY and barCount at 9.75, the stage finishes within
		// 300 frames.
		MainForm.progressCarY = MainForm.progressBarY;
		form.barCount = 9.75f;
		for (int i = 0; i < 300 && !MainForm.gameOver; i++) Game.frames(1);
		assertEquals("You Won", form.msg1);
		Game.frames(1);
		assertEquals(0xff2e7d32, Game.pixel(form.nextLevX + 3, form.nextLevY + form.nextLevHeight / 2));

		// Here the menu button goes on: centerStage becomes 1, and the road moves again in the
		// next stage's colour.
		tapMenuButton();
		Game.frames(2);
		assertEquals(1, MainForm.centerStage);
		int roadY = form.roadY;
		Game.frames(1);
		assertNotEquals(roadY, form.roadY);
		assertEquals(0xff3b4f6b, Game.pixel(MainForm.wid / 2, 5));
	}

	@Test
	public void shareSendsTheResultAsText() {
		MainForm form = Game.race();
		// share builds its text from centerStage + 1 and carHit, so stage 0 with 3 hits reads
		// "Level : 1, Cars Hit : 3" inside a chooser intent.
		form.carHit = 3;
		MainForm.gameOver = true;
		Game.frames(1);
		Game.tap(form.shareX + 2, form.shareY + 2);

		Intent chooser = shadowOf(Game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Level : 1, Cars Hit : 3", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
