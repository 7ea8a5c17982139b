// Stand-in for Minecraft's Enchantment: an entry of the enchantment registry (name and maximum level).
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel) {}
