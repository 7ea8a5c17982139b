/*
 * Holds a block volume of 1 to 3 along each side as a flat list of block ids, each of which is air
 * or passes supports. The compact constructor copies and checks every instance, so with and decode
 * can only produce valid values. encode writes the sizes and ids to NBT under w, h, d and b0, b1
 * and so on, decode reads them back, and position maps a list index to a world offset.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;

/** Up-to-3×3×3 contents stored as block ids: air or one of a small allowlist of simple building blocks. */
public record CrateContents(int width, int height, int depth, List<String> blocks) {
    public static final String AIR = "minecraft:air";

    /**
     * Accepts only ids in the minecraft namespace whose path has an allowed suffix or is in the
     * fixed name set; && binds tighter than ||, so the glazed exclusion applies only to the
     * terracotta suffix test.
     */
    public static boolean supports(String id) {
        Identifier parsed = Identifier.tryParse(id);
        if (parsed == null || !parsed.getNamespace().equals("minecraft")) return false;
        String path = parsed.getPath();
        boolean nameEligible = path.endsWith("_planks") || path.endsWith("_wool") || path.endsWith("_concrete")
                || path.endsWith("_terracotta") && !path.endsWith("_glazed_terracotta") || path.endsWith("_stained_glass")
                || Set.of("stone", "cobblestone", "mossy_cobblestone", "bricks", "stone_bricks", "mossy_stone_bricks",
                "cracked_stone_bricks", "chiseled_stone_bricks", "granite", "diorite", "andesite",
                "polished_granite", "polished_diorite", "polished_andesite", "glass", "tinted_glass",
                "terracotta", "sandstone", "red_sandstone", "smooth_stone", "deepslate_bricks",
                "deepslate_tiles", "cobbled_deepslate").contains(path);
        Block block = BuiltInRegistries.BLOCK.getValue(parsed);
        // The exact id must resolve to the registered block; gravity blocks, block entities and
        // blocks with more than one state are excluded.
        return nameEligible && block != null && BuiltInRegistries.BLOCK.getKey(block).equals(parsed)
                && !(block instanceof FallingBlock) && !block.defaultBlockState().hasBlockEntity()
                && block.getStateDefinition().getPossibleStates().size() == 1;
    }

    public CrateContents {
        // Copying before checking means later changes to the caller's list cannot affect the
        // record; List.copyOf throws NullPointerException for a null list or a null entry.
        blocks = List.copyOf(blocks);
        if (width < 1 || width > 3 || height < 1 || height > 3 || depth < 1 || depth > 3
                || blocks.size() != width * height * depth) throw new IllegalArgumentException("Crate dimensions");
        for (String id : blocks) if (!id.equals(AIR) && !supports(id)) throw new IllegalArgumentException("Unsupported crate block");
    }

    public int count() { return (int) blocks.stream().filter(id -> !id.equals(AIR)).count(); }
    /**
     * Rounds up to whole groups of eight non-air blocks, so 9 blocks gives (9 + 7) / 8 = 2.
     */
    public int wrapping() { return (count() + 7) / 8; }
    /**
     * x varies fastest, then z, then y, so index = x + width * (z + depth * y); with width 3 and
     * depth 2, index 7 maps to offset (1, 1, 0).
     */
    public BlockPos position(BlockPos origin, int index) {
        return origin.offset(index % width, index / (width * depth), (index / width) % depth);
    }
    /**
     * An index outside the list makes set throw IndexOutOfBoundsException, and an unsupported id
     * is rejected by the constructor.
     */
    public CrateContents with(int index, String id) {
        var next = new ArrayList<>(blocks);
        next.set(index, id);
        return new CrateContents(width, height, depth, next);
    }

    public CompoundTag encode() {
        CompoundTag nbt = new CompoundTag();
        nbt.putInt("w", width); nbt.putInt("h", height); nbt.putInt("d", depth);
        for (int i = 0; i < blocks.size(); i++) nbt.putString("b" + i, blocks.get(i));
        return nbt;
    }

    public static Optional<CrateContents> decode(CompoundTag nbt) {
        // Missing size keys read as 0, which fails the range check below.
        int w = nbt.getIntOr("w", 0), h = nbt.getIntOr("h", 0), d = nbt.getIntOr("d", 0);
        if (w < 1 || w > 3 || h < 1 || h > 3 || d < 1 || d > 3) return Optional.empty();
        var blocks = new ArrayList<String>();
        for (int i = 0; i < w * h * d; i++) {
            var b = nbt.getString("b" + i);
            // An absent or non-string entry fails the whole read; keys beyond w * h * d are
            // ignored.
            if (b.isEmpty()) return Optional.empty();
            blocks.add(b.get());
        }
        // Ids that the constructor rejects become an empty result instead of an exception.
        try { return Optional.of(new CrateContents(w, h, d, blocks)); }
        catch (IllegalArgumentException ignored) { return Optional.empty(); }
    }
}
