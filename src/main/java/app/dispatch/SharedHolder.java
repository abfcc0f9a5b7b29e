/*
 * Packs several unrelated roles into one class whose constructor sets `kind` and fills five
 * untyped Object slots, which each method then casts to the types its role expects; calling a
 * method meant for another kind fails at those casts. With kind 4 it collects an HTTP method,
 * headers, URL and body before `buildRequest`. With kind 8 it keeps a string queue restored from
 * preferences and rescheduled on change. With kind 13 it describes a font request. With kind 0 it
 * guards a dependency container by declared keys, with kind 3 it builds a Pipeline from lazy
 * parts, and with kind 1 it wires a camera capture node, processor and surfaces. Three builders
 * validate the slots into audio and output configs.
 */
package app.dispatch;

import camera.CameraInputInfo;
import camera.DynamicRange;
import camera.FrameListener;
import camera.ImageSurface;
import camera.Strings;
import camera.SurfaceConfig;
import camera.SurfaceHolder;

import impl.CameraHandle;
import impl.CaptureOptions;
import impl.HeaderBuilder;
import impl.ImageSink;
import impl.OptionBuilder;
import impl.OptionDefaults;
import impl.OptionKeys;
import impl.Output;
import impl.OutputConfig;
import impl.SurfaceRef;

import errors.DependencyException;
import tasks.Task;
import factory.Factory;
import provider.Provider;
import analysis.Analyzer;
import detection.Detector;
import recognition.Recognizer;
import encoding.Encoder;
import scheduling.Pipeline;
import inject.Lazy;
import source.InstanceSource;
import http.HttpUrl;
import http.RequestBody;
import http.RequestBuilder;
import http.UrlParser;
import events.Publisher;
import audio.AudioSpec;
import recording.AudioSettings;
import checks.Checks;
import futures.Futures;
import options.ExecutorKeys;
import processing.LinkTask;
import processing.Slot;
import processing.StreamEdge;
import processing.SurfaceLink;
import sharing.Config;
import sharing.StreamPair;
import spec.StreamSpec;
import adapters.Adapter;
import adapters.Listener;
import capture.CaptureNode;
import capture.CaptureProcessor;
import capture.Callback;
import capture.FrameCallback;
import capture.ResultSink;
import capture.SurfaceCallback;
import buffers.Bounded;
import throttling.Throttle;
import tracking.Tracker;
import holders.Holder;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.Q0_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.c1_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.d1_2;

import okhttp3.internal.http.HttpMethod;

import java.io.EOFException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageReader;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import pipeline.OptionUnpacker;
import pipeline.PipelineState;

public final class SharedHolder implements DependencyContainer, Factory
{
	public static int counter;

	// Selects which role this instance plays; the five slots below are interpreted per kind.
	public final int kind;
	/**
	 * The slot meanings depend on kind: the URL for requests, the preferences for the queue, the
	 * authority for font requests, the direct-dependency set for the container, the capture
	 * options for kind 1, the config for kind 5, and the bitrate or surface for the builders.
	 */
	public Object source;
	public Object primary;
	public Object secondary;
	public Object items;
	public Object executor;

	public SharedHolder(int kind)
	{
		this.kind = kind;
	}

	/**
	 * Request default: the method starts as GET and headers start empty, but the URL stays null,
	 * so `buildRequest` throws until `setUrl` has run.
	 */
	public SharedHolder()
	{
		kind = 4;
		this.primary = "GET";
		this.secondary = new HeaderBuilder();
	}

	/**
	 * The flag is not read; unlike the no-argument constructor, this leaves method and headers
	 * null, so a method and header builder must be supplied before `setHeader` or `buildRequest`.
	 */
	public SharedHolder(boolean flag)
	{
		kind = 4;
	}

	/**
	 * `RequestBuilder` reads its values from this holder's slots, so the URL check here is the
	 * only precondition enforced before building.
	 */
	public RequestBuilder buildRequest()
	{
		if (source == null)
		{
			throw new IllegalStateException("url == null");
		}
		return new RequestBuilder(this);
	}

	@Override
	public String toString()
	{
		// Only kind 13 gets a custom description; every other kind falls back to Object's identity
		// string.
		switch (kind)
		{
			case 13:
				StringBuilder sb = new StringBuilder()
						.append("FontRequest {mProviderAuthority: " + source +
								", mProviderPackage: " + primary +
								", mQuery: " + secondary +
								", mCertificates:");
				// `items` is a list of certificate lists, and each inner list prints inside its
				// own brackets; for example, one inner list of two certificates gives ` [ "…" "…"
				// ]`.
				for (int i = 0; i < ((List) items).size(); i++)
				{
					sb.append(" [");
					List<byte[]> certificates = (List<byte[]>) ((List) items).get(i);
					for (int j = 0; j < certificates.size(); j++)
					{
						sb.append(" \"");
						// Base64.DEFAULT wraps long output and appends a newline, so each quoted
						// entry ends with a line break.
						sb.append(Base64.encodeToString(certificates.get(j), Base64.DEFAULT));
						sb.append("\"");
					}
					sb.append(" ]");
				}
				sb.append("}")
				  .append("mCertificatesArray: ")
				  .append(0);
				return sb.toString();
			default:
				return super.toString();
		}
	}

	public AudioSpec buildAudioSpec()
	{
		// Only `source` (bitrate) and `items` (sample rate) are checked here; the three Integer
		// slots are passed through as they are and may be null. With both checked slots null, the
		// message reads "Missing required properties: bitrate sampleRate".
		String missing = "";
		if (source == null)
		{
			missing = " bitrate";
		}
		if (items == null)
		{
			missing = missing.concat(" sampleRate");
		}
		if (!missing.isEmpty())
		{
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		return new AudioSpec((Range) source, (Integer) primary, (Integer) secondary,
				(Range) items, (Integer) executor);
	}

	public AudioSettings buildAudioSettings()
	{
		String invalid = "";
		if (!"".isEmpty())
		{
			throw new IllegalStateException("Missing required properties:".concat(""));
		}
		// Each slot is unboxed to int, so a null slot throws NullPointerException here, before any
		// of the named checks below can report it.
		int audioSource = (Integer) source;
		int captureSampleRate = (Integer) primary;
		int encodeSampleRate = (Integer) secondary;
		int channelCount = (Integer) items;
		int audioFormat = (Integer) executor;
		// The settings object is built before validation, but it is returned only if every check
		// below passes.
		AudioSettings settings = new AudioSettings(audioSource, captureSampleRate, encodeSampleRate,
				channelCount, audioFormat);
		// -1 is the rejected value for audioSource and audioFormat, while the rates and the
		// channel count must be positive; for example, captureSampleRate 0 with channelCount 0
		// gives "Required settings missing or non-positive: captureSampleRate channelCount".
		if (audioSource == -1)
		{
			invalid = " audioSource";
		}
		if (captureSampleRate <= 0)
		{
			invalid = invalid.concat(" captureSampleRate");
		}
		if (encodeSampleRate <= 0)
		{
			invalid = invalid.concat(" encodeSampleRate");
		}
		if (channelCount <= 0)
		{
			invalid = invalid.concat(" channelCount");
		}
		if (audioFormat == -1)
		{
			invalid = invalid.concat(" audioFormat");
		}
		if (!invalid.isEmpty())
		{
			throw new IllegalArgumentException("Required settings missing or non-positive:".concat(invalid));
		}
		return settings;
	}

	public boolean addElement(String item)
	{
		// Items containing the separator are refused because `restoreQueue` splits the stored
		// string on it and would turn one such item into several.
		if (!TextUtils.isEmpty(item) && !item.contains((String) secondary))
		{
			// The deque is the lock shared by `restoreQueue`, `peekItem`, `removeItem` and this
			// method, so changes and reads never interleave.
			synchronized ((ArrayDeque) items)
			{
				boolean added = ((ArrayDeque) items).add(item);
				// A kind-23 task for this holder is scheduled only when the deque actually
				// changed.
				if (added)
				{
					((ScheduledThreadPoolExecutor) executor).execute(new Task(23, this));
				}
				return added;
			}
		}
		return false;
	}

	public OutputConfig buildOutputConfig()
	{
		// All five slots are required; the missing names are appended in slot order, so if only
		// mirrorMode and dynamicRange are absent the message ends " mirrorMode dynamicRange".
		String missing = "";
		if (source == null)
		{
			missing = " surface";
		}
		if (primary == null)
		{
			missing = missing.concat(" sharedSurfaces");
		}
		if (secondary == null)
		{
			missing = missing.concat(" mirrorMode");
		}
		if (items == null)
		{
			missing = missing.concat(" surfaceGroupId");
		}
		if (executor == null)
		{
			missing = missing.concat(" dynamicRange");
		}
		if (!missing.isEmpty())
		{
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		return new OutputConfig((SurfaceRef) source, (List) primary, (Integer) secondary,
				(Integer) items, (DynamicRange) executor);
	}

	// Releases the capture node's surfaces and notifies the holders once each one terminates.
	public void releaseNodes()
	{
		c1_2.a();
		// `secondary` must hold the PipelineState set up by the kind-1 constructor; its node and
		// primary holder must exist, or requireNonNull throws.
		PipelineState pipeline = (PipelineState) this.secondary;
		Objects.requireNonNull(pipeline);
		c1_2.a();
		CaptureNode captureNode = pipeline.captureNode;
		Objects.requireNonNull(captureNode);
		SurfaceHolder primaryHolder = pipeline.primaryHolder;
		Objects.requireNonNull(primaryHolder);
		SurfaceHolder secondaryHolder = pipeline.secondaryHolder;
		SurfaceRef primarySurface = captureNode.primarySurface;
		Objects.requireNonNull(primarySurface);
		// Each surface is released first, and its listener is attached to that surface's
		// termination future, so the matching holder is notified only after the surface has fully
		// terminated.
		primarySurface.release();
		Futures.wrap(primarySurface.terminationFuture).addListener(new Callback(primaryHolder, 0), d1_2.d());
		if (captureNode.extraSurface != null)
		{
			captureNode.extraSurface.release();
			// The extra surface has no holder, so its callback gets null and index 1, while the
			// primary and secondary callbacks use 0 and 2.
			Futures.wrap(captureNode.extraSurface.terminationFuture).addListener(new Callback(null, 1), d1_2.d());
		}
		// The secondary surface is released only when the node has more than one output and the
		// surface was created, which in the constructor happens only in the non-legacy dual-format
		// case.
		if (captureNode.outputs.size() > 1 && captureNode.secondarySurface != null)
		{
			captureNode.secondarySurface.release();
			Futures.wrap(captureNode.secondarySurface.terminationFuture).addListener(new Callback(secondaryHolder, 2),
					d1_2.d());
		}
		Objects.requireNonNull((CaptureProcessor) items);
	}

	// Links the edge stored in the entry to the camera inputs of both streams.
	public void linkEdge(CameraHandle primaryCamera, CameraHandle secondaryCamera, StreamEdge primaryEdge,
						 StreamEdge secondaryEdge, Map.Entry entry)
	{
		StreamEdge edge = (StreamEdge) entry.getValue();
		// Each CameraInputInfo combines the edge's resolution with crop, rotation and mirroring
		// from the matching half of the StreamPair key; the camera is passed only when that edge
		// has a camera transform and is null otherwise.
		CameraInputInfo primaryInfo = new CameraInputInfo(primaryEdge.spec.resolution,
				((StreamPair) entry.getKey()).first.cropRect,
				primaryEdge.hasCameraTransform ? primaryCamera : null,
				((StreamPair) entry.getKey()).first.rotation,
				((StreamPair) entry.getKey()).first.mirroring);
		CameraInputInfo secondaryInfo = new CameraInputInfo(secondaryEdge.spec.resolution,
				((StreamPair) entry.getKey()).second.cropRect,
				secondaryEdge.hasCameraTransform ? secondaryCamera : null,
				((StreamPair) entry.getKey()).second.rotation,
				((StreamPair) entry.getKey()).second.mirroring);
		StreamSpec firstSpec = ((StreamPair) entry.getKey()).first;
		Objects.requireNonNull(edge);
		c1_2.a();
		edge.ensureOpen();
		// The linked flag is set before the async chain starts, so a second call throws at once
		// even while the first link is still pending.
		Checks.checkState("Consumer can only be linked once.", !edge.linked);
		edge.linked = true;
		SurfaceLink link = edge.surfaceLink;
		// Once the link's surface future completes, LinkTask runs with the first spec's format and
		// both input infos, and its outcome goes to a kind-26 Adapter for this holder and edge.
		Futures.addCallback(Futures.transformAsync(link.surfaceFuture(),
				new LinkTask(edge, link, firstSpec.format, primaryInfo, secondaryInfo), d1_2.d()),
				new Adapter(26, this, edge, false), d1_2.d());
	}

	public void setHeader(String key, String value)
	{
		((HeaderBuilder) secondary).add(key, value);
	}

	public void setMethod(String method, RequestBody body)
	{
		// The method name must be non-empty and must agree with the body according to okhttp's
		// HttpMethod rules; for example, a GET with a body or a POST without one throws.
		if (method == null || method.length() == 0)
		{
			throw new IllegalArgumentException("method == null || method.length() == 0");
		}
		if (body != null && !HttpMethod.permitsRequestBody(method))
		{
			throw new IllegalArgumentException(
					"method " + method + " must not have a request body.");
		}
		if (body == null && HttpMethod.requiresRequestBody(method))
		{
			throw new IllegalArgumentException(
					"method " + method + " must have a request body.");
		}
		// The body goes into `items`, the same slot the request builder reads.
		this.primary = method;
		this.items = body;
	}

	public static SharedHolder restoreQueue(SharedPreferences sharedPrefs, ScheduledThreadPoolExecutor executorService)
	{
		// The stored string is read from preferences under "topic_operation_queue" and split on
		// ",".
		SharedHolder queue = new SharedHolder(sharedPrefs, executorService);
		synchronized ((ArrayDeque) queue.items)
		{
			((ArrayDeque) queue.items).clear();
			String storedQueue = ((SharedPreferences) queue.source).getString((String) queue.primary, "");
			// A stored value with no comma, such as "a", leaves the queue empty; items are
			// expected to be stored each followed by the separator.
			if (TextUtils.isEmpty(storedQueue) || !storedQueue.contains((String) queue.secondary))
			{
				return queue;
			}
			// The limit -1 keeps trailing empty pieces, and the loop skips them; for example,
			// "a,b," splits to ["a","b",""] and restores the queue a, b.
			String[] topicOperationsArray = storedQueue.split((String) queue.secondary, -1);
			if (topicOperationsArray.length == 0)
			{
				Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
			}
			for (String topicOperation : topicOperationsArray)
			{
				if (TextUtils.isEmpty(topicOperation))
				{
					continue;
				}
				((ArrayDeque) queue.items).add(topicOperation);
			}
		}
		return queue;
	}

	public String peekItem()
	{
		// Returns the head without removing it, or null when the queue is empty.
		synchronized ((ArrayDeque) items)
		{
			return (String) ((ArrayDeque) items).peek();
		}
	}

	public SharedHolder(SharedPreferences sharedPrefs, ScheduledThreadPoolExecutor scheduledExecutor)
	{
		this(8);
		// Kind 8 queue state: a fresh deque, the preferences, the storage key, "," as the
		// separator and the executor that runs the change tasks.
		this.items = new ArrayDeque<>();
		this.source = sharedPrefs;
		this.primary = "topic_operation_queue";
		this.secondary = ",";
		this.executor = scheduledExecutor;
	}

	public boolean removeItem(Object item)
	{
		synchronized ((ArrayDeque) items)
		{
			// Removes only the first equal element and schedules the task only if something was
			// removed, mirroring `addElement`.
			boolean removed = ((ArrayDeque) items).remove(item);
			if (removed)
			{
				((ScheduledThreadPoolExecutor) executor).execute(new Task(23, this));
			}
			return removed;
		}
	}

	public void removeHeader(String name)
	{
		((HeaderBuilder) secondary).remove(name);
	}

	public void setUrl(String str) throws EOFException
	{
		HttpUrl parsed = null;
		if (str == null)
		{
			throw new IllegalArgumentException("url == null");
		}
		String url = str;
		if (str.regionMatches(true, 0, "ws:", 0, 3))
		{
			url = "http:" + str.substring(3);
		}
		else if (str.regionMatches(true, 0, "wss:", 0, 4))
		{
			url = "https:" + str.substring(4);
		}
		UrlParser parser = new UrlParser();
		if (parser.parse(null, url) == UrlParser.SUCCESS)
		{
			parsed = parser.build();
		}
		if (parsed == null)
		{
			// A parse failure reports the rewritten URL, not the original string.
			throw new IllegalArgumentException("unexpected url: ".concat(url));
		}
		this.source = parsed;
	}

	public SharedHolder(Lazy backgroundExecutor, Lazy imageAnalyzer, InstanceSource objectDetector,
						Lazy objectRecognizer, Lazy encoder)
	{
		// Kind 3 stores the lazy handles unresolved; nothing is created until `get()` is called.
		this(3);
		this.source = backgroundExecutor;
		this.primary = imageAnalyzer;
		this.secondary = objectDetector;
		this.items = objectRecognizer;
		this.executor = encoder;
	}

	/**
	 * Authority, package and certificates must be non-null, and a null one throws
	 * NullPointerException. The query may be null. The identifier joins the three with "-", so a
	 * null query gives "a-b-null".
	 */
	public SharedHolder(String providerAuthority, String providerPackage, String query, List certificates)
	{
		this(13);
		Objects.requireNonNull(providerAuthority);
		this.source = providerAuthority;
		Objects.requireNonNull(providerPackage);
		this.primary = providerPackage;
		this.secondary = query;
		Objects.requireNonNull(certificates);
		this.items = certificates;
		this.executor = providerAuthority + "-" + providerPackage + "-" + query;
	}

	public SharedHolder(CameraHandle primaryCamera, CameraHandle secondaryCamera, Config config)
	{
		// Kind 5 keeps both cameras and the sharing config; `linkEdge` takes its cameras as
		// arguments rather than reading these slots.
		this(5);
		this.primary = primaryCamera;
		this.secondary = secondaryCamera;
		this.source = config;
	}

	@Override
	public Object get(Class type)
	{
		DependencyKey dependencyKey = DependencyKey.of(type);
		// Membership in the declared direct set is checked before the underlying container is
		// consulted, so undeclared types throw even when the container could supply them.
		if (!((Set) this.source).contains(dependencyKey))
		{
			throw new DependencyException(
					"Attempting to request an undeclared dependency " + type + ".", 0);
		}
		Object obj = ((DependencyContainer) this.executor).get(type);
		// Publisher requests are wrapped together with the component's published-type set instead
		// of being returned as they are.
		if (type.equals(Publisher.class))
		{
			return new PublisherWrapper((Set) this.items, (Publisher) obj);
		}
		return obj;
	}

	/**
	 * Kind 0 sorts each declared dependency: kind 0 is direct, kind 2 is deferred, and anything
	 * else is a provider; type 2 marks a set dependency. For example, kind 1 with type 2 lands in
	 * providerSetRequired.
	 */
	public SharedHolder(ComponentInfo component, DependencyContainer dependencyContainer)
	{
		this(0);
		HashSet directRequired = new HashSet<>();
		HashSet providerRequired = new HashSet<>();
		HashSet deferredRequired = new HashSet<>();
		HashSet directSetRequired = new HashSet<>();
		HashSet providerSetRequired = new HashSet<>();
		for (DependencyEntry dep : component.dependencies)
		{
			boolean isDirect = dep.kind == 0;
			int type = dep.type;
			DependencyKey dependencyKey = dep.key;
			if (isDirect)
			{
				if (type == 2)
				{
					directSetRequired.add(dependencyKey);
				}
				else
				{
					directRequired.add(dependencyKey);
				}
			}
			else if (dep.kind == 2)
			{
				deferredRequired.add(dependencyKey);
			}
			else if (type == 2)
			{
				providerSetRequired.add(dependencyKey);
			}
			else
			{
				providerRequired.add(dependencyKey);
			}
		}
		// Only if we publish anything we need to be able to access the publisher
		Set publishedEvents = component.publishedTypes;
		if (!publishedEvents.isEmpty())
		{
			directRequired.add(DependencyKey.of(Publisher.class));
		}
		// The three stored sets are the ones checked by `get`, `getProvider` and
		// `getDependencySet`: source holds direct keys, primary holds provider keys and secondary
		// holds direct set keys.
		this.source = Collections.unmodifiableSet(directRequired);
		this.primary = Collections.unmodifiableSet(providerRequired);
		Collections.unmodifiableSet(deferredRequired);
		this.secondary = Collections.unmodifiableSet(directSetRequired);
		Collections.unmodifiableSet(providerSetRequired);
		this.items = publishedEvents;
		this.executor = dependencyContainer;
	}

	@Override
	public Object get(DependencyKey dependencyKey)
	{
		// Unlike `get(Class)`, this overload returns the container's object without the Publisher
		// wrapping.
		if (!((Set) this.source).contains(dependencyKey))
		{
			throw new DependencyException(
					"Attempting to request an undeclared dependency " + dependencyKey + ".", 0);
		}
		return ((DependencyContainer) this.executor).get(dependencyKey);
	}

	@Override
	public Set getDependencySet(DependencyKey dependencyKey)
	{
		if (!((Set) this.secondary).contains(dependencyKey))
		{
			throw new DependencyException(
					"Attempting to request an undeclared dependency Set<" + dependencyKey + ">.", 0);
		}
		return ((DependencyContainer) this.executor).getDependencySet(dependencyKey);
	}

	@Override
	public Set getDependencySet(Class cls)
	{
		// Delegating to the key overload applies the same declared-set check.
		return getDependencySet(DependencyKey.of(cls));
	}

	@Override
	public Provider getProvider(DependencyKey dependencyKey)
	{
		if (!((Set) this.primary).contains(dependencyKey))
		{
			throw new DependencyException(
					"Attempting to request an undeclared dependency Provider<" + dependencyKey + ">.", 0);
		}
		return ((DependencyContainer) this.executor).getProvider(dependencyKey);
	}

	@Override
	public Provider getProvider(Class cls)
	{
		return getProvider(DependencyKey.of(cls));
	}

	@Override
	public Object get()
	{
		// Each call resolves every lazy handle and builds a new Pipeline from them.
		Executor backgroundExecutor = (Executor) ((Lazy) this.source).get();
		Analyzer imageAnalyzer = (Analyzer) ((Lazy) this.primary).get();
		Detector objectDetector = (Detector) ((InstanceSource) this.secondary).get();
		Recognizer objectRecognizer = (Recognizer) ((Lazy) this.items).get();
		Encoder encoder = (Encoder) ((Lazy) this.executor).get();
		return new Pipeline(backgroundExecutor, imageAnalyzer,
				objectDetector, objectRecognizer, encoder);
	}

	public SharedHolder(CaptureOptions captureOptions, Size size, CameraCharacteristics cameraCharacteristics,
						boolean legacy)
	{
		this(1);
		// Kind 1 slot layout: source holds the capture options, primary the unpacked options,
		// secondary the PipelineState, items the CaptureProcessor and executor the CaptureNode.
		c1_2.a();
		this.source = captureOptions;
		Objects.requireNonNull(captureOptions);
		OptionUnpacker optionUnpacker = (OptionUnpacker)
				captureOptions.retrieve(OptionKeys.UNPACKER, null);
		// Without an unpacker the whole setup is skipped and the else branch at the end throws
		// IllegalStateException.
		if (optionUnpacker != null)
		{
			OptionBuilder builder = new OptionBuilder();
			optionUnpacker.unpack(captureOptions, builder);
			this.primary = builder.build();
			PipelineState pipeline = new PipelineState();
			pipeline.pendingResult = null;
			pipeline.primarySink = null;
			this.secondary = pipeline;
			Executor captureExecutor =
					(Executor) captureOptions.retrieve(ExecutorKeys.EXECUTOR, d1_2.c());
			Objects.requireNonNull(captureExecutor);
			CaptureProcessor captureProcessor = new CaptureProcessor(captureExecutor, cameraCharacteristics);
			this.items = captureProcessor;
			// Initialize the per stream information.
			List<Integer> hardwareOutputFormats = new ArrayList<>();
			// Burst mode requests two formats, RAW_SENSOR then JPEG. Otherwise one format is
			// chosen: an override wins, and without one JPEG is used unless the default is JPEG_R
			// or RAW_SENSOR. For example, a YUV_420_888 default gives JPEG.
			if (Strings.isBurst(captureOptions) != 0)
			{
				hardwareOutputFormats.add(ImageFormat.RAW_SENSOR);
				hardwareOutputFormats.add(ImageFormat.JPEG);
			}
			else
			{
				Integer formatOverride = (Integer)
						captureOptions.retrieve(CaptureOptions.FORMAT_OVERRIDE, null);
				int captureFormat;
				if (formatOverride != null)
				{
					captureFormat = formatOverride;
				}
				else
				{
					Integer defaultFormat =
							(Integer) captureOptions.retrieve(
									OptionDefaults.FORMAT_DEFAULT, null);
					captureFormat = ImageFormat.JPEG;
					if (defaultFormat != null && defaultFormat == ImageFormat.JPEG_R)
					{
						captureFormat = ImageFormat.JPEG_R;
					}
					else if (defaultFormat != null && defaultFormat == ImageFormat.RAW_SENSOR)
					{
						captureFormat = ImageFormat.RAW_SENSOR;
					}
				}
				hardwareOutputFormats.add(captureFormat);
			}
			int inputFormat = captureOptions.getFormat();
			// When the unsupported-key option is present, the constructor throws
			// ClassCastException instead of building the node.
			if (captureOptions.retrieve(CaptureOptions.UNSUPPORTED_KEY, null) == null)
			{
				Slot secondaryInputSlot = new Slot();
				Slot primaryInputSlot = new Slot();
				CaptureNode captureNode = new CaptureNode(size, inputFormat,
						hardwareOutputFormats, legacy, primaryInputSlot,
						secondaryInputSlot);
				this.executor = captureNode;
				// The PipelineState was created a few lines above, so this check passes here; it
				// guards against a node or holder already being attached to that state.
				Checks.checkState("CaptureNode does not support recreation yet.",
						pipeline.captureNode == null && pipeline.primaryHolder == null);
				pipeline.captureNode = captureNode;
				Output frameListener = new FrameListener(1, pipeline);
				ImageSink primarySurface;
				Output primaryOutput;
				SurfaceCallback primarySurfaceCallback;
				ImageSurface secondaryImageSurface = null;
				Output secondaryOutput = null;
				// Two formats appear only in burst mode, so dual-stream wiring follows from
				// `Strings.isBurst`.
				boolean dualStreamConfig = hardwareOutputFormats.size() > 1;
				// Non-legacy mode gets one ImageSurface per stream with four buffers. In dual mode
				// the two readers use JPEG and RAW_SENSOR whatever the input format is.
				if (!legacy)
				{
					if (dualStreamConfig)
					{
						ImageSurface primaryImageSurface = new ImageSurface(size.getWidth(), size.getHeight(),
								ImageFormat.JPEG,
								4);
						primarySurface = primaryImageSurface;
						primaryOutput = Q0_2.a(
								frameListener,
								primaryImageSurface.reader);
						secondaryImageSurface = new ImageSurface(size.getWidth(),
								size.getHeight(), ImageFormat.RAW_SENSOR, 4);
						secondaryOutput =
								Q0_2.a(
										frameListener,
										secondaryImageSurface.reader);
					}
					else
					{
						ImageSurface primaryImageSurface = new ImageSurface(size.getWidth(), size.getHeight(),
								inputFormat, 4);
						primarySurface = primaryImageSurface;
						primaryOutput = Q0_2.a(
								frameListener,
								primaryImageSurface.reader);
					}
					primarySurfaceCallback = new SurfaceCallback(pipeline, 0);
				}
				else
				{
					// Legacy mode wraps a plain ImageReader of the input format, keeps it as the
					// pipeline's primary sink and feeds frames straight to the frame listener; it
					// never creates a secondary surface, even with two formats.
					primarySurface = new Adapter(
							ImageReader.newInstance(size.getWidth(),
									size.getHeight(), inputFormat, 4));
					pipeline.primarySink = primarySurface;
					primarySurfaceCallback = new SurfaceCallback(pipeline, 1);
					primaryOutput = frameListener;
				}
				captureNode.primaryOutput = primaryOutput;
				if (dualStreamConfig &&
						secondaryOutput != null)
				{
					captureNode.secondaryOutput = secondaryOutput;
				}
				// Both surface configs record `inputFormat`, even in dual mode where the readers
				// themselves use JPEG and RAW_SENSOR.
				Surface surface = primarySurface.getSurface();
				Objects.requireNonNull(surface);
				Checks.checkState("The surface is already set.",
						captureNode.primarySurface == null);
				captureNode.primarySurface = new SurfaceConfig(surface,
						size, inputFormat);
				pipeline.primaryHolder = new SurfaceHolder(primarySurface);
				primarySurface.addListener(new Listener(5, pipeline),
						d1_2.d());
				if (dualStreamConfig && secondaryImageSurface != null)
				{
					Surface secondarySurface = secondaryImageSurface.getSurface();
					Checks.checkState("The secondary surface is already set.",
							captureNode.secondarySurface == null);
					captureNode.secondarySurface = new SurfaceConfig(secondarySurface, size,
							inputFormat);
					pipeline.secondaryHolder = new SurfaceHolder(secondaryImageSurface);
					secondaryImageSurface.addListener(
							new Listener(5, pipeline), d1_2.d());
				}
				// Input callbacks use index 0 for the non-legacy primary, 1 for legacy and 2 for
				// the secondary input.
				primaryInputSlot.callback = primarySurfaceCallback;
				secondaryInputSlot.callback = new SurfaceCallback(pipeline, 2);
				Slot primaryResultSlot = new Slot();
				Slot secondaryResultSlot = new Slot();
				// The result sink is shared by the pipeline state and the processor, and processor
				// frame callbacks 0 and 1 are attached to its two result slots.
				ResultSink resultSink = new ResultSink(
						primaryResultSlot,
						secondaryResultSlot,
						inputFormat,
						hardwareOutputFormats);
				pipeline.resultSink = resultSink;
				captureProcessor.sink = resultSink;
				primaryResultSlot.callback = new FrameCallback(captureProcessor, 0);
				secondaryResultSlot.callback = new FrameCallback(captureProcessor, 1);
				captureProcessor.bufferPool = new Bounded(6);
				captureProcessor.throttle = new Throttle(captureProcessor.clock, 18);
				captureProcessor.trackerA = new Tracker();
				captureProcessor.limiterA = new Bounded(4);
				captureProcessor.limiterB = new Bounded(5);
				captureProcessor.trackerB = new Tracker();
				captureProcessor.holderA = new Holder();
				// A second Holder is created only for YUV_420_888 input or when legacyFlag is set.
				if (inputFormat == ImageFormat.YUV_420_888 ||
						captureProcessor.legacyFlag)
				{
					captureProcessor.holderB = new Holder();
				}
			}
			else
			{
				throw new ClassCastException();
			}
		}
		else
		{
			throw new IllegalStateException("Implementation is missing option unpacker for " +
					Strings.describe(captureOptions, captureOptions.toString()));
		}
	}
}
