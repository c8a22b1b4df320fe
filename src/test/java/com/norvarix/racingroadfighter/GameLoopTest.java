/*
 * Runs GameThread itself instead of calling doDraw by hand. The first test feeds MainForm's
 * surface callbacks through Screen's holder, which hands out a real canvas. The second uses
 * Robolectric's fake holder, whose canvas is null. Both check that the loop runs until its state
 * is 3 and then ends.
 */
package com.norvarix.racingroadfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLoopTest {

	@Test
	@Config(shadows = Screen.class)
	public void surfaceCallbacksRunTheFramesUntilTheSurfaceGoes() throws InterruptedException {
		MainForm form = Game.start();
		Screen.Holder holder = (Screen.Holder) form.getHolder();
		holder.show();
		// Polls up to 200 times at 50 ms, about ten seconds, until the thread's frames bring
		// splashTime under 19.5.
		for (int wait = 0; form.splashTime > 19.5f && wait < 200; wait++) Thread.sleep(50);
		assertTrue(form.splashTime < 19.5f);

		form.surfaceDestroyed(holder);
		assertFalse(form._thread.isAlive());
		// The bitmap keeps the last frame after the thread stops, so a splash-coloured pixel shows
		// that frames reached it.
		assertEquals(0xff0d47a1, holder.bitmap.getPixel(0, MainForm.hei / 2) | 0xff000000);
	}

	@Test
	public void withNoCanvasTheLoopGoesOnUntilStateThree() throws InterruptedException {
		MainForm form = Game.start();
		GameThread thread = new GameThread(new ShadowSurfaceView.FakeSurfaceHolder(), null, null, form);
		GameThread.delay = 5;
		thread.start();
		Thread.sleep(100);
		assertTrue(thread.isAlive());
		// With no canvas, doDraw never runs, so splashTime still holds its value from before any
		// frame.
		assertEquals(20, form.splashTime, 0);

		thread.state = 3;
		thread.join(1000);
		assertFalse(thread.isAlive());
	}
}
