// Stand-in for Minecraft's BlockStateProperties: the shared properties of vanilla blocks.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Only a few of the game's shared properties are defined here; others, such as lit, are absent.
 */
public final class BlockStateProperties {
	public static final BooleanProperty OPEN = BooleanProperty.create("open"), POWERED = BooleanProperty.create("powered"),
			WATERLOGGED = BooleanProperty.create("waterlogged"), PERSISTENT = BooleanProperty.create("persistent"),
			FALLING = BooleanProperty.create("falling");
	public static final IntegerProperty AGE_3 = IntegerProperty.create("age", 0, 3), AGE_7 = IntegerProperty.create("age", 0, 7),
			MOISTURE = IntegerProperty.create("moisture", 0, 7), POWER = IntegerProperty.create("power", 0, 15),
			DISTANCE = IntegerProperty.create("distance", 1, 7), LEVEL = IntegerProperty.create("level", 0, 15),
			LEVEL_FLOWING = IntegerProperty.create("level", 1, 8);
	public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class),
			HORIZONTAL_AXIS = EnumProperty.create("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class),
			HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
	public static final EnumProperty<Half> HALF = EnumProperty.create("half", Half.class);
	public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = EnumProperty.create("half", DoubleBlockHalf.class);
	public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.create("type", SlabType.class);
	public static final EnumProperty<StairsShape> STAIRS_SHAPE = EnumProperty.create("shape", StairsShape.class);
	public static final EnumProperty<ChestType> CHEST_TYPE = EnumProperty.create("type", ChestType.class);
	public static final EnumProperty<DoorHingeSide> DOOR_HINGE = EnumProperty.create("hinge", DoorHingeSide.class);

	private BlockStateProperties() {}
}
