/*
 * Implements a coop cell block whose horizontally adjacent copies join into one network, found by
 * a breadth-first search each time it is needed. Four boolean state properties record which sides
 * touch another cell, and the outline and collision shapes leave out the wall on each of those
 * sides. The static per-UUID maps drive a rest, pick a target and walk cycle that keeps chickens
 * moving between cells. Each cell's block entity holds one chicken assignment, seeds and stored
 * produce, and the use and break handlers reconcile those assignments against the adult chickens
 * actually inside before acting.
 */
package com.fendafen;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_10;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ChickenCoopBlock extends class_2248 implements class_2343 {
	/**
	 * Each property is true when the horizontal neighbour on that side is also a coop cell;
	 * getShape reads them to decide which walls to drop.
	 */
	public static final class_2746 NORTH = class_2746.method_11825("north");
	public static final class_2746 SOUTH = class_2746.method_11825("south");
	public static final class_2746 EAST = class_2746.method_11825("east");
	public static final class_2746 WEST = class_2746.method_11825("west");

	/**
	 * Coordinates are in sixteenths of a block, so the floor is one sixteenth thick and its top
	 * sits at y + 0.0625, the height the chicken code treats as the floor.
	 */
	private static final class_265 FLOOR = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);
	private static final class_265 NORTH_WALL = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 1.0);
	private static final class_265 SOUTH_WALL = class_2248.method_9541(0.0, 0.0, 15.0, 16.0, 16.0, 16.0);
	private static final class_265 EAST_WALL = class_2248.method_9541(15.0, 0.0, 0.0, 16.0, 16.0, 16.0);
	private static final class_265 WEST_WALL = class_2248.method_9541(0.0, 0.0, 0.0, 1.0, 16.0, 16.0);
	private static final class_265 CEILING = class_2248.method_9541(0.0, 15.0, 0.0, 16.0, 16.0, 16.0);
	/**
	 * Movement state for each chicken, shared by every coop and keyed by entity UUID: last seen
	 * position, count of consecutive near-still calls, current walk target, and the world time
	 * until which the chicken rests. gentlyKeepChickenInside removes all four entries once the
	 * chicken stands outside a coop.
	 */
	private static final Map<UUID, class_243> LAST_CHICKEN_POSITIONS = new ConcurrentHashMap<>();
	private static final Map<UUID, Integer> STUCK_TICKS = new ConcurrentHashMap<>();
	private static final Map<UUID, class_243> CHICKEN_TARGETS = new ConcurrentHashMap<>();
	private static final Map<UUID, Long> CHICKEN_REST_UNTIL = new ConcurrentHashMap<>();

	public ChickenCoopBlock(class_4970.class_2251 settings) {
		super(settings);
		// All four sides start unconnected; placement and neighbour updates set the real values.
		this.method_9590(this.method_9595()
				.method_11664().method_11657(NORTH, false).method_11657(SOUTH, false).method_11657(EAST, false)
				.method_11657(WEST, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(NORTH, SOUTH, EAST, WEST);
	}

	/**
	 * Evaluates the blocks around the placed piece and stores the connections as
	 * booleans in the state.
	 */
	@Override
	@Nullable
	public class_2680 method_9605(class_1750 ctx) {
		class_2338 blockPos = ctx.method_8037();
		class_1922 blockView = ctx.method_8045();
		return this.method_9564()
				.method_11657(NORTH, isCoop(blockView, blockPos.method_10095()))
				.method_11657(SOUTH, isCoop(blockView, blockPos.method_10072()))
				.method_11657(EAST, isCoop(blockView, blockPos.method_10078()))
				.method_11657(WEST, isCoop(blockView, blockPos.method_10067()));
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
			class_1936 world, class_2338 pos, class_2338 neighborPos) {
		// Up and down map to null, so the state comes back unchanged; a horizontal side becomes
		// true only when the neighbour's state belongs to this same block.
		class_2746 property = propertyFor(direction);
		return property == null ? state
				: state.method_11657(property, neighborState.method_27852(this));
	}

	private static class_2746 propertyFor(class_2350 direction) {
		switch (direction) {
			case field_11043:
				return NORTH;
			case field_11035:
				return SOUTH;
			case field_11034:
				return EAST;
			case field_11039:
				return WEST;
			default:
				return null;
		}
	}

	private static boolean isCoop(class_1922 world, class_2338 pos) {
		return world.method_8320(pos).method_26204() instanceof ChickenCoopBlock;
	}

	/**
	 * Floor and ceiling are always present, and a wall is added only on an unconnected side, so
	 * joined cells form one open room. Example: NORTH true and the rest false gives floor, ceiling
	 * and the south, east and west walls.
	 */
	private static class_265 getShape(class_2680 state) {
		class_265 shape = class_259.method_1084(FLOOR, CEILING);
		if (!state.method_11654(NORTH)) {
			shape = class_259.method_1084(shape, NORTH_WALL);
		}

		if (!state.method_11654(SOUTH)) {
			shape = class_259.method_1084(shape, SOUTH_WALL);
		}

		if (!state.method_11654(EAST)) {
			shape = class_259.method_1084(shape, EAST_WALL);
		}

		if (!state.method_11654(WEST)) {
			shape = class_259.method_1084(shape, WEST_WALL);
		}

		return shape;
	}

	/**
	 * Reads the four neighbours from the world rather than trusting the stored properties, so the
	 * shapes follow the blocks that are actually there.
	 */
	private static class_2680 resolveConnections(class_2680 state, class_1922 world, class_2338 pos) {
		return state.method_11657(NORTH,
				isCoop(world, pos.method_10095()))
				.method_11657(SOUTH, isCoop(world, pos.method_10072()))
				.method_11657(EAST, isCoop(world, pos.method_10078()))
				.method_11657(WEST, isCoop(world, pos.method_10067()));
	}

	/**
	 * Keeps a chicken on the coop floor and, on the server, steps it through its rest and walk
	 * cycle. It returns at the first case that applies: not in a coop, client side, single-cell
	 * network, first observation, resting, no target yet, arrived.
	 */
	public static void gentlyKeepChickenInside(class_1428 chicken) {
		class_1937 world = chicken.method_37908();
		class_2338 pos = chicken.method_24515();
		UUID uuid = chicken.method_5667();
		// Leaving the coop clears every tracking entry, so re-entering starts a fresh cycle.
		if (!(world.method_8320(pos).method_26204() instanceof ChickenCoopBlock)) {
			LAST_CHICKEN_POSITIONS.remove(uuid);
			STUCK_TICKS.remove(uuid);
			CHICKEN_TARGETS.remove(uuid);
			CHICKEN_REST_UNTIL.remove(uuid);
			return;
		}

		// Grounding happens on both sides, before the client returns early.
		keepChickenGrounded(chicken, pos);

		if (world.method_8608()) {
			return;
		}

		// A lone cell leaves no room to walk, so all targets and timers are dropped and the
		// chicken is held still near the centre.
		if (getConnectedCoops(world, pos).size() == 1) {
			CHICKEN_TARGETS.remove(uuid);
			CHICKEN_REST_UNTIL.remove(uuid);
			STUCK_TICKS.remove(uuid);
			chicken.method_5942().method_6340();
			chicken.method_18799(class_243.field_1353);
			chicken.field_6007 = true;
			chicken.method_6100(false);
			chicken.method_24830(true);
			double centerX = pos.method_10263() + 0.5;
			double centerZ = pos.method_10260() + 0.5;
			// Snaps only beyond 0.18 blocks on either axis: a chicken at x + 0.6 is 0.1 off and
			// stays put, one at x + 0.8 is 0.3 off and is moved to the centre.
			if (Math.abs(chicken.method_23317() - centerX) > 0.18 || Math.abs(chicken.method_23321() - centerZ) > 0.18) {
				chicken.method_5814(centerX, pos.method_10264() + 0.0625, centerZ);
			}
			return;
		}

		long now = world.method_8510();
		class_243 currentPosition = chicken.method_19538();
		// put returns the previous entry, so the first call only records a position and movement
		// is judged from the next call on.
		class_243 previousPosition = LAST_CHICKEN_POSITIONS.put(uuid, currentPosition);
		if (previousPosition == null) {
			return;
		}

		long restUntil = CHICKEN_REST_UNTIL.getOrDefault(uuid, 0L);
		// While resting, the chicken is kept stopped with zero velocity on every call.
		if (now < restUntil) {
			chicken.method_5942().method_6340();
			chicken.method_18799(class_243.field_1353);
			chicken.field_6007 = true;
			return;
		}
		CHICKEN_REST_UNTIL.remove(uuid);

		class_243 target = CHICKEN_TARGETS.get(uuid);
		// With no target a new one is chosen and the walk starts; if none can be chosen the
		// chicken rests again.
		if (target == null) {
			target = chooseChickenTarget(world, pos, chicken);
			if (target == null) {
				beginChickenRest(chicken, uuid, now);
				return;
			}
			CHICKEN_TARGETS.put(uuid, target);
			STUCK_TICKS.put(uuid, 0);
			// The last argument is the speed passed to the navigation call; STUCK_TICKS is reset
			// so the new walk starts with a clean count.
			chicken.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, 0.55);
			return;
		}

		// 0.0324 is 0.18 squared, so the chicken counts as arrived within 0.18 blocks of the
		// target and then rests.
		if (currentPosition.method_1025(target) < 0.0324) {
			beginChickenRest(chicken, uuid, now);
			return;
		}

		// 0.00025 is a squared distance, about 0.016 blocks moved since the previous call; any
		// larger move resets the count to zero.
		boolean barelyMoved = currentPosition.method_1025(previousPosition) < 0.00025;
		int stuckTicks = barelyMoved ? STUCK_TICKS.getOrDefault(uuid, 0) + 1 : 0;
		STUCK_TICKS.put(uuid, stuckTicks);

		// After 20 consecutive near-still calls the target is dropped and the navigation stopped,
		// so the next call picks a new target.
		if (stuckTicks >= 20) {
			CHICKEN_TARGETS.remove(uuid);
			STUCK_TICKS.put(uuid, 0);
			chicken.method_5942().method_6340();
		}
	}

	/**
	 * Acts only when the feet are between 0.04 below and 0.9 above the floor top. Example: a
	 * chicken in a cell at y 64 standing at 64.3 is 0.2375 above 64.0625, so it is moved down to
	 * the floor.
	 */
	private static void keepChickenGrounded(class_1428 chicken, class_2338 pos) {
		double floorY = pos.method_10264() + 0.0625;
		double distanceFromFloor = chicken.method_23318() - floorY;
		if (distanceFromFloor < -0.04 || distanceFromFloor >= 0.9) {
			return;
		}
		if (Math.abs(distanceFromFloor) > 0.01) {
			chicken.method_5814(chicken.method_23317(), floorY, chicken.method_23321());
		}
		chicken.method_24830(true);
		chicken.method_6100(false);
		class_243 velocity = chicken.method_18798();
		// Vertical velocity is zeroed and the velocity flag set only when there is vertical motion
		// to cancel.
		if (velocity.field_1351 != 0.0) {
			chicken.method_18800(velocity.field_1352, 0.0, velocity.field_1350);
			chicken.field_6007 = true;
		}
	}

	/**
	 * Stops the chicken, releases its target so other chickens may use that spot, and rests it for
	 * 100 plus a random 0 to 100 ticks, that is 100 to 200 ticks.
	 */
	private static void beginChickenRest(class_1428 chicken, UUID uuid, long now) {
		chicken.method_5942().method_6340();
		chicken.method_18799(class_243.field_1353);
		chicken.field_6007 = true;
		chicken.method_6100(false);
		CHICKEN_TARGETS.remove(uuid);
		STUCK_TICKS.put(uuid, 0);
		CHICKEN_REST_UNTIL.put(uuid, now + 100L + chicken.method_6051().method_43048(101));
	}

	/**
	 * Picks a random open spot inside one of the connected cells. If every random
	 * candidate is reserved or crowded, the chicken heads to the centre of its
	 * assigned home cell instead.
	 */
	private static class_243 chooseChickenTarget(class_1937 world, class_2338 origin, class_1428 chicken) {
		List<class_2338> connected = getConnectedCoops(world, origin);
		UUID uuid = chicken.method_5667();
		class_2338 home = findAssignedHome(world, connected, uuid);
		List<class_1428> chickens = getChickensInNetwork(world, connected);
		// Up to 16 tries. Each candidate lies in the middle half of a random cell, from x + 0.25
		// to x + 0.75 and likewise on z, at 0.08 above the block's base.
		for (int attempt = 0; attempt < 16; attempt++) {
			class_2338 cell = connected.get(world.field_9229.method_43048(connected.size()));
			class_243 candidate = new class_243(
					cell.method_10263() + 0.25 + world.field_9229.method_43058() * 0.5,
					cell.method_10264() + 0.08,
					cell.method_10260() + 0.25 + world.field_9229.method_43058() * 0.5);

			if (isTargetReserved(candidate, uuid)) {
				continue;
			}

			boolean crowded = false;
			for (class_1428 other : chickens) {
				// 0.16 is 0.4 squared, so a spot within 0.4 blocks of another chicken counts as
				// crowded.
				if (!other.method_5667().equals(uuid) && other.method_19538().method_1025(candidate) < 0.16) {
					crowded = true;
					break;
				}
			}
			if (!crowded) {
				return candidate;
			}
		}
		// The fallback centre is returned without checking reservations or crowding.
		return new class_243(home.method_10263() + 0.5, home.method_10264() + 0.08, home.method_10260() + 0.5);
	}

	private static boolean isTargetReserved(class_243 candidate, UUID self) {
		for (Map.Entry<UUID, class_243> entry : CHICKEN_TARGETS.entrySet()) {
			// Compares against every chicken's current target across all networks, skipping this
			// chicken's own entry; the same 0.4 block radius applies.
			if (!entry.getKey().equals(self) && entry.getValue().method_1025(candidate) < 0.16) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first cell whose block entity records this UUID, otherwise the first search
	 * result, which is the origin cell when that cell is a coop.
	 */
	private static class_2338 findAssignedHome(class_1937 world, List<class_2338> connected, UUID uuid) {
		for (class_2338 position : connected) {
			if (world.method_8321(position) instanceof ChickenCoopBlockEntity coop
					&& uuid.equals(coop.getChickenUuid())) {
				return position;
			}
		}
		return connected.get(0);
	}

	@Override
	public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
		// Pathfinding may pass through only for the one navigation type field_50; every other type
		// is refused.
		return type == class_10.field_50;
	}

	// Each cell has a block entity that records its assigned chicken.
	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ChickenCoopBlockEntity(pos, state);
	}

	/**
	 * Outline and collision shapes share one computation, so what is drawn matches what blocks
	 * movement.
	 */
	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return getShape(resolveConnections(state, world, pos));
	}

	@Override
	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return getShape(resolveConnections(state, world, pos));
	}

	@Override
	public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		// The broken block is still present here, so the search includes it and the chickens
		// standing in it are collected too.
		List<class_2338> oldNetwork = getConnectedCoops(world, pos);
		List<class_1428> chickens = getChickensInNetwork(world, oldNetwork);

		List<class_2338> remainingPositions = new ArrayList<>(oldNetwork);
		remainingPositions.remove(pos);
		List<ChickenCoopBlockEntity> remainingCoops = getCoopEntities(world, remainingPositions);

		// Unleash every chicken of the network before the remaining cells are
		// reassigned; chickens without a remaining cell are released beside the
		// old block.
		for (class_1428 chicken : chickens) {
			if (chicken.method_5934()) {
				chicken.method_5932(true, false);
			}
		}

		// After reconciling, each kept chicken that stands outside every remaining cell is moved
		// to the centre of its assigned cell.
		reconcileNetwork(remainingCoops, chickens);
		Set<UUID> keptIds = new HashSet<>();
		for (ChickenCoopBlockEntity coop : remainingCoops) {
			if (coop.getChickenUuid() == null) {
				continue;
			}

			keptIds.add(coop.getChickenUuid());
			class_1428 chicken = findChicken(chickens, coop.getChickenUuid());
			if (chicken != null && !remainingPositions.contains(chicken.method_24515())) {
				class_2338 target = coop.method_11016();
				chicken.method_5814(target.method_10263() + 0.5, target.method_10264() + 0.1,
						target.method_10260() + 0.5);
				chicken.method_18799(class_243.field_1353);
				chicken.field_6007 = true;
			}
		}

		// Chickens with no assignment left all go to the same spot beside the broken block; with
		// no hit face the search begins with north.
		for (class_1428 chicken : chickens) {
			if (!keptIds.contains(chicken.method_5667())) {
				chicken.method_33574(findReleasePosition(world, pos, null));
				chicken.method_18799(class_243.field_1353);
				chicken.field_6007 = true;
			}
		}

		super.method_9576(world, pos, state, player);
	}

	/**
	 * Server only. Clears every cell in the chicken's network that records this chicken, not just
	 * the first, and returns whether any was cleared; a chicken outside a coop gives false.
	 */
	public static boolean clearChickenAssignment(class_1428 chicken) {
		class_1937 world = chicken.method_37908();
		if (world.method_8608()) {
			return false;
		}

		class_2338 origin = chicken.method_24515();
		if (!isCoop(world, origin)) {
			return false;
		}

		boolean removed = false;
		for (class_2338 position : getConnectedCoops(world, origin)) {
			if (world.method_8321(position) instanceof ChickenCoopBlockEntity coop
					&& chicken.method_5667().equals(coop.getChickenUuid())) {
				coop.clearChicken();
				removed = true;
			}
		}
		return removed;
	}

	/**
	 * Breadth-first search through every horizontally touching coop; this lets a
	 * whole network share chickens and storage even though each cube has its own
	 * block entity.
	 */
	private static List<class_2338> getConnectedCoops(class_1937 world, class_2338 origin) {
		List<class_2338> connected = new ArrayList<>();
		Set<class_2338> visited = new HashSet<>();
		ArrayDeque<class_2338> pending = new ArrayDeque<>();
		pending.add(origin.method_10062());

		while (!pending.isEmpty()) {
			class_2338 current = pending.removeFirst();
			// The visited check comes first, so a non-coop position is tested once and never
			// expanded; coop cells queue their four horizontal neighbours.
			if (!visited.add(current) || !isCoop(world, current)) {
				continue;
			}

			connected.add(current);
			pending.add(current.method_10095());
			pending.add(current.method_10072());
			pending.add(current.method_10078());
			pending.add(current.method_10067());
		}

		return connected;
	}

	private List<ChickenCoopBlockEntity> getCoopEntities(class_1937 world, List<class_2338> positions) {
		List<ChickenCoopBlockEntity> coops = new ArrayList<>();
		for (class_2338 position : positions) {
			if (world.method_8321(position) instanceof ChickenCoopBlockEntity coop) {
				coops.add(coop);
			}
		}
		return coops;
	}

	/**
	 * The full one-block cube of the cell, used as the area to search for chickens.
	 */
	private static class_238 getCoopBox(class_2338 pos) {
		return new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1,
				pos.method_10264() + 1, pos.method_10260() + 1);
	}

	// Collects the adult chickens inside any cell of the network, each counted
	// once even if it overlaps several cells.
	private static List<class_1428> getChickensInNetwork(class_1937 world, List<class_2338> coops) {
		// The filter excludes entities for which method_6109 is true; knownIds keeps a chicken
		// standing over two cells from being listed twice.
		List<class_1428> chickens = new ArrayList<>();
		Set<UUID> knownIds = new HashSet<>();
		for (class_2338 coop : coops) {
			for (class_1428 chicken : world.method_8390(class_1428.class, getCoopBox(coop),
					c -> !c.method_6109())) {
				if (knownIds.add(chicken.method_5667())) {
					chickens.add(chicken);
				}
			}
		}
		return chickens;
	}

	// Clears assignments whose chicken is no longer present and assigns the
	// unassigned chickens to empty cells.
	private void reconcileNetwork(List<ChickenCoopBlockEntity> coops, List<class_1428> chickens) {
		// An assignment is kept only when its chicken is in the given list.
		Set<UUID> liveIds = new HashSet<>();
		for (class_1428 chicken : chickens) {
			liveIds.add(chicken.method_5667());
		}

		Set<UUID> assignedIds = new HashSet<>();
		for (ChickenCoopBlockEntity coop : coops) {
			UUID uuid = coop.getChickenUuid();
			if (uuid != null && liveIds.contains(uuid)) {
				assignedIds.add(uuid);
				continue;
			}
			// Empty cells are skipped; cells naming an absent chicken or flagged with a legacy
			// chicken are cleared.
			if (uuid == null && !coop.hasLegacyChicken()) {
				continue;
			}
			coop.clearChicken();
		}

		for (class_1428 chicken : chickens) {
			if (assignedIds.contains(chicken.method_5667())) {
				continue;
			}

			// Chickens take empty cells in list order; once no cell is empty the loop stops and
			// the rest stay unassigned.
			ChickenCoopBlockEntity emptyCoop = findEmptyCoop(coops);
			if (emptyCoop == null) {
				break;
			}
			emptyCoop.assignChicken(chicken.method_5667());
			assignedIds.add(chicken.method_5667());
		}
	}

	private ChickenCoopBlockEntity findEmptyCoop(List<ChickenCoopBlockEntity> coops) {
		for (ChickenCoopBlockEntity coop : coops) {
			if (!coop.hasChicken()) {
				return coop;
			}
		}
		return null;
	}

	// Production is shared across the network. Every assigned chicken occupies its
	// own cell, but all of them draw from the same seed pool to start producing.
	private void advanceProduction(List<ChickenCoopBlockEntity> coops) {
		// The first pass starts production; the second emits what is due. Example: two chickens
		// and three seeds start egg A, feather A and egg B, and feather B waits for another seed.
		for (ChickenCoopBlockEntity coop : coops) {
			// Because && short-circuits, a seed is consumed only when that cell actually needs to
			// start.
			if (coop.hasChicken() && !coop.hasStoredEgg() && !coop.isEggProductionStarted()
					&& consumeNetworkSeed(coops)) {
				coop.beginEggProduction();
			}
			if (coop.hasChicken() && !coop.hasStoredFeather() && !coop.isFeatherProductionStarted()
					&& consumeNetworkSeed(coops)) {
				coop.beginFeatherProduction();
			}
		}
		for (ChickenCoopBlockEntity coop : coops) {
			if (coop.isEggDue()) {
				coop.produceEgg();
			}
			if (coop.isFeatherDue()) {
				coop.produceFeather();
			}
		}
	}

	/**
	 * Takes one seed from the first cell in list order that can give one; false means the network
	 * has none.
	 */
	private boolean consumeNetworkSeed(List<ChickenCoopBlockEntity> coops) {
		for (ChickenCoopBlockEntity coop : coops) {
			if (coop.consumeFeedSeed()) {
				return true;
			}
		}
		return false;
	}

	private int countAssigned(List<ChickenCoopBlockEntity> coops) {
		int count = 0;
		for (ChickenCoopBlockEntity coop : coops) {
			if (coop.hasChicken()) {
				count++;
			}
		}
		return count;
	}

	private int countStoredEggs(List<ChickenCoopBlockEntity> coops) {
		int count = 0;
		for (ChickenCoopBlockEntity coop : coops) {
			if (coop.hasStoredEgg()) {
				count++;
			}
		}
		return count;
	}

	private int countStoredFeathers(List<ChickenCoopBlockEntity> coops) {
		int count = 0;
		for (ChickenCoopBlockEntity coop : coops) {
			if (coop.hasStoredFeather()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Seeds are summed over every cell, since any cell's seeds can start production anywhere in
	 * the network.
	 */
	private int countSeeds(List<ChickenCoopBlockEntity> coops) {
		int count = 0;
		for (ChickenCoopBlockEntity coop : coops) {
			count += coop.getFeedSeeds();
		}
		return count;
	}

	private boolean isSeed(class_1799 stack) {
		return stack.method_31574(class_1802.field_8317) || stack.method_31574(class_1802.field_8309)
				|| stack.method_31574(class_1802.field_8188) || stack.method_31574(class_1802.field_8706)
				|| stack.method_31574(class_1802.field_42711);
	}

	private class_1428 findChicken(List<class_1428> chickens, UUID uuid) {
		for (class_1428 chicken : chickens) {
			if (chicken.method_5667().equals(uuid)) {
				return chicken;
			}
		}
		return null;
	}

	private class_243 findReleasePosition(class_1937 world, class_2338 pos, class_3965 hit) {
		List<class_2350> directions = new ArrayList<>();
		if (hit != null) {
			directions.add(hit.method_17780());
		}
		directions.add(class_2350.field_11043);
		directions.add(class_2350.field_11035);
		directions.add(class_2350.field_11034);
		directions.add(class_2350.field_11039);
		directions.add(class_2350.field_11036);

		for (class_2350 direction : directions) {
			class_2338 candidate = pos.method_10093(direction);
			if (isSafeReleaseSpot(world, candidate)) {
				return new class_243(candidate.method_10263() + 0.5, candidate.method_10264() + 0.1,
						candidate.method_10260() + 0.5);
			}

			class_2338 above = candidate.method_10084();
			if (isSafeReleaseSpot(world, above)) {
				return new class_243(above.method_10263() + 0.5, above.method_10264() + 0.1,
						above.method_10260() + 0.5);
			}
		}

		return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5);
	}

	private boolean isSafeReleaseSpot(class_1937 world, class_2338 pos) {
		if (!world.method_8320(pos).method_26194(world, pos, class_3726.method_16194()).method_1110()) {
			return false;
		}
		return !world.method_8320(pos.method_10074())
				.method_26194(world, pos.method_10074(), class_3726.method_16194()).method_1110();
	}

	/**
	 * Returns none with no chickens and ready when every chicken has produce stored; otherwise it
	 * reports the longest time among started cells. Need seeds is shown only when some cell is
	 * waiting and the network has no seeds.
	 */
	private class_2561 formatNetworkProgress(List<ChickenCoopBlockEntity> coops, boolean egg, int stored, int animals,
			int seeds) {
		if (animals == 0) {
			return ModText.progress("none").method_27692(class_124.field_1080);
		}
		if (stored >= animals) {
			return ModText.progress("ready").method_27692(class_124.field_1060);
		}

		int longestRemaining = 0;
		boolean waitingForSeed = false;
		for (ChickenCoopBlockEntity coop : coops) {
			if (!coop.hasChicken() || (egg ? coop.hasStoredEgg() : coop.hasStoredFeather())) {
				continue;
			}
			boolean started = egg ? coop.isEggProductionStarted() : coop.isFeatherProductionStarted();
			if (!started) {
				waitingForSeed = true;
				continue;
			}
			int remaining = egg ? coop.getEggSecondsRemaining() : coop.getFeatherSecondsRemaining();
			longestRemaining = Math.max(longestRemaining, remaining);
		}

		// Example: one cell waiting and zero seeds gives need seeds, while the same wait with 2
		// seeds shows the time of the started cells, or 00:00 if none has started.
		if (waitingForSeed && seeds == 0) {
			return ModText.progress("need_seeds").method_27692(class_124.field_1061);
		}
		return ModText.progress("full_in", formatDuration(longestRemaining)).method_27692(class_124.field_1054);
	}

	/**
	 * Minutes are not capped at an hour: 125 gives "02:05" and 3600 gives "60:00".
	 */
	private String formatDuration(int seconds) {
		int mins = seconds / 60;
		int secs = seconds % 60;
		return String.format("%02d:%02d", mins, secs);
	}

	/**
	 * Acts on the first assigned cell only. The assignment is cleared even if its chicken is not
	 * found, and the loop then moves on; it returns true after one chicken is unleashed and moved
	 * out.
	 */
	private boolean removeChickenFromNetwork(class_1937 world, class_2338 pos, class_1657 player, class_3965 hit,
			List<ChickenCoopBlockEntity> coops, List<class_1428> chickens) {
		for (ChickenCoopBlockEntity coop : coops) {
			if (!coop.hasChicken()) {
				continue;
			}

			class_1428 chicken = findChicken(chickens, coop.getChickenUuid());
			coop.clearChicken();
			if (chicken == null) {
				continue;
			}

			if (chicken.method_5934()) {
				chicken.method_5932(true, false);
			}
			chicken.method_33574(findReleasePosition(world, pos, hit));
			chicken.method_18799(class_243.field_1353);
			player.method_7353(ModText.message("chicken_removed").method_27692(class_124.field_1054), true);
			return true;
		}
		return false;
	}

	private void sendStatus(class_1657 player, List<ChickenCoopBlockEntity> coops, int capacity, int animals,
			int eggs, int feathers, int seeds) {
		// The line reads chickens over capacity, eggs with egg progress, feathers with feather
		// progress, then seeds, which are green when any are present and red otherwise.
		class_2561 status = class_2561.method_43473()
				.method_10852(ModText.status("chickens", animals, capacity).method_27692(class_124.field_1065)).method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1068))
				.method_10852(ModText.status("eggs", eggs, animals).method_27692(class_124.field_1065)).method_10852(class_2561.method_43470(" ").method_27692(class_124.field_1068))
				.method_10852(formatNetworkProgress(coops, true, eggs, animals, seeds)).method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1068))
				.method_10852(ModText.status("feathers", feathers, animals).method_27692(class_124.field_1065)).method_10852(class_2561.method_43470(" ")
						.method_27692(class_124.field_1068))
				.method_10852(formatNetworkProgress(coops, false, feathers, animals, seeds)).method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1068))
				.method_10852(ModText.status("seeds", seeds).method_27692(seeds > 0 ? class_124.field_1060 : class_124.field_1061));
		player.method_7353(status, true);
	}

	/**
	 * Fills the held egg stack up to its maximum first and gives the rest as a new stack. Example:
	 * holding 14 with a maximum of 16 and collecting 5 puts 2 in hand and gives 3.
	 */
	private void giveEggsToPlayer(class_1657 player, class_1799 heldItem, int amount) {
		if (amount <= 0) {
			return;
		}

		if (heldItem.method_31574(class_1802.field_8803)) {
			int roomInHand = heldItem.method_7914() - heldItem.method_7947();
			int toHand = Math.min(amount, roomInHand);
			if (toHand > 0) {
				heldItem.method_7933(toHand);
				amount -= toHand;
			}
		}

		if (amount > 0) {
			player.method_7270(new class_1799(class_1802.field_8803, amount));
		}
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
			class_1268 hand, class_3965 hit) {
		// The client returns at once; all changes are made on the server.
		if (world.method_8608()) {
			return class_1269.field_5812;
		}

		List<class_2338> connectedPositions = getConnectedCoops(world, pos);
		List<ChickenCoopBlockEntity> coops = getCoopEntities(world, connectedPositions);
		if (coops.isEmpty()) {
			return class_1269.field_5811;
		}
		List<class_1428> chickens = getChickensInNetwork(world, connectedPositions);
		// Reconciling before any branch makes the later counts and empty-cell lookups match the
		// chickens actually present.
		reconcileNetwork(coops, chickens);
		chickens = getChickensInNetwork(world, connectedPositions);
		ModConfig config = ModConfig.get();
		class_1799 heldItem = player.method_6047();

		// Sneak-use removes an assigned bird and releases it outside the network.
		if (player.method_5715() && removeChickenFromNetwork(world, pos, player, hit, coops, chickens)) {
			return class_1269.field_5812;
		}

		// A captured chicken is spawned into the first empty cell and assigned to
		// it; the shared production is then advanced.
		if (!player.method_5715() && heldItem.method_31574(ModItems.CAPTURED_CHICKEN)) {
			ChickenCoopBlockEntity emptyCoop = findEmptyCoop(coops);
			if (emptyCoop == null) {
				player.method_7353(ModText.message("no_room").method_27692(class_124.field_1061), true);
				return class_1269.field_5812;
			}

			// If creating the chicken returns null, the captured item is not used and the later
			// branches still run.
			class_1428 chicken = class_1299.field_6132.method_5883(world);
			if (chicken != null) {
				class_2338 target = emptyCoop.method_11016();
				chicken.method_5814(target.method_10263() + 0.5, target.method_10264() + 0.1,
						target.method_10260() + 0.5);
				world.method_8649(chicken);
				emptyCoop.assignChicken(chicken.method_5667());

				heldItem.method_7934(1);
				advanceProduction(coops);
				player.method_7353(ModText.message("chicken_added").method_27692(class_124.field_1060), true);
				return class_1269.field_5812;
			}
		}

		// Seeds always go into the first cell, though production may draw them from any cell.
		if (!player.method_5715() && isSeed(heldItem)) {
			coops.get(0).addFeedSeed();
			heldItem.method_7934(1);
			if (config.playSounds) {
				world.method_8396(null, pos, class_3417.field_14725.comp_349(), class_3419.field_15245,
						0.7F, 1.2F);
			}
			player.method_7353(ModText.message("seed_added").method_27692(class_124.field_1060), true);
			advanceProduction(coops);
			return class_1269.field_5812;
		}

		// This branch applies whatever is held and whether or not the player sneaks.
		class_1428 leashedChicken = getLeashedChickenNearPlayer(world, pos, player);
		if (leashedChicken != null) {
			ChickenCoopBlockEntity emptyCoop = findEmptyCoop(coops);
			if (emptyCoop == null) {
				player.method_7353(ModText.message("no_room").method_27692(class_124.field_1061), true);
				return class_1269.field_5812;
			}

			leashedChicken.method_5932(true, false);
			emptyCoop.assignChicken(leashedChicken.method_5667());
			class_2338 target = emptyCoop.method_11016();
			leashedChicken.method_5814(target.method_10263() + 0.5, target.method_10264() + 0.1,
					target.method_10260() + 0.5);
			leashedChicken.method_18799(class_243.field_1353);
			advanceProduction(coops);
			player.method_7353(ModText.message("chicken_added").method_27692(class_124.field_1060), true);
			return class_1269.field_5812;
		}

		// Every plain use advances production, so the counts below and the status line are
		// current.
		advanceProduction(coops);
		int animals = countAssigned(coops);
		int eggs = countStoredEggs(coops);
		int feathers = countStoredFeathers(coops);

		if (heldItem.method_31574(class_1802.field_8868) && config.enableFeatherShearing && feathers > 0) {
			// Shearing is limited by the durability left. Example: 3 stored feathers with 2 uses
			// left collects 2 feathers.
			int durabilityAvailable = heldItem.method_7936() - heldItem.method_7919();
			int toCollect = Math.min(feathers, durabilityAvailable);
			int collected = 0;
			for (ChickenCoopBlockEntity coop : coops) {
				if (collected >= toCollect) {
					break;
				}
				if (coop.hasStoredFeather()) {
					coop.collectFeather();
					collected++;
				}
			}
			if (collected > 0) {
				player.method_7270(new class_1799(class_1802.field_8153, collected));
				// Damage equals the number of feathers collected; the callback signals the
				// main-hand item breaking.
				heldItem.method_7956(collected, player, entity -> entity.method_20236(class_1268.field_5808));
				if (config.playSounds) {
					world.method_8396(null, pos, class_3417.field_14975, class_3419.field_15245, 1.0F, 1.2F);
				}
				player.method_7353(ModText.message("collected_feathers", collected).method_27692(class_124.field_1060), true);
				return class_1269.field_5812;
			}
		}

		// Eggs are collected from every cell at once, only by a non-sneaking player with an empty
		// hand or egg stack.
		if ((heldItem.method_7960() || heldItem.method_31574(class_1802.field_8803)) && !player.method_5715() && eggs > 0) {
			int collected = 0;
			for (ChickenCoopBlockEntity coop : coops) {
				if (coop.hasStoredEgg()) {
					coop.collectEgg();
					collected++;
				}
			}
			if (collected > 0) {
				giveEggsToPlayer(player, heldItem, collected);
				if (config.playSounds) {
					world.method_8396(null, pos, class_3417.field_15219, class_3419.field_15245, 1.0F, 1.0F);
				}
				player.method_7353(ModText.message("collected_eggs", collected).method_27692(class_124.field_1060), true);
				return class_1269.field_5812;
			}
		}

		// Capacity is the number of connected cells, one chicken each.
		sendStatus(player, coops, connectedPositions.size(), animals, eggs, feathers, countSeeds(coops));
		return class_1269.field_5812;
	}

	/**
	 * Searches the block's box grown by 2.5 in every direction for a chicken leashed to this
	 * player for which method_6109 is false, returning the first found.
	 */
	private class_1428 getLeashedChickenNearPlayer(class_1937 world, class_2338 pos, class_1657 player) {
		List<class_1428> chickens = world.method_8390(class_1428.class, new class_238(pos).method_1014(2.5),
				chicken -> !chicken.method_6109() && chicken.method_5934() && chicken.method_5933() == player);
		return chickens.isEmpty() ? null : chickens.get(0);
	}
}
