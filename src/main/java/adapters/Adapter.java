/*
 * Serves either as an image sink over an ImageReader or as the Guava callback for a stream-edge
 * link, and the constructor used sets kind. As a sink, getSurface and close go straight to the
 * reader. As a callback, a successful link result is cast to LinkTask and passed to the Config
 * stored as the holder's source.
 */
package adapters;

import app.dispatch.SharedHolder;
import impl.ImageSink;
import processing.LinkTask;
import processing.StreamEdge;
import sharing.Config;

import android.media.ImageReader;
import android.util.Log;
import android.view.Surface;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.Executor;

/**
 * Kind 0 is the image sink on a reader; kind 26 takes the output of a dual-stream link and hands it
 * to the holder's Config.
 */
public class Adapter implements ImageSink, FutureCallback
{
	public final int kind;
	public ImageReader reader;
	public Listener listener;
	public Executor listenerExecutor;
	public SharedHolder holder;
	public StreamEdge edge;
	public boolean flag;

	public Adapter(ImageReader reader)
	{
		this.kind = 0;
		this.reader = reader;
	}

	public Adapter(int kind, SharedHolder holder, StreamEdge edge, boolean flag)
	{
		this.kind = kind;
		this.holder = holder;
		this.edge = edge;
		this.flag = flag;
	}

	@Override
	public Surface getSurface()
	{
		return reader.getSurface();
	}

	@Override
	public void addListener(Listener listener, Executor executor)
	{
		// A second call replaces the earlier listener and executor, so only the latest pair is
		// kept.
		this.listener = listener;
		this.listenerExecutor = executor;
	}

	@Override
	public void close()
	{
		reader.close();
	}

	@Override
	public void onSuccess(Object output)
	{
		((Config) holder.source).onLinked((LinkTask) output);
	}

	@Override
	public void onFailure(Throwable t)
	{
		// A failed link is only logged, so Config.onLinked never runs for it.
		Log.e("SharedHolder", "Failed to link the stream edge.", t);
	}
}
