package com.norvarix.racingroadfighter;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Draws the MainForm frame by frame until state is 3, sleeping delay ms between frames.
 * MainForm sets state 1 when the surface changes and 3 when it is destroyed.
 */
public class GameThread extends Thread {

	/** Frame delay in ms. MainForm sets it per level and while NOS is on. */
	public static int delay = 60;

	public int state = 0;

	private SurfaceHolder _surfaceHolder;

	private MainForm _panel;

	public GameThread(SurfaceHolder surfaceHolder, Context context, Handler handler, MainForm panel) {
		_surfaceHolder = surfaceHolder;
		_panel = panel;
	}

	@Override
	public void run() {

		while (state != 3) {

			// With no surface the canvas is null: that frame is skipped, the loop goes on.
			Canvas canvas = _surfaceHolder.lockCanvas();
			if (canvas != null) {
				try {
					synchronized (_surfaceHolder) {
						_panel.doDraw(canvas);
					}
				} finally {
					_surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}

			try {
				sleep(delay);
			} catch (InterruptedException e) {
				// the loop ends only on state 3
			}
		}
	}
}
