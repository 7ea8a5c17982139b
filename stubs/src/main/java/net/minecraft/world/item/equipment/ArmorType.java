// Stand-in for Minecraft's ArmorType: the four armour pieces with their durability units.
package net.minecraft.world.item.equipment;

public enum ArmorType {
	HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13);

	private final int unitDurability;

	ArmorType(int unitDurability) { this.unitDurability = unitDurability; }

	public int getDurability(int factor) { return unitDurability * factor; }
}
