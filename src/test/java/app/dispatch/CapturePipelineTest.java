/*
 * Uses Robolectric to check how SharedHolder turns capture options, a size and camera
 * characteristics into a pipeline state. Each case builds options holding a test OptionUnpacker
 * plus one chosen key, sets the hardware level on shadowed characteristics, and then reads the
 * holder's slots: primary as the unpacked map, secondary as the PipelineState and items as the
 * CaptureProcessor. The release cases show that closing the surfaces waits until the main looper
 * runs.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapters.Adapter;
import camera.SurfaceConfig;
import capture.CaptureProcessor;
import impl.CaptureOptions;
import impl.OptionDefaults;
import impl.OptionKeys;
import pipeline.OptionUnpacker;
import pipeline.PipelineState;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest
{
	private static final int FULL = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL;
	private final Size size = new Size(640, 480);

	/**
	 * Builds a holder whose options carry the unpacker plus one key and value under test, with the
	 * hardware level set on shadowed characteristics; legacy goes to SharedHolder separately from
	 * that level.
	 */
	private SharedHolder setUp(int format, String key, Object value, int hardwareLevel, boolean legacy)
	{
		Map<String, Object> options = new HashMap<>();
		options.put(OptionKeys.UNPACKER, (OptionUnpacker) (captureOptions, builder) -> builder.put("unpacked", true));
		options.put(key, value);
		CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, hardwareLevel);
		return new SharedHolder(new CaptureOptions(format, options), size, characteristics, legacy);
	}

	/**
	 * Reads the image format of the ImageReader behind a holder's sink, which works only when that
	 * sink is an Adapter.
	 */
	private static int readerFormat(camera.SurfaceHolder holder)
	{
		return ((Adapter) holder.sink).reader.getImageFormat();
	}

	@Test
	public void setsUpAndReleasesSingleStream()
	{
		// With YUV_420_888 as input and FORMAT_DEFAULT set to JPEG_R, the node should output
		// JPEG_R alone while the reader keeps the input format.
		SharedHolder holder = setUp(ImageFormat.YUV_420_888, OptionDefaults.FORMAT_DEFAULT, ImageFormat.JPEG_R,
				FULL, false);
		// This equals the map the test unpacker built, which shows that the unpacked options are
		// stored in primary.
		assertEquals(Collections.singletonMap("unpacked", true), holder.primary);
		PipelineState state = (PipelineState) holder.secondary;
		assertSame(holder.executor, state.captureNode);
		assertEquals(Collections.singletonList(ImageFormat.JPEG_R), state.captureNode.outputs);
		SurfaceConfig surface = (SurfaceConfig) state.captureNode.primarySurface;
		// The node's primary surface must wrap the very surface of the reader behind the primary
		// holder.
		assertSame(((Adapter) state.primaryHolder.sink).reader.getSurface(), surface.surface);
		assertEquals(ImageFormat.YUV_420_888, readerFormat(state.primaryHolder));
		assertNull(state.captureNode.secondarySurface);
		// A single stream leaves holderB set on the processor.
		assertNotNull(((CaptureProcessor) holder.items).holderB);

		// Release goes through the main looper: right after releaseNodes the holder is still open,
		// and only idling the looper runs the close.
		holder.releaseNodes();
		assertFalse(state.primaryHolder.closed);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(state.primaryHolder.closed);
	}

	@Test
	public void setsUpAndReleasesBurst()
	{
		// Burst set to true with JPEG input should give two outputs, RAW_SENSOR first, plus a
		// second holder whose reader is RAW_SENSOR.
		SharedHolder holder = setUp(ImageFormat.JPEG, CaptureOptions.BURST, true, FULL, false);
		PipelineState state = (PipelineState) holder.secondary;
		assertEquals(Arrays.asList(ImageFormat.RAW_SENSOR, ImageFormat.JPEG), state.captureNode.outputs);
		assertEquals(ImageFormat.JPEG, readerFormat(state.primaryHolder));
		assertEquals(ImageFormat.RAW_SENSOR, readerFormat(state.secondaryHolder));
		// Unlike the single-stream case, a burst leaves holderB null.
		assertNull(((CaptureProcessor) holder.items).holderB);

		holder.releaseNodes();
		// Both holders are closed once the looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(state.primaryHolder.closed && state.secondaryHolder.closed);
	}

	@Test
	public void setsUpLegacy()
	{
		// FORMAT_OVERRIDE replaces the JPEG input, so the single output is RAW_SENSOR; the LEGACY
		// level and legacy set to true are passed together.
		SharedHolder holder = setUp(ImageFormat.JPEG, CaptureOptions.FORMAT_OVERRIDE, ImageFormat.RAW_SENSOR,
				CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, true);
		PipelineState state = (PipelineState) holder.secondary;
		assertEquals(Collections.singletonList(ImageFormat.RAW_SENSOR), state.captureNode.outputs);
		// In the legacy setup the primary holder wraps the same sink that is stored as
		// primarySink.
		assertSame(state.primarySink, state.primaryHolder.sink);
		assertNotNull(((CaptureProcessor) holder.items).holderB);
	}

	@Test
	public void refusesOptionsWithoutUnpacker()
	{
		// Without the UNPACKER key, construction must throw IllegalStateException even with null
		// characteristics, so the unpacker check has to run first.
		CaptureOptions options = new CaptureOptions(ImageFormat.YUV_420_888, new HashMap<>());
		// The message ends with CaptureOptions.toString, so the format prints as its int constant
		// and the empty map as {}.
		assertEquals("Implementation is missing option unpacker for CaptureOptions{format=35, options={}}",
				assertThrows(IllegalStateException.class, () -> new SharedHolder(options, size, null, false)).getMessage());
	}
}
