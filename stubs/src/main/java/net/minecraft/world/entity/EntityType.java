// Stand-in for Minecraft's EntityType: how to make an entity of one kind.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
	private final ResourceKey<EntityType<?>> key;
	private final boolean save;

	private EntityType(ResourceKey<EntityType<?>> key, boolean save) {
		this.key = key;
		this.save = save;
	}

	/** Whether entities of this type are saved with the world. */
	public boolean canSerialize() {
		return save;
	}

	@Override
	public String toString() {
		return key.identifier().toString();
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static final class Builder<T extends Entity> {
		private boolean save = true;

		private Builder() {
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>();
		}

		public Builder<T> sized(float width, float height) {
			return this;
		}

		public Builder<T> noSave() {
			save = false;
			return this;
		}

		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			return new EntityType<>(key, save);
		}
	}
}
