package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;

/**
 * The endorix armour set, one nested class per piece. It protects like diamond armour, whose
 * material it uses.
 */
public abstract class EndorixArmorItem extends Item {
	protected EndorixArmorItem(ArmorType type) {
		super(new Item.Properties().humanoidArmor(ArmorMaterials.DIAMOND, type));
	}

	public static class Helmet extends EndorixArmorItem {
		public Helmet() {
			super(ArmorType.HELMET);
		}
	}

	public static class Chestplate extends EndorixArmorItem {
		public Chestplate() {
			super(ArmorType.CHESTPLATE);
		}
	}

	public static class Leggings extends EndorixArmorItem {
		public Leggings() {
			super(ArmorType.LEGGINGS);
		}
	}

	public static class Boots extends EndorixArmorItem {
		public Boots() {
			super(ArmorType.BOOTS);
		}
	}
}
