/*
 * One callback that takes the LinkTask Adapter receives on a successful link.
 */
package sharing;

import processing.LinkTask;

// Handed in by the caller; receives the output of each dual-stream link.
public interface Config
{
	void onLinked(LinkTask output);
}
