// Stand-in for NeoForge's IEventBus: listeners receive the posted events of their parameter's type.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
	<T> void addListener(Consumer<T> listener);

	<T> T post(T event);
}
