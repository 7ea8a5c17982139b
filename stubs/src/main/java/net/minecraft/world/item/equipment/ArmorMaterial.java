// Stand-in for Minecraft's ArmorMaterial: an armour tier's durability factor and enchantability.
package net.minecraft.world.item.equipment;

public record ArmorMaterial(int durability, int enchantmentValue) {}
