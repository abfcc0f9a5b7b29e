/*
 * Checks the two roles of SharedHolder seen here. As a restricted container, it passes lookups to
 * a root only in the declared form. As a factory, it assembles a Pipeline from five suppliers. The
 * root is a dynamic proxy, so every DependencyContainer method returns a predictable value derived
 * from its key, and every refused lookup must throw DependencyException with a message naming the
 * form that was asked for.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import analysis.Analyzer;
import detection.Detector;
import encoding.Encoder;
import errors.DependencyException;
import events.Publisher;
import inject.Lazy;
import provider.Provider;
import recognition.Recognizer;
import scheduling.Pipeline;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DependencyTest
{
	/**
	 * Collects every event the root publisher receives, so the wrapper's filtering can be seen.
	 */
	private final List<Object> published = new ArrayList<>();

	// The root container that a caller hands in: each key gives its own name, or the publisher, as
	// an instance, a provider or a set, as asked.
	private final DependencyContainer root = (DependencyContainer) Proxy.newProxyInstance(
			getClass().getClassLoader(), new Class[] {DependencyContainer.class}, (proxy, method, args) ->
			{
				// Class arguments are turned into keys first, so get(Class) and get(DependencyKey)
				// yield the same value.
				Object key = args[0] instanceof Class ? DependencyKey.of((Class) args[0]) : args[0];
				// Any key except Publisher yields its class name through DependencyKey.toString;
				// for example, String.class gives "java.lang.String".
				Object value = key.equals(DependencyKey.of(Publisher.class)) ? (Publisher) published::add : key.toString();
				// The return type tells the three forms apart: a Set method gets a one-item set, a
				// Provider method gets a provider of the value, and any other method gets the
				// value itself.
				if (method.getReturnType() == Set.class)
				{
					return Collections.singleton(value);
				}
				return method.getReturnType() == Provider.class ? (Provider) () -> value : value;
			});

	/**
	 * Declares String as direct, Integer as a provider, Long as a set and Double as deferred, per
	 * DependencyEntry's codes, plus the given publishable classes.
	 */
	private SharedHolder restricted(Class... publishedTypes)
	{
		Set<DependencyEntry> dependencies = new HashSet<>(Arrays.asList(
				new DependencyEntry(DependencyKey.of(String.class), 0, 0),
				new DependencyEntry(DependencyKey.of(Integer.class), 1, 0),
				new DependencyEntry(DependencyKey.of(Long.class), 0, 2),
				new DependencyEntry(DependencyKey.of(Double.class), 2, 0)));
		return new SharedHolder(new ComponentInfo(dependencies, new HashSet<>(Arrays.asList(publishedTypes))), root);
	}

	private static void refused(String message, Runnable lookup)
	{
		// All refusals share one message pattern; only the description of the requested form
		// differs.
		assertEquals("Attempting to request an undeclared dependency " + message + ".",
				assertThrows(DependencyException.class, lookup::run).getMessage());
	}

	@Test
	public void handsOnDeclaredDependencies()
	{
		SharedHolder holder = restricted();
		// A direct String may be asked for by class or by key, with the same result.
		assertEquals("java.lang.String", holder.get(String.class));
		assertEquals("java.lang.String", holder.get(DependencyKey.of(String.class)));
		// Integer is declared as a provider, so getProvider works while a plain get is refused.
		assertEquals("java.lang.Integer", holder.getProvider(Integer.class).get());
		assertEquals(Collections.singleton("java.lang.Long"), holder.getDependencySet(Long.class));
	}

	@Test
	public void refusesOtherForms()
	{
		SharedHolder holder = restricted();
		// The spelling depends on how the lookup was made: by class it prints "class
		// java.lang.Integer", by key the bare name, by provider "Provider<...>", and by set
		// "Set<...>".
		refused("class java.lang.Integer", () -> holder.get(Integer.class));
		refused("java.lang.Long", () -> holder.get(DependencyKey.of(Long.class)));
		refused("Provider<java.lang.Double>", () -> holder.getProvider(Double.class));
		refused("Provider<java.lang.String>", () -> holder.getProvider(String.class));
		refused("Set<java.lang.String>", () -> holder.getDependencySet(String.class));
		// With no publishable classes declared, even the Publisher lookup is refused;
		// wrapsPublisher declares one and gets a publisher.
		refused("interface events.Publisher", () -> holder.get(Publisher.class));
	}

	@Test
	public void wrapsPublisher()
	{
		// Declaring String as publishable lets get(Publisher) return a publisher that forwards to
		// the root's.
		Publisher publisher = (Publisher) restricted(String.class).get(Publisher.class);
		publisher.publish("event");
		assertEquals(Collections.singletonList("event"), published);
		// Integer is not a declared event class, so publishing one throws and the collected list
		// stays at one item.
		assertThrows(DependencyException.class, () -> publisher.publish(1));
		assertEquals(1, published.size());
	}

	@Test
	public void makesPipelineOfCurrentParts()
	{
		Executor executor = Runnable::run;
		Detector detector = new Detector()
		{
		};
		Lazy newAnalyzer = () -> new Analyzer()
		{
		};
		// The suppliers give the executor, analyzer, detector, recognizer and encoder in that
		// order; the analyzer's Lazy creates a new one on each call.
		SharedHolder factory = new SharedHolder(() -> executor, newAnalyzer, () -> detector,
				() -> new Recognizer()
				{
				}, () -> new Encoder()
				{
				});
		// Two gets give two pipelines, so every get builds afresh from the suppliers.
		Pipeline first = (Pipeline) factory.get();
		Pipeline second = (Pipeline) factory.get();
		// The executor and detector come from suppliers that return one fixed instance, while the
		// analyzers differ because the Lazy creates one each time.
		assertSame(executor, first.executor);
		assertSame(detector, second.detector);
		assertNotSame(first.analyzer, second.analyzer);
	}
}
