/*
 * build returns a new HashMap, so puts made on the builder after build do not reach maps already
 * built.
 */
package impl;

import java.util.HashMap;
import java.util.Map;

// Collects what an OptionUnpacker puts.
public final class OptionBuilder
{
	public final Map<String, Object> values = new HashMap<>();

	public void put(String key, Object value)
	{
		values.put(key, value);
	}

	public Map<String, Object> build()
	{
		return new HashMap<>(values);
	}
}
