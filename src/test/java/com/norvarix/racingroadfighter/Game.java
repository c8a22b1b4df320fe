package com.norvarix.racingroadfighter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** Test helper: launches MainActivity as the program starts, draws frames and touches the screen. */
final class Game {

	static MainActivity activity;
	static MainForm form;
	static Bitmap screen;
	private static Canvas canvas;

	/** Launches MainActivity with MainForm's statics back at their first values. */
	static MainForm start() {
		MainForm.page1 = true;
		MainForm.page2 = MainForm.page3 = MainForm.page4 = false;
		MainForm.gameStart = true;
		MainForm.pageChanging = MainForm.pageBackChanging = false;
		MainForm.pauseFlag = MainForm.gameOver = MainForm.gameRestart = MainForm.gameChange = false;
		MainForm.stopFlag = MainForm.nosStatus = false;
		MainForm.butf1 = true;
		MainForm.butf2 = MainForm.butf3 = false;
		MainForm.swipeLeft = true;
		MainForm.swipeRight = false;
		MainForm.leftLane = true;
		MainForm.nos = 100;
		MainForm.centerStage = 0;
		MainForm.bullNumber = 0;
		MainForm.BulletCount = 10;
		GameThread.delay = 60;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		form = activity.mainForm;
		MainForm.coverX = MainForm.startCoverX;
		screen = Bitmap.createBitmap(MainForm.wid, MainForm.hei, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
		return form;
	}

	/** Starts on page 4, the race, past the splash and the hints. */
	static MainForm race() {
		start();
		MainForm.gameStart = false;
		MainForm.page1 = false;
		MainForm.page4 = true;
		form.tutorialShowing = false;
		return form;
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) form.doDraw(canvas);
	}

	static int pixel(float x, float y) {
		return screen.getPixel((int) x, (int) y) | 0xff000000;
	}

	static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A finger drawn from the middle of the screen by dx, dy. */
	static void swipe(float dx, float dy) {
		float x = MainForm.wid / 2f, y = MainForm.hei / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	/** A private field of the form, for placing things where a test needs them. */
	@SuppressWarnings("unchecked")
	static <T> T get(String name) throws ReflectiveOperationException {
		Field field = MainForm.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(form);
	}

	static void set(String name, Object value) throws ReflectiveOperationException {
		Field field = MainForm.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(form, value);
	}
}
