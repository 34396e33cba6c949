/*
 * Drives travel through the mod's portal by moving entities on a server built by Main.start, with
 * a portal built along X at (10, -60, 10) in the overworld. Entering its interior sends an entity
 * to RegDim.FLAT_LEVEL, where a new frame and portal are built near the same x and z and shifted
 * when the arrival column holds water. The player's persistent data gets a touch flag and a
 * cooldown, and the way back only works once server ticks have used that cooldown up. An entity
 * with a vehicle stays where it is.
 */
package org.melmedex.dews_mining_dimension.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;
import org.melmedex.dews_mining_dimension.registry.RegDim;

class PortalTravelTest {
    private Main host;
    private ServerLevel overworld, flat;

    @BeforeEach
    void start() throws Exception {
        host = Main.start(Dist.CLIENT);
        overworld = host.server.m_129880_(Level.f_46428_);
        flat = host.server.m_129880_(RegDim.FLAT_LEVEL);
        PortalBlock.buildPortal(overworld, new BlockPos(10, -60, 10), Direction.Axis.X);
    }

    /**
     * x and z must match exactly, while y gets a 1e-9 tolerance because values such as 66.1 and
     * -58.9 are not exact in double arithmetic.
     */
    private static void assertAt(Entity entity, double x, double y, double z) {
        assertEquals(x, entity.x);
        assertEquals(y, entity.y, 1e-9);
        assertEquals(z, entity.z);
    }

    @Test
    void playerTravelsToANewPortalInTheFlatDimensionAndBackIntoTheSamePortal() {
        Entity player = host.player;
        // (11.5, -59, 10.5) lies in column 1 of the frame at x 10, one block above its bottom row
        // at y -60, so inside the portal.
        player.move(11.5, -59, 10.5);
        assertSame(flat, player.level);
        // The player arrives at (12.5, 66.1, 10.5), inside the new portal block at (12, 66, 10),
        // above the new frame's bottom brick at (11, 65, 10), which rests on Blocks.f_50440_ at y
        // 64.
        assertAt(player, 12.5, 66.1, 10.5);
        assertTrue(flat.m_8055_(new BlockPos(11, 65, 10)).m_60713_(RegBlocks.FRAME.get()));
        assertTrue(flat.m_8055_(new BlockPos(11, 64, 10)).m_60713_(Blocks.f_50440_));
        assertTrue(flat.m_8055_(new BlockPos(12, 66, 10)).m_60713_(RegBlocks.PORTAL.get()));
        assertTrue(player.getPersistentData().m_128471_("MiningDimPortalTouching"));
        // The cooldown is stored as the flat level's game time plus 100 ticks.
        assertEquals(flat.m_46467_() + 100, player.getPersistentData().m_128454_("MiningDimCooldown"));

        // Repeated moves around the arrival portal while the cooldown runs must keep the player in
        // the flat level.
        player.move(12.5, 66.1, 10.5);
        player.move(12.5, 66.1, 10.1);
        player.move(12.5, 66.1, 10.5);
        assertSame(flat, player.level);

        // 100 server ticks use up the 100-tick cooldown, after which the same move sends the
        // player back.
        for (int tick = 0; tick < 100; tick++) host.server.tick();
        player.move(12.5, 66.1, 10.5);
        assertSame(overworld, player.level);
        // The player returns into the original portal; (12, -55, 10), one above the original
        // frame's top row at y -56, is asserted with m_46859_.
        assertAt(player, 11.5, -58.9, 10.5);
        assertTrue(overworld.m_46859_(new BlockPos(12, -55, 10)));
    }

    @Test
    void passengersStayWhileOtherEntitiesTravel() {
        // The rider has host.player as its vehicle, so moving it into the portal must leave it in
        // the overworld.
        Entity rider = new Entity(overworld, 0.6f, 1.8f);
        rider.vehicle = host.player;
        rider.move(11.5, -59, 10.5);
        assertSame(overworld, rider.level);

        Entity mob = new Entity(overworld, 0.9f, 0.9f);
        // A mob without a vehicle travels and lands where the player would.
        mob.move(11.5, -59, 10.5);
        assertSame(flat, mob.level);
        assertAt(mob, 12.5, 66.1, 10.5);
    }

    @Test
    void unsafeArrivalColumnMovesTheNewPortalAndBlocksAroundItsCornerAreCleared() {
        // Water goes where the new frame's bottom brick would be, and stone at (9, 65, 8); the
        // player then lands one block lower in both x and z (11.5, 9.5 instead of 12.5, 10.5), the
        // brick moves to (10, 65, 9), and the stone one step further along that diagonal is
        // expected gone.
        flat.m_7731_(new BlockPos(11, 65, 10), Blocks.WATER.m_49966_(), 3);
        flat.m_7731_(new BlockPos(9, 65, 8), Blocks.STONE.m_49966_(), 3);
        host.player.move(11.5, -59, 10.5);
        assertAt(host.player, 11.5, 66.1, 9.5);
        assertTrue(flat.m_8055_(new BlockPos(10, 65, 9)).m_60713_(RegBlocks.FRAME.get()));
        assertTrue(flat.m_46859_(new BlockPos(9, 65, 8)));
    }

    @Test
    void aPortalBuiltFarFromAnUnsafeArrivalColumnIsReusedOnTheNextTrip() {
        // Water covers y 65 over a 35 by 35 square, x -6 to 28 and z -7 to 27; the expected
        // arrival at z -7.5 lies in block z -8, just past that square's edge.
        for (int dx = -17; dx <= 17; dx++)
            for (int dz = -17; dz <= 17; dz++) flat.m_7731_(new BlockPos(11 + dx, 65, 10 + dz), Blocks.WATER.m_49966_(), 3);
        Entity first = new Entity(overworld, 0.9f, 0.9f), second = new Entity(overworld, 0.9f, 0.9f);
        first.move(11.5, -59, 10.5);
        second.move(11.5, -59, 10.5);
        // The second entity must end at exactly the first one's spot, so it reuses the portal
        // built for the first.
        assertSame(flat, second.level);
        assertAt(first, -5.5, 66.1, -7.5);
        assertAt(second, -5.5, 66.1, -7.5);
    }
}
