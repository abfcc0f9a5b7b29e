/*
 * Adds header pairs to a flat list and removes them from it.
 */
package impl;

import java.util.ArrayList;
import java.util.List;

// Header pairs in the order they were added, each name followed by its value.
public final class HeaderBuilder
{
	public final List<String> namesAndValues = new ArrayList<>();

	public void add(String name, String value)
	{
		namesAndValues.add(name);
		namesAndValues.add(value);
	}

	public void remove(String name)
	{
		// Walking backwards in steps of two keeps the indexes of pairs not yet visited valid after
		// a removal, and every pair whose name matches, ignoring case, is removed.
		for (int i = namesAndValues.size() - 2; i >= 0; i -= 2)
		{
			if (name.equalsIgnoreCase(namesAndValues.get(i)))
			{
				namesAndValues.subList(i, i + 2).clear();
			}
		}
	}
}
