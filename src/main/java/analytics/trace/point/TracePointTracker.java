package analytics.trace.point;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An in-process event bus keyed by name: a value posted under a key reaches every observer of
 * that key that expects its type.
 */
public final class TracePointTracker {

    private static final class Event {
        final String key;
        final Object value;

        Event(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    private static final Subject<Event> BUS = PublishSubject.<Event>create().toSerialized();

    private TracePointTracker() {
    }

    /** The values posted under key from now on that are of type type. */
    public static <T> Observable<T> observe(final String key, final Class<T> type) {
        return BUS.filter(event -> key.equals(event.key) && type.isInstance(event.value))
                .map(event -> type.cast(event.value));
    }

    /** Posts value under key. */
    public static void track(String key, Object value) {
        BUS.onNext(new Event(key, value));
    }

    /** Posts value under key, telling its observers to refresh. */
    public static void refresh(String key, Object value) {
        track(key, value);
    }
}
