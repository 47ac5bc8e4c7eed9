// Stand-in for Minecraft's HolderLookup: the registry access handed to saving; nothing here needs it.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
