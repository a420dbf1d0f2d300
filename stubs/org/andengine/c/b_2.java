// Stand-in for the engine: an entity of the scene tree; nothing is drawn, so colour, alpha, scale centre and rotation are not kept.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class b_2 implements org.andengine.c.c.d {
	private float x, y, width, height, anchorX = 0.5f, anchorY = 0.5f, scaleX = 1, scaleY = 1;
	private boolean visible = true, ignoreUpdate;
	private b_2 parent;
	private final List<b_2> children = new ArrayList<>();
	private final List<org.andengine.c.a.f> modifiers = new ArrayList<>();
	private final List<org.andengine.b.b.b.b> handlers = new ArrayList<>();

	public b_2() {}

	public b_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
	public void b(boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }

	public void a(org.andengine.e.a.b.a color) {}
	public void a(float r, float g, float b) {}
	public void a(float r, float g, float b, float alpha) {}
	public void k(float alpha) {}

	public void b(b_2 child) {
		// A child that already has a parent is moved here, whereas the engine's entity throws an
		// IllegalStateException.
		child.g();
		child.parent = this;
		children.add(child);
	}
	public b_2 b(int index) { return children.get(index); }
	public List<b_2> getChildren() { return children; }
	public void g() {
		if (parent != null) parent.children.remove(this);
		parent = null;
	}

	public void b(float x, float y) { this.x = x; this.y = y; }
	public float h() { return x; }
	public float i() { return y; }
	public float j() { return width; }
	public float k() { return height; }
	protected void setSize(float width, float height) { this.width = width; this.height = height; }

	public void g(float scale) { f(scale, scale); }
	public void f(float scaleX) { this.scaleX = scaleX; }
	public void f(float scaleX, float scaleY) { this.scaleX = scaleX; this.scaleY = scaleY; }
	public void h(float scaleCenterX) {}
	public void j(float anchorX) { this.anchorX = anchorX; }
	public void d(float rotation) {}

	public void a(org.andengine.c.a.f modifier) { modifiers.add(modifier); }
	public void b(org.andengine.c.a.f modifier) { modifiers.remove(modifier); }
	public void p() { modifiers.clear(); }
	public void a(org.andengine.b.b.b.b handler) { handlers.add(handler); }
	public void b(org.andengine.b.b.b.b handler) { handlers.remove(handler); }
	public void r() { handlers.clear(); }

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) { return false; }

	/** Advances the update handlers and modifiers of this entity and of its children. */
	public void update(float seconds) {
		if (ignoreUpdate) return;
		for (org.andengine.b.b.b.b handler : new ArrayList<>(handlers)) handler.update(seconds);
		for (org.andengine.c.a.f modifier : new ArrayList<>(modifiers)) {
			modifier.update(seconds, this);
			if (modifier.isFinished() && modifier.removeWhenFinished()) modifiers.remove(modifier);
		}
		for (b_2 child : new ArrayList<>(children)) child.update(seconds);
	}

	/** A point of this entity's local space (origin bottom-left) in its scene's space. */
	public float[] toScene(float localX, float localY) {
		float px = x + (localX - anchorX * width) * scaleX;
		float py = y + (localY - anchorY * height) * scaleY;
		return parent == null ? new float[] {px, py} : parent.toScene(px, py);
	}

	public float[] toLocal(float sceneX, float sceneY) {
		float[] p = parent == null ? new float[] {sceneX, sceneY} : parent.toLocal(sceneX, sceneY);
		return new float[] {(p[0] - x) / scaleX + anchorX * width, (p[1] - y) / scaleY + anchorY * height};
	}

	public boolean contains(float sceneX, float sceneY) {
		float[] local = toLocal(sceneX, sceneY);
		return local[0] >= 0 && local[0] <= width && local[1] >= 0 && local[1] <= height;
	}
}
