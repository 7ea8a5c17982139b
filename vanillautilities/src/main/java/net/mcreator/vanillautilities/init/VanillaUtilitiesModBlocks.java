/*
 * Declares the mod's block registry. Each entry pairs a registry path with a supplier that builds
 * the block. Forge calls those suppliers during block registration, and after that each
 * RegistryObject field resolves to the live block. Other code reads blocks through these fields
 * instead of constructing them, so each registry name maps to one shared block instance.
 */
package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.block.CrackedEndorineBricksBlock;
import net.mcreator.vanillautilities.block.CrackedEndorineTilesBlock;
import net.mcreator.vanillautilities.block.EndorineBlock;
import net.mcreator.vanillautilities.block.EndorineBricksBlock;
import net.mcreator.vanillautilities.block.EndorineSquaresBlock;
import net.mcreator.vanillautilities.block.EndorineTilesBlock;
import net.mcreator.vanillautilities.block.EndorixOreBlock;
import net.mcreator.vanillautilities.block.OnyxBlockBlock;
import net.mcreator.vanillautilities.block.OnyxOreBlock;
import net.mcreator.vanillautilities.block.PolishedEndorineBlock;
import net.mcreator.vanillautilities.block.PolishedTerranaBlock;
import net.mcreator.vanillautilities.block.TerranaBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VanillaUtilitiesModBlocks {
	/**
	 * All entries share the namespace vanilla_utilities, so the path onyx_ore becomes
	 * vanilla_utilities:onyx_ore. The register only takes effect once it is attached to the mod
	 * event bus.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
			"vanilla_utilities");
	/**
	 * The lambda defers construction until registration runs. Calling get on a field before then
	 * throws, and reusing a path already registered here is rejected.
	 */
	public static final RegistryObject<Block> ONYX_ORE = REGISTRY.register("onyx_ore", () -> new OnyxOreBlock());
	public static final RegistryObject<Block> ENDORIX_ORE = REGISTRY.register("endorix_ore", () -> new EndorixOreBlock());
	public static final RegistryObject<Block> ONYX_BLOCK = REGISTRY.register("onyx_block", () -> new OnyxBlockBlock());
	public static final RegistryObject<Block> ENDORINE = REGISTRY.register("endorine", () -> new EndorineBlock());
	public static final RegistryObject<Block> TERRANA = REGISTRY.register("terrana", () -> new TerranaBlock());
	public static final RegistryObject<Block> POLISHED_ENDORINE = REGISTRY.register("polished_endorine",
			() -> new PolishedEndorineBlock());
	public static final RegistryObject<Block> POLISHED_TERRANA = REGISTRY.register("polished_terrana",
			() -> new PolishedTerranaBlock());
	public static final RegistryObject<Block> ENDORINE_SQUARES = REGISTRY.register("endorine_squares",
			() -> new EndorineSquaresBlock());
	public static final RegistryObject<Block> ENDORINE_TILES = REGISTRY.register("endorine_tiles",
			() -> new EndorineTilesBlock());
	public static final RegistryObject<Block> ENDORINE_BRICKS = REGISTRY.register("endorine_bricks",
			() -> new EndorineBricksBlock());
	/**
	 * Paths are the identifiers saved into worlds, so renaming one leaves blocks already placed
	 * under the old name unresolved.
	 */
	public static final RegistryObject<Block> CRACKED_ENDORINE_BRICKS = REGISTRY.register("cracked_endorine_bricks",
			() -> new CrackedEndorineBricksBlock());
	public static final RegistryObject<Block> CRACKED_ENDORINE_TILES = REGISTRY.register("cracked_endorine_tiles",
			() -> new CrackedEndorineTilesBlock());
}
