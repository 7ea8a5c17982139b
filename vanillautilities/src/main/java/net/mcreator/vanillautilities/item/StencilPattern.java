/*
 * An immutable grid of block ids, at most 5×5 and stored row by row, with quarter-turn rotation
 * and geometry for laying it on a block face. bounds turns two corners on a face into a rectangle
 * in that face's right and up axes. cells places each non-air id at the anchor, offset by rotated
 * grid coordinates. encode and decode round-trip through a CompoundTag, with decode returning
 * empty instead of throwing.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public record StencilPattern(int width, int height, List<String> blocks, int rotation) {
    public static final int MAX_SIDE = 5;

    /**
     * The list is copied, and a stencil is rejected if a side is outside 1..5, the id count is not
     * width × height, rotation is outside 0..3, an id does not parse, or every id is air.
     */
    public StencilPattern {
        blocks = List.copyOf(blocks);
        if (width < 1 || height < 1 || width > MAX_SIDE || height > MAX_SIDE
                || blocks.size() != width * height || rotation < 0 || rotation > 3
                || blocks.stream().anyMatch(id -> Identifier.tryParse(id) == null)
                || blocks.stream().allMatch("minecraft:air"::equals)) {
            throw new IllegalArgumentException("Invalid stencil");
        }
    }

    public record Bounds(BlockPos origin, int width, int height) {
    }

    public record Cell(BlockPos position, String block) {
    }

    /**
     * Gives the horizontal axis of the face: east for top and bottom faces, and for side faces a
     * quarter turn, e.g. NORTH gives WEST. Only the four horizontal faces reach the switch.
     */
    public static Direction right(Direction face) {
        return face == Direction.UP ? Direction.EAST : face == Direction.DOWN ? Direction.EAST
                : switch (face) {
                    case NORTH -> Direction.WEST;
                    case EAST -> Direction.NORTH;
                    case SOUTH -> Direction.EAST;
                    case WEST -> Direction.SOUTH;
                    default -> throw new MatchException(null, null);
                };
    }

    /**
     * Gives world up for side faces, north for the top face and south for the bottom face.
     */
    public static Direction up(Direction face) {
        return face == Direction.UP ? Direction.NORTH : face == Direction.DOWN ? Direction.SOUTH : Direction.UP;
    }

    /**
     * Dot product of b − a with the direction's unit steps, computed in long so large coordinates
     * cannot overflow.
     */
    private static long project(BlockPos a, BlockPos b, Direction d) {
        return ((long) b.getX() - a.getX()) * d.getStepX()
                + ((long) b.getY() - a.getY()) * d.getStepY()
                + ((long) b.getZ() - a.getZ()) * d.getStepZ();
    }

    /**
     * Both points must lie in the same plane of the face and be at most 4 apart along each face
     * axis. The origin is the minimum corner in face axes, and each size is the offset plus 1.
     * Example: face NORTH, a = (0,0,0), b = (2,-1,0) gives x = -2 and y = -1, an origin of
     * (2,-1,0), and a size of 3 by 2.
     */
    public static Optional<Bounds> bounds(BlockPos a, BlockPos b, Direction face) {
        long x = project(a, b, right(face));
        long y = project(a, b, up(face));
        if (project(a, b, face) != 0 || Math.abs(x) >= MAX_SIDE || Math.abs(y) >= MAX_SIDE) {
            return Optional.empty();
        }
        return Optional.of(new Bounds(a.relative(right(face), (int) Math.min(0, x))
                .relative(up(face), (int) Math.min(0, y)), (int) Math.abs(x) + 1, (int) Math.abs(y) + 1));
    }

    /**
     * Steps to the next quarter turn, wrapping from 3 back to 0.
     */
    public StencilPattern turn() {
        return new StencilPattern(width, height, blocks, (rotation + 1) % 4);
    }

    /**
     * Odd rotations swap width and height; the same holds for rotatedHeight below.
     */
    public int rotatedWidth() {
        return rotation % 2 == 0 ? width : height;
    }

    public int rotatedHeight() {
        return rotation % 2 == 0 ? height : width;
    }

    /**
     * Maps grid (x, y) to face offsets (u, v) by rotation, skipping air. Example: with rotation 1
     * and width 3, grid (0, 1) lands at u = 1, v = 2. The cells are stably sorted by world Y,
     * lowest first, so ties keep grid order.
     */
    public List<Cell> cells(BlockPos anchor, Direction face) {
        List<Cell> cells = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                String block = blocks.get(y * width + x);
                if (block.equals("minecraft:air")) continue;
                int u = x;
                int v = y;
                switch (rotation) {
                    case 1 -> {
                        u = y;
                        v = width - 1 - x;
                    }
                    case 2 -> {
                        u = width - 1 - x;
                        v = height - 1 - y;
                    }
                    case 3 -> {
                        u = height - 1 - y;
                        v = x;
                    }
                    default -> {
                    }
                }
                cells.add(new Cell(anchor.relative(right(face), u).relative(up(face), v), block));
            }
        }
        cells.sort(Comparator.comparingInt(c -> c.position().getY()));
        return List.copyOf(cells);
    }

    /**
     * Writes width, height and rotation, plus one string key per cell, b0 to b(n-1), in row-major
     * order.
     */
    public CompoundTag encode() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("width", width);
        tag.putInt("height", height);
        tag.putInt("rotation", rotation);
        for (int i = 0; i < blocks.size(); i++) {
            tag.putString("b" + i, blocks.get(i));
        }
        return tag;
    }

    /**
     * The defaults of 0 and -1 make missing size or rotation keys fail the range check. A missing
     * or unparsable cell id returns empty, and the all-air rule is caught from the constructor's
     * exception.
     */
    public static Optional<StencilPattern> decode(CompoundTag tag) {
        int w = tag.getIntOr("width", 0);
        int h = tag.getIntOr("height", 0);
        int r = tag.getIntOr("rotation", -1);
        if (w < 1 || h < 1 || w > MAX_SIDE || h > MAX_SIDE || r < 0 || r > 3) return Optional.empty();
        List<String> blocks = new ArrayList<>();
        for (int i = 0; i < w * h; i++) {
            Optional<String> id = tag.getString("b" + i);
            if (id.isEmpty() || Identifier.tryParse(id.get()) == null) return Optional.empty();
            blocks.add(id.get());
        }
        try {
            return Optional.of(new StencilPattern(w, h, blocks, r));
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }
}
