package coroutines;

/**
 * The continuation type that the compiled-form suspend steps name: kotlin's own Continuation, so
 * a step hands itself to the Kotlin suspend function it resumes.
 */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
