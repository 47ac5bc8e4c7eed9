// Stand-in for NeoForge's event bus.
package net.neoforged.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.bus.api.IEventBus;

public final class EventBus implements IEventBus {
	private final List<Consumer<Object>> listeners = new ArrayList<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> void addListener(Consumer<T> listener) {
		listeners.add((Consumer<Object>) listener);
	}

	/**
	 * Hands the event to every listener whose parameter type takes it. A listener lambda casts its argument before its
	 * body runs, so a ClassCastException thrown right here, and not from inside a listener's body, means the listener
	 * is for another event type.
	 */
	@Override
	public <T> T post(T event) {
		for (Consumer<Object> listener : List.copyOf(listeners)) {
			try {
				listener.accept(event);
			} catch (ClassCastException e) {
				StackTraceElement[] trace = e.getStackTrace();
				if (trace.length > 0 && !trace[0].getClassName().equals(EventBus.class.getName()))
					throw e;
			}
		}
		return event;
	}
}
