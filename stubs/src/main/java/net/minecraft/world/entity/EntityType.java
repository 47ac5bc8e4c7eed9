// Stand-in for Minecraft's EntityType: a registered kind of entity.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
	private final ResourceKey<EntityType<?>> key;

	private EntityType(ResourceKey<EntityType<?>> key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key.identifier().toString();
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	/** Builds a type; the host does not size entities, so that setting is not kept. */
	public static final class Builder<T extends Entity> {
		private Builder() {
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>();
		}

		public Builder<T> sized(float width, float height) {
			return this;
		}

		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			return new EntityType<>(key);
		}
	}
}
