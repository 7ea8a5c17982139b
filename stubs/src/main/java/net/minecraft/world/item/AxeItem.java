// Stand-in for Minecraft's AxeItem: strips a log or wood into its registered "stripped_" form, keeping its axis.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class AxeItem extends Item {
	public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
		super(properties.axe(material, attackDamage, attackSpeed));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		BlockState state = context.getLevel().getBlockState(context.getClickedPos());
		Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		Identifier stripped = Identifier.fromNamespaceAndPath(id.getNamespace(), "stripped_" + id.getPath());
		// Finds the stripped block by its name, not Minecraft's fixed STRIPPABLES table, and skips
		// the copper scraping and wax removal Minecraft's axe also does.
		if (!(id.getPath().endsWith("_log") || id.getPath().endsWith("_wood")) || id.getPath().startsWith("stripped_")
				|| !BuiltInRegistries.BLOCK.containsKey(stripped)) return InteractionResult.PASS;
		BlockState result = BuiltInRegistries.BLOCK.getValue(stripped).defaultBlockState();
		if (state.hasProperty(BlockStateProperties.AXIS) && result.hasProperty(BlockStateProperties.AXIS))
		{
			Direction.Axis axis = state.getValue(BlockStateProperties.AXIS);
			result = result.setValue(BlockStateProperties.AXIS, axis);
		}
		return HoeItem.convert(context, result, SoundEvents.AXE_STRIP);
	}
}
