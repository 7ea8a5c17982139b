// Stand-in for Minecraft's SynchedEntityData: entity data shared with clients (no client here; entities define nothing synced).
package net.minecraft.network.syncher;

public class SynchedEntityData {
	public static class Builder {
		public Builder(Object entity) {}
	}
}
