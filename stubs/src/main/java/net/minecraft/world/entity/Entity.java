// Stand-in for Minecraft's Entity: a position in a level, riding and passengers.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	private final List<Entity> passengers = new ArrayList<>();
	private @Nullable Entity vehicle;
	private Vec3 position = new Vec3(0, 0, 0);
	private float yRot;
	private boolean removed;
	private boolean shiftKeyDown;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

	protected abstract void readAdditionalSaveData(ValueInput input);

	protected abstract void addAdditionalSaveData(ValueOutput output);

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public void tick() {
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		// Passengers move to exactly this position here; Minecraft places riders through its own
		// positioning, not from setPos.
		for (Entity passenger : passengers)
			passenger.setPos(x, y, z);
	}

	public Vec3 position() {
		return position;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	/** The horizontal direction the entity faces. */
	public Direction getDirection() {
		return Direction.fromYRot(yRot);
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean startRiding(Entity vehicle) {
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		setPos(vehicle.position.x, vehicle.position.y, vehicle.position.z);
		// Always succeeds here; Minecraft can refuse a ride and return false.
		return true;
	}

	public void stopRiding() {
		if (vehicle != null)
			vehicle.passengers.remove(this);
		vehicle = null;
	}

	public @Nullable Entity getVehicle() {
		return vehicle;
	}

	public List<Entity> getPassengers() {
		return List.copyOf(passengers);
	}

	/** Removes the entity; its passengers get off. */
	public void discard() {
		removed = true;
		for (Entity passenger : getPassengers())
			passenger.stopRiding();
		stopRiding();
	}

	public boolean isRemoved() {
		return removed;
	}
}
