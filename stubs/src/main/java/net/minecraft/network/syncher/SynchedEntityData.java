// Stand-in for Minecraft's SynchedEntityData: entity data synced to clients; the seat has none.
package net.minecraft.network.syncher;

public final class SynchedEntityData {
	private SynchedEntityData() {
	}

	public static final class Builder {
	}
}
