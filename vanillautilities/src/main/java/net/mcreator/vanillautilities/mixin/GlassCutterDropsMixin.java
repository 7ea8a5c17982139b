package net.mcreator.vanillautilities.mixin;

import net.mcreator.vanillautilities.item.GlassCutterItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Lets a glass cutter's tagged blocks drop themselves, as if the cutter had Silk Touch. */
@Mixin(Block.class)
public abstract class GlassCutterDropsMixin {
	/**
	 * At HEAD, so the swapped tool is what the whole drop roll sees; lootTool leaves other tools and
	 * blocks as they are. Silk Touch comes from the level's registry, whose holder the loot rules know.
	 */
	@ModifyVariable(method = "getDrops(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemInstance;)Ljava/util/List;", at = @At("HEAD"), argsOnly = true)
	private static ItemInstance vanillaUtilities$cutterTool(ItemInstance tool, BlockState state, ServerLevel level, BlockPos pos,
			BlockEntity blockEntity, Entity entity, ItemInstance original) {
		return GlassCutterItem.lootTool(state, tool,
				level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH));
	}
}
