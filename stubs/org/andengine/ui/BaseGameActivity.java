// Stand-in for the engine: the base game activity. It holds the current scene, updates it on the
// main looper with the time SystemClock gives, and turns the touches on its view into touch events
// in the 540x960 scene space, y pointing up.
package org.andengine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGameActivity extends Activity {
	public static final int WIDTH = 540, HEIGHT = 960;
	private static final long FRAME_MILLIS = 16;

	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.c.c.e scene;
	private long lastUpdate;

	/**
	 * Updates run on the main thread here, whereas the engine keeps updates on its own update
	 * thread.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (scene != null) scene.update((now - lastUpdate) / 1000f);
			lastUpdate = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				return onViewTouch(this, event);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		lastUpdate = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		super.onPause();
	}

	public org.andengine.opengl.d.e j() { return vertexBufferObjectManager; }

	public void setScene(org.andengine.c.c.e scene) { this.scene = scene; }

	public org.andengine.c.c.e getScene() { return scene; }

	private boolean onViewTouch(View view, MotionEvent event) {
		if (scene == null) return false;
		float x = event.getX() * WIDTH / view.getWidth();
		float y = HEIGHT - event.getY() * HEIGHT / view.getHeight();
		return scene.onTouch(new org.andengine.input.a.a_2(event.getActionMasked(), x, y, event.getPointerId(event.getActionIndex())));
	}
}
