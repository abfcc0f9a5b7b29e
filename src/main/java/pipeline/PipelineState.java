/*
 * Mutable record of one capture setup's sinks, holders, node and result sink, all null until its
 * owner fills them in.
 */
package pipeline;

import camera.SurfaceHolder;
import capture.CaptureNode;
import capture.ResultSink;
import impl.ImageSink;

public final class PipelineState
{
	public Object pendingResult;
	public ImageSink primarySink;
	public CaptureNode captureNode;
	public SurfaceHolder primaryHolder;
	public SurfaceHolder secondaryHolder;
	public ResultSink resultSink;
}
