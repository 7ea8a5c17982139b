// Stand-in for Fabric's ClientModInitializer: the "client" entrypoint the loader calls after "main".
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
