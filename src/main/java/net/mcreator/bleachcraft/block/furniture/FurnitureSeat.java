package net.mcreator.bleachcraft.block.furniture;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The invisible entity a player rides when seated on furniture (see {@link FurnitureSeats}). Its type is saved, as the
 * game requires of a vehicle, but a seat loaded from a save has no block and goes on its first tick; on the server it
 * goes away once it has no rider or the block it was made for is no longer furniture.
 */
public final class FurnitureSeat extends Entity {
	/** Replaced at registration; throws until then. */
	public static Supplier<EntityType<FurnitureSeat>> TYPE = () -> {
		throw new IllegalStateException("Seat not registered");
	};

	/** The furniture block this seat was made for; null for a seat not made by {@link FurnitureSeats}, which goes at once. */
	private @Nullable BlockPos block;

	public FurnitureSeat(EntityType<? extends FurnitureSeat> type, Level level) {
		super(type, level);
	}

	/** A seat at {@code at} for the furniture block at {@code block}. */
	FurnitureSeat(Level level, BlockPos block, Vec3 at) {
		this(TYPE.get(), level);
		this.block = block.immutable();
		setPos(at.x, at.y, at.z);
	}

	/** Sets up the registered type: no size. */
	public static EntityType.Builder<FurnitureSeat> configure(EntityType.Builder<FurnitureSeat> builder) {
		return builder.sized(0.0F, 0.0F);
	}

	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide())
			return;

		Block at = block == null ? null : level().getBlockState(block).getBlock();
		if (getPassengers().isEmpty() || !(at instanceof FacingFurnitureBlock || at instanceof ConnectedFurnitureBlock))
			discard();
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
	}
}
