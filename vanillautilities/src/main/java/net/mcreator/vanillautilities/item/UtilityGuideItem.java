/*
 * Builds the fixed text of an in-game guide book and attaches it to the item as its default book
 * content. The constructor calls content(), which passes one heading and one paragraph per topic
 * to chapter(). chapter() word-wraps the paragraph into short lines and appends one or more pages
 * to a shared list, so page order follows call order. The finished list is copied into an
 * immutable WrittenBookContent with a fixed title and author. All page text is literal English,
 * not translation keys.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * Inherits the vanilla written book's use handling; this class itself only supplies the item
 * properties and the page content.
 */
public class UtilityGuideItem extends WrittenBookItem {
	/**
	 * Counts wrapped body lines only; chapter() also puts the heading and a blank line above them,
	 * so a full page shows the heading, one blank row and up to 12 lines.
	 */
	private static final int LINES_PER_PAGE = 12;
	/**
	 * Wrap width in Java chars, not rendered width. A line may reach exactly this length, because
	 * chapter() breaks only when adding a word would exceed it; a single word longer than this is
	 * still kept whole on its own line.
	 */
	private static final int MAX_CHARACTERS_PER_LINE = 19;

	public UtilityGuideItem(Item.Properties properties) {
		// content() runs here, once per constructed item, and its result becomes the default book
		// component of every stack of this item, at most one item per stack. Setting the glint
		// override to false forces the enchantment shimmer off.
		super(properties.stacksTo(1).component(DataComponents.WRITTEN_BOOK_CONTENT, content())
				.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false));
	}

	/**
	 * Public and static, so the pages can be rebuilt without an item instance; each call wraps
	 * every chapter again and returns a new object.
	 */
	public static WrittenBookContent content() {
		// Shared accumulator: every chapter() call appends to it in place, so reordering the calls
		// below reorders the book.
		List<Filterable<Component>> pages = new ArrayList<>();
		// First call, so its page or pages open the book.
		chapter(pages, "UtilityCraft Guide", "Use the arrows to turn pages. Use means right-click; sneak means crouch. Find recipes in your recipe book as you collect materials.");
		chapter(pages, "Your guide", "One guide per player per world; no extras after death or reconnect. Replace with book + copper ingot. Tools: Tools & Utilities. Seed Satchel: Ingredients.");
		chapter(pages, "Mining Hammers", "Mine stone in a 3x3 plane set by your look. Wood, copper, iron, gold, diamond and netherite change speed, durability and damage. Match the block's tier. Use a pickaxe for one block.");
		chapter(pages, "Excavator Shovels", "Dig shovel blocks in a 3x3 plane set by your look. Same six tiers as hammers. Each block costs durability. Use a normal shovel for one block. Watch for falling sand and gravel!");
		chapter(pages, "Harvest Scythes", "Use on ripe crops to harvest and replant. Replanting needs a seed: drops first, then your inventory or Seed Satchel. Sneak to work one crop. Use suitable soil to till it. Young crops are left alone.");
		// Follow-on topics like this get their own heading and start on a new page, because
		// chapter() never lets two calls share a page.
		chapter(pages, "Scythe tiers", "Wood: 1 crop. Copper: 3 in a row. Iron: 5 in a cross. Gold: 9 in a square. Diamond: 13 in a diamond shape. Netherite: 25 in a square. Better tiers also last longer. Only suitable crops in the area are harvested.");
		// This text is 242 characters long. Twelve lines of at most 19 characters, plus the 11
		// spaces that became line breaks, hold at most 239, so it needs a 13th line and spills
		// onto a second page under the repeated heading.
		chapter(pages, "Seed Satchel", "Stores up to 64 mixed seeds. Load it using inventory bundle controls. Use in air to cycle the selected seed. Use farmland to plant a row of 3; sneak for 1. Sneak-use in air to return selected seeds to your inventory. It also supplies scythes.");
		chapter(pages, "Builder's Wrench", "Use stairs to cycle their directions and upper or lower placement. Sneak-use stairs to flip them. Also adjusts slabs, pillars and glazed terracotta. It changes orientation, not waterlogging. Use in air to undo the last change while nearby.");
		// At 252 characters this text is also over the 239-character limit of one page, so it
		// produces at least two pages.
		chapter(pages, "Placement Wand", "Use a block face to extend matching blocks outward in a straight line, up to 12 new blocks. Carry matching blocks in your inventory. Each successful placement uses one block and one durability in Survival. Obstacles or invalid placements stop the line.");
		chapter(pages, "Builder's Stencil", "Sneak-use two corners on the same wall or floor face to save a pattern up to 5x5. Use full building blocks and air. Containers, stairs, slabs and falling blocks cannot be copied. It saves block types; orientation follows normal placement.");
		// A short wrapping example: this text breaks into nine lines, such as "Air-use rotates 90"
		// (18 characters) and "within 5s to build." (exactly 19, still allowed), so the chapter
		// fits on one page.
		chapter(pages, "Stencil placement", "Air-use rotates 90 degrees. Use a face to preview; repeat within 5s to build. Bright: empty. Smoke: blocked. Chat lists supplies. Face anchors lower-left.");
		chapter(pages, "Stencil limits", "Carry matching blocks. Each placement costs one block and durability; lasts 512 uses. Invalid or unaffordable cells are skipped. Gaps erase nothing.");
		chapter(pages, "Stencil selection", "Sneak-use air cancels selection, keeping the pattern. Two new corners replace it. Each block needs a neighboring face. Check preview direction first.");
		chapter(pages, "Glass Cutter", "Mine glass, glass panes, tinted glass and glowstone to collect the blocks themselves. Colored glass is supported. It is not Silk Touch for everything: ores and unrelated blocks keep normal drops. The cutter has 256 durability.");
		chapter(pages, "Surveyor's Tape", "Use two blocks to mark corners and measure width, height, length and block count. Use in air to switch solid or hollow-shell estimates. Sneak-use a block for a new start; sneak-use air to clear. Limit: 256 blocks per axis. It does not build anything.");
		chapter(pages, "Ladder Runs", "Hold normal ladders and use a pillar or ladder to extend a vertical run. Click the top for downward building; the underside for upward. On a side, look up to go up or down to go down. Carry enough ladders. Sneak to place normally. Missing support stops the run.");
		chapter(pages, "Timber Felling", "Sneak while chopping the bottom log of a natural tree with an axe. Up to 64 connected logs can fall in one action. The tree needs a suitable base and leafy crown. Drops and durability work normally. Release sneak to chop individual logs.");
		chapter(pages, "Vein Mining", "Sneak while mining ore with a suitable pickaxe to mine connected ore of the same family, up to 32 blocks total. Diagonal-only connections do not count. Drops and durability work normally. Mining Hammers use their own area mining instead.");
		chapter(pages, "Area Landscaping", "Sneak-use a normal hoe on the ground to till up to a 5x5 patch. A normal shovel makes paths the same way. Sneak-use an axe on a log to strip up to 32 connected matching logs. Normal tool rules and durability still apply.");
		chapter(pages, "Double Doors", "Use one door in a matching pair to open or close both. They must face the same way with opposite hinges. Sneak to operate only one. Powered doors and doors you cannot open by hand are excluded.");
		chapter(pages, "Quick Deposit", "Empty both hands, then sneak-use a chest or barrel. Matching items move from your main inventory into storage that already holds them. Your hotbar stays untouched. Items with different names or other item data are not mixed.");
		chapter(pages, "Storage Sorting", "Hold a brush and sneak-use a chest or barrel to merge matching stacks and sort the contents. Different item data stays separate. Sorting uses one brush durability only if something changes. Double chests are sorted together.");
		chapter(pages, "Rope Winch", "Place a Rope Winch with clear space below for its platform. Use a Winch Crank on it to link the crank. While near the winch or on its platform, use the crank in air to lower; sneak-use to raise. Each action moves one block.");
		chapter(pages, "Winch supplies", "Carry string: lowering spends one per rope segment. Raising refunds string for segments paid for in Survival. Maximum depth: 16 blocks. Keep room above your head and below the platform. Obstructions and vehicles can stop movement.");
		chapter(pages, "Rope Bridge Kit", "Place two Bridge Anchors at the same height in a straight north/south or east/west line. Leave 1 to 16 empty blocks between them. The deck will be level with the tops of the anchors. Clear two blocks of headroom above the whole span.");
		chapter(pages, "Build a bridge", "Use the kit on the first anchor, then the second to preview. Use the second again within five seconds to build. Carry 1 oak plank and 2 string per bridge section. Anchors stay in place. Side rails help keep you on the narrow deck.");
		chapter(pages, "Remove a bridge", "Stand on an anchor. Sneak-use the kit on it, then again within five seconds to dismantle. Everyone must leave the bridge first. Only paid sections return materials. Creative-built sections refund nothing. Full inventory? Refunds drop nearby.");
		chapter(pages, "Bridge care", "Use the kit in air to cancel selection. Sneak-use an unused anchor to select a new start. Active anchors and deck sections cannot be mined; dismantle first. Clear obstructions and keep the whole span loaded. The kit has no durability cost.");
		chapter(pages, "Prospector's Pan", "Carry gravel and hold use while aiming at thin flowing water over solid ground. Keep aiming there for two seconds to wash one gravel. Source blocks, deep water and waterfalls do not work. Try the shallow end of a stream from a water bucket.");
		chapter(pages, "Panning finds", "Each finished wash uses one gravel and one pan durability, even if it finds nothing. Finds are one flint, iron nugget or gold nugget. Most washes are empty. The pan lasts 256 washes and repairs with copper. Fortune does not change the odds.");
		chapter(pages, "Panning locations", "Rivers slightly improve finds. Mountains favor iron nuggets; badlands favor gold nuggets. The biome at the water decides the odds. Release use or look away to cancel without a cost. Creative uses no gravel or durability. Extra finds drop if inventory is full.");
		chapter(pages, "Copper Siphon", "Place a Copper Siphon Tank and fill it with water or lava buckets. Each tank holds 8 buckets of one liquid. Use an empty bucket to take liquid out. Empty-hand use toggles the valve; sneak-use inspects the tank. Redstone pauses output.");
		chapter(pages, "Siphon pipes", "Connect tanks with Copper Pipes. Liquid moves to a lower tank, one bucket per second. Pipes may run sideways or downhill, never uphill; the receiver must be lower. Limit: 64 pipes. It transfers tank contents, not water or lava from the world.");
		chapter(pages, "Tank care", "Different liquids never mix, and full receivers stop transfer. Drain a tank before breaking it in Survival. Plan a downhill route and open the source valve. Keep the area loaded for the system to operate.");
		chapter(pages, "Salvage Bench", "Hold supported equipment and use the bench to preview recovered materials. Sneak-use again within five seconds to confirm. The equipment is destroyed! Names, enchantments and loaded ammunition are lost. Creative mode also consumes the item.");
		chapter(pages, "Salvage returns", "You recover up to half the listed main material, reduced by wear and rounded down. Metals return nuggets; netherite returns scrap. Not every item is supported. If the preview gives no materials, your item stays intact. Custom recipes do not change returns.");
		chapter(pages, "Trail Compass", "Use in air to start a trail. Hold it in either hand while walking to record up to 256 checkpoints. Use again to follow the trail back. The needle targets the next checkpoint; the readout gives distance, coordinates and height difference.");
		chapter(pages, "Trail controls", "Use while returning to pause or resume. Sneak-use twice within five seconds to erase the old trail and record a new one. Routes stay on the item. Only held compasses update; main hand wins if you hold two. There is no durability cost.");
		chapter(pages, "Trail limits", "A full trail, changing dimensions or a jump over 32 blocks pauses recording. Return to the saved dimension to navigate. Fast movement may skip turns. The compass guides you; it does not teleport you or clear obstacles. Watch the height readout in caves!");
		chapter(pages, "Farmer's Handcart", "Place on solid ground. Use to open 27 storage slots. Sneak-use to pull or park it. Only its owner can pull it, but anyone can open or break it. Craft with a chest, two oak planks, two sticks and two iron ingots.");
		chapter(pages, "Cart harvesting", "Park your cart within six blocks of crops. Your Harvest Scythe sends its harvest into the nearest cart you own after reserving replant seeds. Full cart? Extra drops fall normally. It does not collect loose items or other players' harvests.");
		chapter(pages, "Cart travel", "Walk to pull the cart. More filled slots slow it down. Walls and ledges can stop it; use gentle slab paths. Moving over six blocks away detaches it. Leaving the world parks it. Breaking it drops cargo and an empty cart with normal entity drops enabled.");
		chapter(pages, "Copper Sprinkler", "Connect copper pipes from a higher water tank to the sprinkler. Open the tank valve. It holds one bucket and checks every five seconds, watering dry farmland in a 9x9 area one block below. Air and crops let the spray pass; walls block it.");
		chapter(pages, "Sprinkler care", "One bucket waters the whole reachable patch. Wet fields use no extra water. Redstone pauses both supply and watering. Lava is refused. Breaking loses stored water. Craft with three copper ingots, a Copper Pipe and smooth stone. No direct crop growth boost.");
		chapter(pages, "Planting Dibber", "Sneak-use two farmland corners to mark a field on one level, up to 16x16. Select seeds in your first loaded Seed Satchel. Hold the dibber in your main hand and use air to start or pause. Walk near empty farmland to plant rows automatically.");
		chapter(pages, "Dibber care", "Plants up to two seeds each half second, within normal reach and sight. Each planting uses one satchel seed and one of 512 durability in Survival. Creative is free but needs a sample seed. Sneaking pauses; switching tools or leaving stops it. Saved corners stay.");
		chapter(pages, "Dibber supplies", "Refill your satchel and restart if seeds run out. Existing plants are skipped. Start a new field by marking two new corners. It does not till soil or harvest. Craft with two sticks and two iron ingots. Find it in Tools & Utilities.");
		chapter(pages, "Grafting Knife", "Use mature wheat, carrots, potatoes or beetroot to take one cutting. The parent returns to its first growth stage. You get no harvest produce. Each cut costs one of 192 durability in Survival. Craft with an iron ingot diagonally above a stick; repair with iron.");
		chapter(pages, "Plant cuttings", "Use a cutting on empty farmland. Wheat, carrots and potatoes start at age 3 of 7; beetroot at age 1 of 3. Normal planting rules apply. Cuttings stack to 16 by crop type. A full inventory drops the cutting nearby. Cuttings do not fit the Seed Satchel.");
		chapter(pages, "Copper Weather Vane", "Place on a solid top surface under the open sky in the Overworld. Gives redstone power 0 when clear, 7 during rain, and 15 during thunder. Checks once per second. Connect redstone dust beside it to control lights, roofs or other circuits.");
		chapter(pages, "Weather vane care", "A roof blocks detection. Nether and End output zero. Reads global weather, even in dry or snowy biomes. It does not attract lightning or detect wind. Craft with three copper ingots, redstone dust and smooth stone. No fuel or durability needed.");
		chapter(pages, "Mortar Trowel", "Use on sand, red sand or gravel to stop it falling. Costs one clay ball. Sneak-use to restore gravity; clay is not refunded. Each change costs one of 256 durability. Mine for normal drops. Craft with three iron ingots and a stick; repair with iron.");
		chapter(pages, "Copper Item Chute", "Place a chest or barrel above a chute. Connect up to 32 chutes sideways or down to lower storage. Moves 2 items per second per inlet. Use an item to set an exact filter; sneak-use empty-handed to clear. Redstone pauses that chute. Craft four with four copper ingots and a hopper.");
		chapter(pages, "Copper Alarm Bell", "Place on solid ground. Empty-hand use cycles 8, 16 or 24 block range; sneak-use toggles quiet mode. Detects monster-category mobs through walls, including neutral monsters. Rings once when danger appears; outputs redstone 15 until clear. Checks each second. Quiet mode keeps redstone active.");
		// Last call, so these pages end the book.
		chapter(pages, "Packing Crate", "Sneak-use two corners, up to 3x3x3. Repeat within 5s to pack. Each 8 blocks costs one paper and string. Only simple full decorative blocks move; containers stay. Use a face twice to unpack into air. Keeps world directions. Sneak-use air cancels selection, keeping cargo.");
		// Generation 0 marks an original, not a copy, and passThrough gives the title no separate
		// filtered variant. List.copyOf makes the page list unmodifiable, so the shared default
		// can't be changed through it. The final true marks the content as already resolved, so
		// the literal pages are shown as built.
		return new WrittenBookContent(Filterable.passThrough("UtilityCraft Guide"), "UtilityCraft", 0, List.copyOf(pages),
				true);
	}

	/**
	 * Greedy word wrap. Each word joins the current line unless that line is non-empty and the
	 * word plus a joining space would pass MAX_CHARACTERS_PER_LINE; in that case the line is
	 * closed first. The lines are then cut into groups of LINES_PER_PAGE, and each group becomes
	 * one page headed by the heading and a blank line. The heading itself is never wrapped or
	 * counted.
	 */
	private static void chapter(List<Filterable<Component>> pages, String heading, String text) {
		List<String> lines = new ArrayList<>();
		String line = "";
		// Splits on single space characters only, so any other whitespace stays inside a word and
		// counts toward its length.
		for (String word : text.split(" ")) {
			// The isEmpty guard stops the first word of a line from forcing a break, so even an
			// overlong word is placed. Example from the first chapter: "Use the arrows to" is 17
			// characters; adding " turn" would make 22 > 19, so the line is emitted and "turn"
			// starts the next one.
			if (!line.isEmpty() && line.length() + 1 + word.length() > MAX_CHARACTERS_PER_LINE) {
				lines.add(line);
				line = "";
			}
			// The space is added only between words, so no line starts with a space.
			line += (line.isEmpty() ? "" : " ") + word;
		}
		// Flushes the unfinished last line; without it the final words would be lost. Empty text
		// yields no lines, so the loop below adds no page at all, not even the heading.
		if (!line.isEmpty())
			lines.add(line);
		for (int start = 0; start < lines.size(); start += LINES_PER_PAGE) {
			String body = heading + "\n\n" + String.join("\n",
					lines.subList(start, Math.min(start + LINES_PER_PAGE, lines.size())));
			// passThrough means there is no separate filtered version of the page, and literal
			// shows the text exactly as built instead of looking it up as a translation key.
			pages.add(Filterable.passThrough(Component.literal(body)));
		}
	}
}
