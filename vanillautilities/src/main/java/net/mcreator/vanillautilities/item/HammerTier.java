/*
 * Six hammer tiers, each with its own durability, mining speed and attack damage. Each tier builds
 * a new ToolMaterial that keeps its base material's incorrect-blocks tag, enchantability and
 * repair items.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.ToolMaterial;

public enum HammerTier {
    WOOD(ToolMaterial.WOOD, 256, 2.0F, 7.0F),
    COPPER(ToolMaterial.COPPER, 512, 4.0F, 7.5F),
    IRON(ToolMaterial.IRON, 1024, 6.0F, 8.0F),
    GOLD(ToolMaterial.GOLD, 1536, 8.0F, 8.5F),
    DIAMOND(ToolMaterial.DIAMOND, 3072, 10.0F, 9.0F),
    NETHERITE(ToolMaterial.NETHERITE, 4096, 12.0F, 9.5F);

    private final ToolMaterial material;
    private final float damage;

    HammerTier(ToolMaterial base, int durability, float speed, float damage) {
        // The material's attack damage bonus is 0; the tier's damage value is kept apart and read
        // through attackDamage.
        this.material = new ToolMaterial(base.incorrectBlocksForDrops(), durability, speed, 0.0F,
                base.enchantmentValue(), base.repairItems());
        this.damage = damage;
    }

    public ToolMaterial material() {
        return material;
    }

    public float attackDamage() {
        return damage;
    }
}
