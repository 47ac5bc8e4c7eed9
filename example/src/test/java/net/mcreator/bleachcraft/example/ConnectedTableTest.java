/*
 * Places connecting furniture by holding an item and using it on the top face of the floor block
 * below the target, then reads block state strings and collision shapes. The checks cover which
 * neighbours turn a side property on, how the shape changes as a neighbour comes and goes,
 * inner-corner flags on rugs, and how an axis-oriented table picks its axis. at() reads the state
 * straight from the Host's level.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class ConnectedTableTest {
	private static BlockState at(Host host, int x, int y, int z) {
		return host.level.getBlockState(new BlockPos(x, y, z));
	}

	@Test
	void tablesConnectAndTheirShapeFollows() {
		Host host = new Host();
		host.run("hold las_noches_council_table_square");
		// Clicking the top face at y -1 puts each piece at y 0, so these two tables sit side by
		// side along x.
		host.run("use 0 -1 0 up");
		host.run("use 1 -1 0 up");
		assertEquals("bleachcraft:las_noches_council_table_square[east=true,north=false,south=false,west=false]", at(host, 0, 0, 0).toString());
		// While joined east, the table's shape has four boxes. Once the neighbour is broken it has
		// five, so the shape follows the live connection state.
		assertEquals(4, at(host, 0, 0, 0).getShape(host.level, BlockPos.ZERO).toAabbs().size());
		host.run("break 1 0 0");
		assertEquals(5, at(host, 0, 0, 0).getShape(host.level, BlockPos.ZERO).toAabbs().size());
	}

	@Test
	void councilTablesCapAgainstTheirOwnEndsAndTablesJoinListedDesigns() {
		Host host = new Host();
		host.run("face north");
		// Each entry is an item id followed by the x and z of the floor block clicked; every piece
		// is placed while facing north.
		for (String put : new String[]{"las_noches_council_table_square 0 0", "las_noches_council_table_round_end 1 0", "las_noches_council_table_round_end -2 0",
				"las_noches_v2_council_table_square 0 3", "las_noches_v2_council_table_round_end 1 3", "las_noches_v2_council_table_center -1 3",
				"las_noches_v3_council_chair 0 4", "las_noches_council_table_square 2 3", "las_noches_council_table_square 0 2",
				"seireitei_lab_bench 0 -3", "seireitei_stove 1 -3", "las_noches_v3_council_chair -1 -3"}) {
			String[] a = put.split(" ");
			host.run("hold " + a[0]);
			host.run("use " + a[1] + " -1 " + a[2] + " up");
		}
		assertTrue(at(host, 0, 0, 0).toString().endsWith("[east=true,north=false,south=false,west=true]"));
		assertTrue(at(host, 0, 0, 3).toString().endsWith("[east=true,north=false,south=false,west=true]"));
		// The v1 square at x 2 stays closed even though a v2 round end is beside it. The v1 square
		// at z 2 likewise ignores the v2 square south of it.
		assertTrue(at(host, 2, 0, 3).toString().endsWith("[east=false,north=false,south=false,west=false]"));
		assertTrue(at(host, 0, 0, 2).toString().endsWith("[east=false,north=false,south=false,west=false]"));
		// The lab bench joins the stove east of it but not the council chair to its west. Breaking
		// the stove clears that side again.
		assertTrue(at(host, 0, 0, -3).toString().endsWith("[east=true,north=false,south=false,west=false]"));
		host.run("break 1 0 -3");
		assertTrue(at(host, 0, 0, -3).toString().endsWith("[east=false,north=false,south=false,west=false]"));
	}

	@Test
	void innerCornerIsMarkedWhereBothSidesConnectAndTheDiagonalDoesNot() {
		Host host = new Host();
		host.run("hold las_noches_v3_rug");
		host.run("use 0 -1 0 up");
		host.run("use 1 -1 0 up");
		host.run("use 0 -1 1 up");
		// The origin rug joins east and south while the south-east diagonal cell is empty, so only
		// inner_se is set.
		String corner = "bleachcraft:las_noches_v3_rug[east=true,inner_ne=false,inner_nw=false,inner_se=true,inner_sw=false,north=false,south=true,west=false]";
		assertEquals(corner, at(host, 0, 0, 0).toString());
		assertEquals("bleachcraft:las_noches_v3_rug[east=false,inner_ne=false,inner_nw=false,inner_se=false,inner_sw=false,north=false,south=false,west=true]", at(host, 1, 0, 0).toString());
		host.run("use 1 -1 1 up");
		// Filling the diagonal cell clears the inner corner, and breaking it again restores the
		// exact earlier state.
		assertTrue(at(host, 0, 0, 0).toString().contains("inner_se=false,inner_sw=false,"));
		host.run("break 1 0 1");
		BlockState rug = at(host, 0, 0, 0);
		assertEquals(corner, rug.toString());
		// Rotating clockwise carries east to south, south to west and inner_se to inner_sw.
		// Mirroring left-right swaps north with south, so inner_se becomes inner_ne.
		assertEquals("bleachcraft:las_noches_v3_rug[east=false,inner_ne=false,inner_nw=false,inner_se=false,inner_sw=true,north=false,south=true,west=true]", rug.rotate(Rotation.CLOCKWISE_90).toString());
		assertEquals("bleachcraft:las_noches_v3_rug[east=true,inner_ne=true,inner_nw=false,inner_se=false,inner_sw=false,north=true,south=false,west=false]", rug.mirror(Mirror.LEFT_RIGHT).toString());
	}

	@Test
	void orientedTableTakesAnAdjacentTablesAxisElseThePlayers() {
		Host host = new Host();
		host.run("hold las_noches_v3_council_table");
		host.run("face east");
		// With no table beside it, the first table takes axis x from the player facing east.
		host.run("use 3 -1 3 up");
		host.run("face north");
		host.run("use 4 -1 3 up");
		// The table at x 4 touches the one at x 3 and copies its x axis, even though the player
		// now faces north. The one at x 6 has no table beside it and takes z from the player.
		host.run("use 6 -1 3 up");
		BlockState table = at(host, 3, 0, 3);
		assertEquals("bleachcraft:las_noches_v3_council_table[axis=x,east=true,north=false,south=false,west=false]", table.toString());
		assertTrue(at(host, 4, 0, 3).toString().contains("[axis=x,"));
		assertTrue(at(host, 6, 0, 3).toString().contains("[axis=z,"));
		var boxes = table.getShape(host.level, new BlockPos(3, 0, 3)).toAabbs();
		assertEquals(4, boxes.size());
		// No box both starts at x 0.875 or more and ends below y 1, so the joined east end has
		// nothing under the top in that strip.
		assertTrue(boxes.stream().noneMatch(b -> b.minX >= 0.875 && b.maxY < 1));
		// Rotating clockwise turns axis x into z and the east connection into south.
		assertEquals("bleachcraft:las_noches_v3_council_table[axis=z,east=false,north=false,south=true,west=false]", table.rotate(Rotation.CLOCKWISE_90).toString());
	}
}
