/*
 * Tests SharedHolder's value-building roles: a font request's description and identifier, and
 * builders for an audio spec, audio settings and an output config. Each builder keeps its
 * properties in the generic fields source, primary, secondary, items and executor, and checks them
 * when it builds.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.util.Range;

import audio.AudioSpec;
import camera.DynamicRange;
import impl.OutputConfig;
import impl.SurfaceRef;
import recording.AudioSettings;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueBuildersTest
{
	@Test
	public void describesFontRequest()
	{
		SharedHolder request = new SharedHolder("fonts.example", "com.example", "name=Serif",
				Collections.singletonList(Arrays.asList(new byte[] {1, 2, 3}, new byte[] {4})));
		// Each certificate is Base64 with a trailing newline and is quoted: {1,2,3} gives AQID and
		// {4} gives BA==. The array count follows after the closing brace.
		assertEquals("FontRequest {mProviderAuthority: fonts.example, mProviderPackage: com.example, "
				+ "mQuery: name=Serif, mCertificates: [ \"AQID\n\" \"BA==\n\" ]}mCertificatesArray: 0",
				request.toString());
		// In this role the executor field holds the authority, package and query joined by
		// hyphens.
		assertEquals("fonts.example-com.example-name=Serif", request.executor);
	}

	@Test
	public void buildsAudioSpec()
	{
		SharedHolder holder = new SharedHolder(9);
		// Unset properties are listed in order; here source holds bitrate and items holds
		// sampleRate.
		assertEquals("Missing required properties: bitrate sampleRate",
				assertThrows(IllegalStateException.class, holder::buildAudioSpec).getMessage());
		holder.source = new Range<>(1000, 2000);
		holder.items = new Range<>(8000, 48000);
		AudioSpec spec = holder.buildAudioSpec();
		assertSame(holder.source, spec.bitrate);
		assertSame(holder.items, spec.sampleRate);
	}

	@Test
	public void buildsAudioSettings()
	{
		SharedHolder holder = new SharedHolder(10);
		holder.source = -1;
		holder.primary = 0;
		holder.secondary = 0;
		holder.items = 0;
		holder.executor = -1;
		// All five checks fail at once, since zero and negative values both count as non-positive.
		// This builder throws IllegalArgumentException rather than IllegalStateException.
		assertEquals("Required settings missing or non-positive: audioSource captureSampleRate "
				+ "encodeSampleRate channelCount audioFormat",
				assertThrows(IllegalArgumentException.class, holder::buildAudioSettings).getMessage());
		holder.source = 1;
		holder.primary = 44100;
		holder.secondary = 48000;
		holder.items = 2;
		holder.executor = 2;
		// primary holds captureSampleRate and items holds channelCount, as the asserts below show.
		AudioSettings settings = holder.buildAudioSettings();
		assertEquals(44100, settings.captureSampleRate);
		assertEquals(2, settings.channelCount);
	}

	@Test
	public void buildsOutputConfig()
	{
		SharedHolder holder = new SharedHolder(11);
		assertEquals("Missing required properties: surface sharedSurfaces mirrorMode surfaceGroupId dynamicRange",
				assertThrows(IllegalStateException.class, holder::buildOutputConfig).getMessage());
		holder.source = new SurfaceRef();
		holder.primary = Collections.emptyList();
		holder.secondary = 1;
		// Only presence is checked here, so a negative surfaceGroupId is accepted.
		holder.items = -1;
		holder.executor = new DynamicRange(1, 8);
		OutputConfig config = holder.buildOutputConfig();
		assertSame(holder.source, config.surface);
		assertSame(holder.executor, config.dynamicRange);
	}
}
