/*
 * A survey selection made of a dimension id, a start corner, an optional end corner and a hollow
 * flag. measure limits each inclusive span to 256, and Dimensions.blocks counts a filled box or
 * only its shell. encode writes the end keys only when an end exists. decode requires all three
 * end keys or none, and rejects an end that is too far from the start.
 */
package net.mcreator.vanillautilities.item;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public record SurveySelection(String dimension, BlockPos start, Optional<BlockPos> end, boolean hollow) {
    public static final int MAX_SIZE = 256;

    public record Dimensions(int width, int height, int depth) {
        /**
         * Hollow subtracts the interior box, each side minus 2 and floored at 0. Example: 5×4×3 is
         * 60 minus 3×2×1, giving 54. A 2×2×2 box has no interior and counts all 8.
         */
        public long blocks(boolean hollow) {
            long volume = (long) width * height * depth;
            return hollow
                    ? volume - (long) Math.max(0, width - 2) * Math.max(0, height - 2) * Math.max(0, depth - 2)
                    : volume;
        }
    }

    /**
     * Spans are inclusive and computed in long so extreme coordinates cannot overflow. Example: x
     * of 0 and 255 gives 256, which is accepted, while 0 and 256 gives 257, which is rejected.
     */
    public static Optional<Dimensions> measure(BlockPos a, BlockPos b) {
        long x = Math.abs((long) a.getX() - b.getX()) + 1;
        long y = Math.abs((long) a.getY() - b.getY()) + 1;
        long z = Math.abs((long) a.getZ() - b.getZ()) + 1;
        return x > MAX_SIZE || y > MAX_SIZE || z > MAX_SIZE
                ? Optional.empty()
                : Optional.of(new Dimensions((int) x, (int) y, (int) z));
    }

    public CompoundTag encode() {
        CompoundTag tag = new CompoundTag();
        tag.putString("dimension", dimension);
        tag.putInt("x", start.getX());
        tag.putInt("y", start.getY());
        tag.putInt("z", start.getZ());
        tag.putBoolean("hollow", hollow);
        end.ifPresent(pos -> {
            tag.putInt("ex", pos.getX());
            tag.putInt("ey", pos.getY());
            tag.putInt("ez", pos.getZ());
        });
        return tag;
    }

    /**
     * The dimension must parse as an identifier and all start coordinates must be present. A
     * missing hollow flag reads as false.
     */
    public static Optional<SurveySelection> decode(CompoundTag tag) {
        Optional<String> dim = tag.getString("dimension");
        Optional<Integer> x = tag.getInt("x");
        Optional<Integer> y = tag.getInt("y");
        Optional<Integer> z = tag.getInt("z");
        if (dim.isEmpty() || Identifier.tryParse(dim.get()) == null || x.isEmpty() || y.isEmpty() || z.isEmpty()) {
            return Optional.empty();
        }

        BlockPos start = new BlockPos(x.get(), y.get(), z.get());
        Optional<Integer> ex = tag.getInt("ex");
        Optional<Integer> ey = tag.getInt("ey");
        Optional<Integer> ez = tag.getInt("ez");
        Optional<BlockPos> end = Optional.empty();
        // Any partial set of end coordinates rejects the whole tag rather than silently dropping
        // the end.
        if (ex.isPresent() || ey.isPresent() || ez.isPresent()) {
            if (ex.isEmpty() || ey.isEmpty() || ez.isEmpty()) {
                return Optional.empty();
            }
            BlockPos pos = new BlockPos(ex.get(), ey.get(), ez.get());
            if (measure(start, pos).isEmpty()) {
                return Optional.empty();
            }
            end = Optional.of(pos);
        }

        return Optional.of(new SurveySelection(dim.get(), start, end, tag.getBooleanOr("hollow", false)));
    }
}
