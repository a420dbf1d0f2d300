// Stand-in for Google Analytics: an event builder that builds the hit as a Map.
package com.google.android.gms.a.d;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
	private final Map<String, String> hit = new LinkedHashMap<>();

	public a() { hit.put("type", "event"); }

	public a a(String category) { hit.put("category", category); return this; }
	public a b(String action) { hit.put("action", action); return this; }
	public a c(String label) { hit.put("label", label); return this; }
	public a a(long value) { hit.put("value", String.valueOf(value)); return this; }
	public Map<String, String> a() { return new LinkedHashMap<>(hit); }
}
