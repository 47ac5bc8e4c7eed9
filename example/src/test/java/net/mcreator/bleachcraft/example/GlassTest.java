package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** Job 14: glass places as a see-through full block and hides its faces only against the same glass. */
class GlassTest {
	@Test
	void glassHidesFacesAgainstItselfOnly() throws Exception {
		Host host = new Host();
		host.run("hold las_noches_glass");
		assertTrue(host.run("use 0 -1 0 up").contains("block 0 0 0 bleachcraft:las_noches_glass"));
		host.run("use 0 0 0 up");
		BlockState glass = host.level.getBlockState(new BlockPos(0, 0, 0));
		assertFalse(glass.isSolidRender());
		Method skip = BlockBehaviour.class.getDeclaredMethod("skipRendering", BlockState.class, BlockState.class, Direction.class);
		skip.setAccessible(true);
		assertEquals(true, skip.invoke(glass.getBlock(), glass, host.level.getBlockState(new BlockPos(0, 1, 0)), Direction.UP));
		assertEquals(false, skip.invoke(glass.getBlock(), glass, Blocks.STONE.defaultBlockState(), Direction.DOWN));
	}
}
