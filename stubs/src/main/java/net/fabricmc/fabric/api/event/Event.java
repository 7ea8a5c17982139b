// Stand-in for Fabric API's Event: listeners in registration order, one invoker that calls them.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new CopyOnWriteArrayList<>();
	private final T invoker;

	/** combine gets the live listener list (iteration is a snapshot, so listeners may register while it runs). */
	public Event(Function<List<T>, T> combine) {
		invoker = combine.apply(listeners);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
