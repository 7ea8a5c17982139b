// Stand-in for Minecraft's StringRepresentable: values with a lower-case save name (block state property values).
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
