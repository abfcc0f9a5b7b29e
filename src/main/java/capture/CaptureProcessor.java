/*
 * Holds what a capture processor works with: an executor, the camera's characteristics, and a
 * legacy flag computed once in the constructor. The other fields start null and are set from
 * outside; CapturePipelineTest expects holderB to be set for single-stream and legacy setups and
 * left null for a burst.
 */
package capture;

import buffers.Bounded;
import holders.Holder;
import throttling.Throttle;
import tracking.Tracker;

import android.hardware.camera2.CameraCharacteristics;

import java.time.Clock;
import java.util.concurrent.Executor;

public final class CaptureProcessor
{
	public final Executor executor;
	public final CameraCharacteristics characteristics;
	// True when the camera's hardware level is LEGACY.
	public final boolean legacyFlag;
	public final Clock clock = Clock.systemUTC();
	public ResultSink sink;
	public Bounded bufferPool;
	public Throttle throttle;
	public Tracker trackerA;
	public Tracker trackerB;
	public Bounded limiterA;
	public Bounded limiterB;
	public Holder holderA;
	public Holder holderB;

	public CaptureProcessor(Executor executor, CameraCharacteristics characteristics)
	{
		this.executor = executor;
		this.characteristics = characteristics;
		Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
		// An absent level counts as not legacy, and the null check keeps the unboxing comparison
		// from throwing.
		this.legacyFlag = level != null
				&& level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
	}
}
