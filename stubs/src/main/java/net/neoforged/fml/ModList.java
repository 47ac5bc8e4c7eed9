// Stand-in for NeoForge's ModList: the mods the host loaded.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
	private static final ModList INSTANCE = new ModList();

	private final Set<String> loaded = new LinkedHashSet<>();

	private ModList() {
	}

	public static ModList get() {
		return INSTANCE;
	}

	/** The host marks a mod as loaded. */
	public void add(String modId) {
		loaded.add(modId);
	}

	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}
}
