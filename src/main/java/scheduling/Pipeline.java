/*
 * Bundles an executor with one analyzer, detector, recognizer and encoder, as given.
 * DependencyTest builds one per factory get and checks that the executor and detector are shared
 * while each pipeline gets its own analyzer.
 */
package scheduling;

import analysis.Analyzer;
import detection.Detector;
import encoding.Encoder;
import recognition.Recognizer;

import java.util.concurrent.Executor;

public final class Pipeline
{
	public final Executor executor;
	public final Analyzer analyzer;
	public final Detector detector;
	public final Recognizer recognizer;
	public final Encoder encoder;

	public Pipeline(Executor executor, Analyzer analyzer, Detector detector, Recognizer recognizer,
			Encoder encoder)
	{
		this.executor = executor;
		this.analyzer = analyzer;
		this.detector = detector;
		this.recognizer = recognizer;
		this.encoder = encoder;
	}
}
