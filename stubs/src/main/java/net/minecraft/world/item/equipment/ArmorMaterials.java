// Stand-in for Minecraft's ArmorMaterials: the armour tiers the mod names.
package net.minecraft.world.item.equipment;

public interface ArmorMaterials {
	ArmorMaterial DIAMOND = new ArmorMaterial(33, 10);
}
