// Stand-in for Minecraft's WrittenBookItem: a book whose pages are its WRITTEN_BOOK_CONTENT component.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WrittenBookItem extends Item {
	public WrittenBookItem(Item.Properties properties) { super(properties); }

	/** Reading happens in the client's book screen, which this host does not have; the use still succeeds. */
	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.SUCCESS; }
}
