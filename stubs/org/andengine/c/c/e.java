// Stand-in for the engine: a scene, the root of an entity tree, with its touch areas and child scene;
// nothing is drawn, so its background is not kept.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.b_2 {
	private final List<d> touchAreas = new ArrayList<>();
	private final List<Runnable> runnables = new ArrayList<>();
	private e childScene;
	private c listener;
	private d boundArea;
	private boolean bindOnDown;

	public void a(org.andengine.c.c.a.a background) {}
	public void c(boolean enabled) {}
	public void a(d area) { touchAreas.add(area); }
	public void b(d area) { touchAreas.remove(area); }
	public void T() { touchAreas.clear(); }
	public List<d> getTouchAreas() { return touchAreas; }
	public void a(e child) { childScene = child; }
	public void S() { childScene = null; }
	public e getChildScene() { return childScene; }
	/**
	 * Move binding is ignored here, so only a down binds an area, whereas the engine's scene can
	 * also bind the area a move enters.
	 */
	public void d(boolean bindOnMove) {}
	public void e(boolean bind) { bindOnDown = bind; }
	public void a(int tag) {}
	public void a(Runnable runnable) { runnables.add(runnable); }
	public void a(c listener) { this.listener = listener; }

	@Override
	public void update(float seconds) {
		List<Runnable> due = new ArrayList<>(runnables);
		runnables.clear();
		for (Runnable runnable : due) runnable.run();
		super.update(seconds);
		if (childScene != null) childScene.update(seconds);
	}

	/** The front-most registered touch area at this point, or null. */
	public d areaAt(float x, float y) {
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			if (((org.andengine.c.b_2) touchAreas.get(i)).contains(x, y)) return touchAreas.get(i);
		}
		return null;
	}

	/** Hands a touch to the child scene, the area bound by its down, the areas, then the listener. */
	public boolean onTouch(org.andengine.input.a.a_2 event) {
		if (childScene != null) return childScene.onTouch(event);
		if (boundArea != null) {
			d area = boundArea;
			if (!event.isMoveOrDown()) boundArea = null;
			return deliver(area, event);
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			d area = touchAreas.get(i);
			if (((org.andengine.c.b_2) area).contains(event.getX(), event.getY()) && deliver(area, event)) {
				if (event.f() && bindOnDown) boundArea = area;
				return true;
			}
		}
		return listener != null && listener.a(this, event);
	}

	private static boolean deliver(d area, org.andengine.input.a.a_2 event) {
		float[] local = ((org.andengine.c.b_2) area).toLocal(event.getX(), event.getY());
		return area.a(event, local[0], local[1]);
	}
}
