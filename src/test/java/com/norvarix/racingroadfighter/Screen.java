package com.norvarix.racingroadfighter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's screen under Robolectric: a SurfaceView's holder hands out a canvas that draws
 * into a screen-sized bitmap. Robolectric's own holder hands out none.
 */
@Implements(SurfaceView.class)
public class Screen extends ShadowSurfaceView {

	public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {

		final Bitmap bitmap = Bitmap.createBitmap(MainForm.wid, MainForm.hei,
				Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}

		/** The host's part when a surface comes: created, then changed to the screen's size. */
		void show() {
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, MainForm.wid, MainForm.hei);
			}
		}

		/** Writes what the screen shows between two frames. */
		synchronized void save(File file) throws IOException {
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	private Holder holder;

	@Implementation
	protected SurfaceHolder getHolder() {
		if (holder == null) holder = new Holder();
		return holder;
	}
}
