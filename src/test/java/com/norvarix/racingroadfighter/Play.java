package com.norvarix.racingroadfighter;

import android.view.SurfaceHolder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric, its host here, as a device would: MainActivity is
 * launched, its surface is created and changed, and the game's own GameThread draws the frames.
 * It plays the steps of -Dsteps, split by ';': "tap X,Y", "swipe left|right|up|down" (from the
 * middle of the screen) and "wait MS". The screen is saved to target/screens/NN.png at the
 * start and a second after each touch, or after each wait. Not part of the plain test run:
 *   mvn test -Dtest=Play -Dsteps="wait 14000; swipe up; wait 1000"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Screen.class, qualifiers = "w360dp-h640dp-mdpi")
public class Play {

	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Game.activity = activity;
		Screen.Holder holder = (Screen.Holder) activity.mainForm.getHolder();
		holder.show();

		File dir = new File("target/screens");
		dir.mkdirs();
		int shot = 0;
		Thread.sleep(500);
		holder.save(new File(dir, String.format("%02d.png", shot++)));

		for (String step : System.getProperty("steps", "").split(";")) {
			String[] word = step.trim().split("[ ,]+");
			float dx = 0, dy = 0;
			switch (word[0]) {
			case "":
				continue;
			case "wait":
				Thread.sleep(Long.parseLong(word[1]));
				break;
			case "tap":
				Game.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				Thread.sleep(1000);
				break;
			case "swipe":
				switch (word[1]) {
				case "left": dx = -MainForm.wid * 0.3f; break;
				case "right": dx = MainForm.wid * 0.3f; break;
				case "up": dy = -MainForm.hei / 4f; break;
				case "down": dy = MainForm.hei / 4f; break;
				default: throw new IllegalArgumentException("swipe " + word[1]);
				}
				Game.swipe(dx, dy);
				Thread.sleep(1000);
				break;
			default:
				throw new IllegalArgumentException("step " + step);
			}
			File file = new File(dir, String.format("%02d.png", shot++));
			holder.save(file);
			System.out.println("after \"" + step.trim() + "\": " + file);
		}

		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}
}
