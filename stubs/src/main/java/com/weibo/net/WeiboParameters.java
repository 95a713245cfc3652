/* Stand-in for com.weibo.net.WeiboParameters of the Sina Weibo Android SDK v1 (ordered request parameters). */
package com.weibo.net;

import java.util.ArrayList;
import java.util.List;

public class WeiboParameters {
	private final List<String> keys = new ArrayList<String>();
	private final List<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	public int size() {
		return keys.size();
	}

	public String getKey(int i) {
		return keys.get(i);
	}

	public String getValue(int i) {
		return values.get(i);
	}

	public boolean hasKey(String key) {
		return keys.contains(key);
	}
}
