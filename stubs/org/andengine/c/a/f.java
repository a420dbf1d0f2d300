// Stand-in for the engine: an entity modifier, with its started and finished listener.
package org.andengine.c.a;

import org.andengine.c.b_2;

public interface f extends org.andengine.e.g.e<b_2> {
	interface a {
		void a(org.andengine.e.g.e<b_2> modifier, b_2 entity);
		void b(org.andengine.e.g.e<b_2> modifier, b_2 entity);
	}
}
