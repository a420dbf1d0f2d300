// Stand-in for the engine: a tiled region, one tile a region, sized as its first tile.
package org.andengine.opengl.c.c;

public class f extends b {
	private final b[] tiles;

	public f(org.andengine.opengl.c.d texture, b[] tiles) {
		super(texture, tiles[0].x, tiles[0].y, tiles[0].width, tiles[0].height);
		this.tiles = tiles;
	}

	public f m() { return new f(texture, tiles.clone()); }
}
