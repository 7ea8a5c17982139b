// Stand-in for Forge's FMLJavaModLoadingContext: one mod event bus shared by the loaded mods.
package net.minecraftforge.fml.javafmlmod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class FMLJavaModLoadingContext {
	private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
	private final IEventBus bus = new Bus();

	public static FMLJavaModLoadingContext get() {
		return INSTANCE;
	}

	public IEventBus getModEventBus() {
		return bus;
	}

	private static final class Bus implements IEventBus {
		private final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

		@Override
		public void addListener(Consumer<Object> listener) {
			listeners.add(listener);
		}

		@Override
		public void register(Object target) {
			boolean isClass = target instanceof Class<?>;
			Class<?> c = isClass ? (Class<?>) target : target.getClass();
			for (Method m : c.getDeclaredMethods()) {
				if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1 || Modifier.isStatic(m.getModifiers()) != isClass) continue;
				m.setAccessible(true);
				Class<?> type = m.getParameterTypes()[0];
				Object self = isClass ? null : target;
				addListener(e -> {
					if (!type.isInstance(e)) return;
					try {
						m.invoke(self, e);
					} catch (InvocationTargetException x) {
						throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x.getCause());
					} catch (IllegalAccessException x) {
						throw new RuntimeException(x);
					}
				});
			}
		}

		@Override
		public void post(Object event) {
			// Calls every listener in the order it was added, with no priorities or cancellation,
			// unlike Forge's event bus.
			for (Consumer<Object> l : listeners) l.accept(event);
		}
	}
}
