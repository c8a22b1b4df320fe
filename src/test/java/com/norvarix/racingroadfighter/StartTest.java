/*
 * Checks how the app starts: the splash and its hand-over to the car page after about 200 frames,
 * and that each generated resource id resolves to its packaged type and name.
 */
package com.norvarix.racingroadfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void splashShowsThenTheCarPage() {
		MainForm form = Game.start();
		// The pixel positions in these tests assume a default screen 320 px wide.
		assertEquals(320, MainForm.wid);

		Game.frames(1);
		int splash = 0;
		// Samples every tenth pixel in both directions; more than half of the samples must be the
		// splash colour.
		for (int x = 0; x < MainForm.wid; x += 10) {
			for (int y = 0; y < MainForm.hei; y += 10) {
				if (Game.pixel(x, y) == 0xff0d47a1) splash++;
			}
		}
		assertTrue(splash > MainForm.wid * MainForm.hei / 200);

		// The splash still shows after 199 frames and has given way to page 1 by 202.
		Game.frames(198);
		assertTrue(MainForm.gameStart);
		Game.frames(3);
		assertFalse(MainForm.gameStart);
		assertTrue(MainForm.page1);
		assertEquals(0xff2e7d32, Game.pixel(MainForm.nextButtonX + MainForm.nextButtonWid / 10,
				MainForm.nextButtonY + MainForm.nextButtonHei / 2));
		assertEquals(Game.activity.findViewById(R.id.RelativeLayout1), form.getParent());
	}

	@Test
	public void everyIdOfRNamesItsPackagedResource() throws IllegalAccessException {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int count = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
				assertEquals(field.getName(), resources.getResourceEntryName(id));
				count++;
			}
		}
		// The total of ids across all R classes; adding or removing a resource changes it.
		assertEquals(179, count);
	}
}
