// Stand-in for Forge's DeferredRegister: collects suppliers, runs and registers them when the host fires their registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraftforge.eventbus.api.IEventBus;

public final class DeferredRegister<T> {
	private final ForgeRegistries.Entry<T> registry;
	private final String modid;
	private final List<Runnable> pending = new ArrayList<>();
	private boolean listening, fired;

	private DeferredRegister(ForgeRegistries.Entry<T> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <T> DeferredRegister<T> create(ForgeRegistries.Entry<T> registry, String modid) {
		return new DeferredRegister<>(registry, modid);
	}

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
		if (fired) throw new IllegalStateException("Cannot register new entries to DeferredRegister after its registry fired");
		RegistryObject<I> obj = new RegistryObject<>(Identifier.fromNamespaceAndPath(modid, name));
		pending.add(() -> obj.value = Registry.register(registry.registry(), obj.getId(), sup.get()));
		return obj;
	}

	/** Only listens: the entries are made when the host posts the RegisterEvent of this register's registry. */
	public void register(IEventBus bus) {
		if (listening) throw new IllegalStateException("DeferredRegister already registered to a bus");
		listening = true;
		bus.addListener(e -> {
			if (e instanceof RegisterEvent r && r.registry() == registry && !fired) {
				fired = true;
				pending.forEach(Runnable::run);
			}
		});
	}
}
