package com.norvarix.racingroadfighter;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;

/**
 * The start: sizes the game from the screen, loads the sounds, and shows MainForm full screen.
 * It also works the buttons that MainForm draws.
 */
public class MainActivity extends Activity {

	/** carHealthBar loads and shows it when the car is wrecked. */
	public static StartAppAd startAppAd;

	MainForm mainForm;

	private float lastX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// MainForm sizes everything from wid and hei when it is built.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		MainForm.wid = metrics.widthPixels;
		MainForm.hei = metrics.heightPixels;

		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		MainForm.volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		MainForm.soundPool = new SoundPool.Builder().setMaxStreams(10).build();
		MainForm.soundIdTurnPage = MainForm.soundPool.load(this, R.raw.woosh, 1);
		MainForm.soundIdBlast = MainForm.soundPool.load(this, R.raw.explosion, 1);
		MainForm.soundIdNos = MainForm.soundPool.load(this, R.raw.nos, 1);
		MainForm.soundIdLaser = MainForm.soundPool.load(this, R.raw.laser1, 1);

		startAppAd = new StartAppAd(this);

		setContentView(R.layout.mainxml);
		mainForm = new MainForm(this);
		((RelativeLayout) findViewById(R.id.RelativeLayout1)).addView(mainForm);
	}

	/**
	 * MainForm's swipe listener gets every touch first; then a touch that goes down on a drawn
	 * control works it. A sideways drag scrolls the covers on the car and stage pages.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = super.dispatchTouchEvent(event);

		float x = event.getX(), y = event.getY();

		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			MainForm.nosStatus = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			if ((MainForm.page1 || MainForm.page2) && !MainForm.pageChanging
					&& !MainForm.pageBackChanging && !MainForm.gameStart) {
				// The first cover stops at startCoverX going right, the last one going left.
				// endCoverX moves along, so it holds the last cover's x until the next frame.
				float moved = Math.max(MainForm.startCoverX - (MainForm.endCoverX - MainForm.coverX),
						Math.min(MainForm.startCoverX, MainForm.coverX + x - lastX)) - MainForm.coverX;
				MainForm.coverX += moved;
				MainForm.endCoverX += moved;
			}
			lastX = x;
		} else if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !MainForm.gameStart) {
			lastX = x;
			// The swipe methods turn a page only while no turn is under way.
			if (!MainForm.page4) {
				if (inside(x, y, MainForm.nextButtonX, MainForm.nextButtonY,
						MainForm.nextButtonWid, MainForm.nextButtonHei)) {
					mainForm.ost.onSwipeTop();
				} else if (!MainForm.page1 && inside(x, y, MainForm.backButtonX,
						MainForm.backButtonY, MainForm.backButtonWid, MainForm.backButtonHei)) {
					mainForm.ost.onSwipeBottom();
				}
			} else if (MainForm.gameOver) {
				if (inside(x, y, MainForm.restartX, MainForm.restartY, MainForm.buttonWid,
						MainForm.buttonHei)) {
					MainForm.gameOver = false;
					MainForm.gameRestart = true;
				} else if (inside(x, y, mainForm.shareX, mainForm.shareY, mainForm.shareWidth,
						mainForm.shareHeight)) {
					share();
				}
			} else if (MainForm.pauseFlag) {
				if (inside(x, y, MainForm.playX, MainForm.playY, MainForm.playWidth,
						MainForm.playHeight)) {
					MainForm.pauseFlag = false;
				} else if (inside(x, y, MainForm.backButtonX, MainForm.backButtonY,
						MainForm.backButtonWid, MainForm.backButtonHei)) {
					mainForm.ost.onSwipeBottom();
				}
			} else if (inside(x, y, MainForm.pauseX, MainForm.pauseY, MainForm.pauseW,
					MainForm.pauseH)) {
				// The road and traffic move by roadInc; the first frame after Play restores it.
				MainForm.pauseFlag = true;
				MainForm.roadInc = 0;
			} else if (inside(x, y, MainForm.ButEventX, MainForm.ButEventf1, MainForm.f1W,
					MainForm.f1H)) {
				chooseWeapon(true, false, false);
			} else if (inside(x, y, MainForm.ButEventX, MainForm.ButEventf2, MainForm.f2W,
					MainForm.f2H)) {
				chooseWeapon(false, true, false);
			} else if (inside(x, y, MainForm.ButEventX, MainForm.ButEventf3, MainForm.f3W,
					MainForm.f3H)) {
				chooseWeapon(false, false, true);
			} else if (inside(x, y, MainForm.fireButtonX, MainForm.fireButtonY,
					MainForm.fireButtonW, MainForm.fireButtonH)) {
				fire();
			} else if (inside(x, y, mainForm.nosX, mainForm.nosY, mainForm.nosButton.getWidth(),
					mainForm.nosButton.getHeight())) {
				if (MainForm.nos > 1) MainForm.nosStatus = true;
			}
		}

		return handled;
	}

	private static boolean inside(float x, float y, float left, float top, float width,
			float height) {
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	private void chooseWeapon(boolean first, boolean second, boolean third) {
		MainForm.butf1 = first;
		MainForm.butf2 = second;
		MainForm.butf3 = third;
	}

	/**
	 * Takes one of the chosen weapon's ammo and sends a shot from the lowest free slot, in the
	 * column the car settled on.
	 */
	private void fire() {
		int slot = 0;
		while (slot < MainForm.bulletY1Activate.length && MainForm.bulletY1Activate[slot]) slot++;
		if (slot == MainForm.bulletY1Activate.length) return;

		if (MainForm.butf1 && MainForm.bullCount1 > 0) {
			MainForm.bullCount1--;
		} else if (MainForm.butf2 && MainForm.bullCount2 > 0) {
			MainForm.bullCount2--;
		} else if (MainForm.butf3 && MainForm.bullCount3 > 0) {
			MainForm.bullCount3--;
		} else {
			return;
		}

		MainForm.lane[slot] = MainForm.leftLane ? 1 : 2;
		MainForm.bulletY1Activate[slot] = true;
		MainForm.bullNumber++;
		MainForm.soundPool.play(MainForm.soundIdLaser, MainForm.volume, MainForm.volume, 1, 0, 1f);
	}

	private void share() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "Level : " + (MainForm.centerStage + 1)
				+ ", Cars Hit : " + mainForm.carHit);
		startActivity(Intent.createChooser(send, "Share"));
	}
}
