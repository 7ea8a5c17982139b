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
	 * Swaps the tool the drop roll sees at HEAD, before any loot is rolled. lootTool returns the
	 * tool unchanged for other tools and untagged blocks, so their drops stay normal. Silk Touch
	 * comes from the level's own enchantment registry, so the loot rules find the holder they
	 * know.
	 */
	@ModifyVariable(method = "getDrops(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemInstance;)Ljava/util/List;", at = @At("HEAD"), argsOnly = true)
	private static ItemInstance vanillaUtilities$cutterTool(ItemInstance tool, BlockState state, ServerLevel level, BlockPos pos,
			BlockEntity blockEntity, Entity entity, ItemInstance original) {
		return GlassCutterItem.lootTool(state, tool,
				level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH));
	}
}
