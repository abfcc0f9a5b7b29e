/*
 * A surface producer that takes one listener with its executor and can be closed.
 */
package impl;

import adapters.Listener;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface ImageSink
{
	Surface getSurface();

	void addListener(Listener listener, Executor executor);

	void close();
}
