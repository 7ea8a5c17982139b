// Stand-in for Minecraft's Block: states, placement, breaking and the drop roll.
package net.minecraft.world.level.block;

import java.util.*;
import net.fabricmc.loader.impl.MixinHooks;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_IMMEDIATE = 8, UPDATE_KNOWN_SHAPE = 16,
			UPDATE_SUPPRESS_DROPS = 32, UPDATE_MOVE_BY_PISTON = 64, UPDATE_ALL = 3, UPDATE_ALL_IMMEDIATE = 11;
	private static final Map<BlockState, Integer> STATE_IDS = new IdentityHashMap<>();

	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultState;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(builder);
		stateDefinition = builder.create(BlockState::new);
		registerDefaultState(stateDefinition.any());
		for (BlockState s : stateDefinition.getPossibleStates()) { STATE_IDS.put(s, STATE_IDS.size()); }
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	protected final void registerDefaultState(BlockState state) { defaultState = state; }
	public final BlockState defaultBlockState() { return defaultState; }
	public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }

	public static int getId(BlockState state) { return state == null ? 0 : STATE_IDS.getOrDefault(state, 0); }

	/** A shape from pixel coordinates (0..16). */
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	@Override
	public Item asItem() { return Item.byBlock(this); }

	public Holder<Block> builtInRegistryHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(this); }

	public String getDescriptionId() {
		Identifier key = id != null ? id.identifier() : BuiltInRegistries.BLOCK.getKey(this);
		return "block." + key.getNamespace() + "." + key.getPath();
	}

	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }

	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}

	/** Before the block is removed: break particles and the game event. */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		level.levelEvent(player, LevelEvent.PARTICLES_DESTROY_BLOCK, pos, getId(state));
		// Minecraft passes a context with the player and the broken state; only the player is
		// recorded here.
		level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
		return state;
	}

	/** After a survival player removed the block: the drops of the tool used. */
	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
		// Minecraft also awards the block-mined stat and adds food exhaustion here; only the drops
		// happen in this stub.
		dropResources(state, level, pos, blockEntity, player, tool);
	}

	/** Each direction's neighbour reshapes the state, as when the block is placed. */
	public static BlockState updateFromNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos) {
		BlockState s = state;
		for (Direction d : Direction.values()) {
			BlockPos n = pos.relative(d);
			s = s.updateShape(level, level, pos, d, n, level.getBlockState(n), level.getRandom());
		}
		return s;
	}

	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		// Minecraft also calls spawnAfterBreak after popping the drops, which can release
		// experience; that is skipped here.
		if (level instanceof ServerLevel server) for (ItemStack s : getDrops(state, server, pos, blockEntity, entity, tool)) popResource(level, pos, s);
	}

	/** The drop roll. A mixin may swap the tool first (contract 6). */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemInstance tool) {
		tool = MixinHooks.modifyArgAtHead(Block.class, "getDrops", ItemInstance.class, tool, state, level, pos, blockEntity, entity, tool);
		Block block = state.getBlock();
		// Minecraft checks the tool in the player's breaking path, not here, so level.destroyBlock
		// with an empty tool still drops such blocks there but drops nothing in this stub.
		if (block.noLootTable || state.requiresCorrectToolForDrops() && !isCorrectTool(tool, state)) return List.of();
		return block.rollDrops(state, level, pos, tool);
	}

	private static boolean isCorrectTool(ItemInstance tool, BlockState state) {
		Tool rules = tool == null || tool.count() <= 0 ? null : tool.get(DataComponents.TOOL);
		return rules != null && rules.isCorrectForDrops(state);
	}

	protected static boolean hasSilkTouch(ServerLevel level, ItemInstance tool) {
		ItemEnchantments e = tool == null ? null : tool.get(DataComponents.ENCHANTMENTS);
		return e != null && e.getLevel(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH)) > 0;
	}

	/** This stand-in's loot: the block's own item. Subclasses with other rules override it. */
	protected List<ItemStack> rollDrops(BlockState state, ServerLevel level, BlockPos pos, ItemInstance tool) {
		return stacks(asItem(), 1);
	}

	protected static List<ItemStack> stacks(ItemLike item, int count) {
		return item.asItem() == Items.AIR || count <= 0 ? List.of() : List.of(new ItemStack(item, count));
	}

	/** Spawns the stack as an item entity at the block, if the blockDrops rule allows. */
	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		if (stack.isEmpty() || !(level instanceof ServerLevel server) || !server.getGameRules().get(GameRules.BLOCK_DROPS)) return;
		var r = level.getRandom();
		// Minecraft centres the roll at 0.5 ± 0.25 but also lowers y by half the item entity's
		// height; y is not lowered here.
		ItemEntity item = new ItemEntity(level, pos.getX() + 0.25 + r.nextDouble() * 0.5, pos.getY() + 0.25 + r.nextDouble() * 0.5,
				pos.getZ() + 0.25 + r.nextDouble() * 0.5, stack);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
	}

	@Override
	public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
