// Stand-in for the Mixin runtime: applies the mod's @Inject (HEAD, RETURN) and @ModifyVariable (HEAD) handlers when a stand-in target method calls these hooks.
package net.fabricmc.loader.impl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stand-in target methods call, with no mixin named:
 * HEAD: {@code cir = head(T.class, "m", this, args...); if (cir.isCancelled()) return cir.getReturnValue();}
 * RETURN: {@code return atReturn(T.class, "m", this, result, args...);}
 * @ModifyVariable at HEAD on an argument: {@code arg = modifyArgAtHead(T.class, "m", ArgType.class, arg, args...);}
 * args are all of the target's arguments, in order (including the modified one).
 * Handlers run on one instance of the mixin class (not on the target object), with the target's arguments.
 */
public final class MixinHooks {
	private MixinHooks() {}

	private record Handler(Class<?> target, String method, int argc, String at, boolean modify, boolean cancellable, Method m, Object self) {}

	private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<>();

	/** Registers the handlers of every mixin listed in the config resource (a fabric.mod.json "mixins" entry). */
	static void loadConfig(ClassLoader cl, String config) throws Exception {
		JsonObject o;
		try (InputStream in = cl.getResourceAsStream(config)) {
			if (in == null) throw new IllegalStateException("Mixin config not found: " + config);
			o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		String pkg = o.get("package").getAsString();
		JsonObject inj = o.getAsJsonObject("injectors");
		int require = inj != null && inj.has("defaultRequire") ? inj.get("defaultRequire").getAsInt() : 0;
		// The stand-in host is client and server at once, so all three lists apply.
		for (String list : new String[] {"mixins", "client", "server"})
			if (o.has(list)) for (JsonElement e : o.getAsJsonArray(list)) apply(cl, Class.forName(pkg + "." + e.getAsString(), false, cl), require);
	}

	private static void apply(ClassLoader cl, Class<?> mixin, int defaultRequire) throws Exception {
		List<Class<?>> targets = targets(cl, mixin);
		Object self = null;
		for (Method m : mixin.getDeclaredMethods()) {
			Inject inj = m.getAnnotation(Inject.class);
			ModifyVariable mv = m.getAnnotation(ModifyVariable.class);
			if (inj == null && mv == null) continue;
			m.setAccessible(true);
			if (!Modifier.isStatic(m.getModifiers()) && self == null) self = instance(mixin);
			String[] specs = inj != null ? inj.method() : mv.method();
			At[] ats = inj != null ? inj.at() : new At[] {mv.at()};
			int require = inj != null ? inj.require() : mv.require();
			int found = 0;
			for (Class<?> t : targets)
				for (String spec : specs) {
					int semi = spec.indexOf(';'), paren = spec.indexOf('(');
					if (semi >= 0 && (paren < 0 || semi < paren)) spec = spec.substring(semi + 1); // owner-qualified
					paren = spec.indexOf('(');
					String name = paren < 0 ? spec : spec.substring(0, paren);
					int argc = paren < 0 ? -1 : Type.getArgumentTypes(spec.substring(paren)).length;
					if (Arrays.stream(t.getDeclaredMethods()).noneMatch(tm -> tm.getName().equals(name) && (argc < 0 || tm.getParameterCount() == argc))) continue;
					found++;
					for (At at : ats) HANDLERS.add(new Handler(t, name, argc, at.value(), mv != null, inj != null && inj.cancellable(), m, self));
				}
			if (found < (require < 0 ? defaultRequire : require))
				throw new IllegalStateException("Critical injection failure: " + mixin.getName() + "." + m.getName() + " found no target " + Arrays.toString(specs) + " in " + targets);
		}
	}

	/** @Mixin has CLASS retention, so its targets are read from the class file. */
	private static List<Class<?>> targets(ClassLoader cl, Class<?> mixin) throws Exception {
		ClassNode cn = new ClassNode();
		try (InputStream in = cl.getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
			new ClassReader(in).accept(cn, ClassReader.SKIP_CODE);
		}
		List<Class<?>> out = new ArrayList<>();
		for (AnnotationNode a : cn.invisibleAnnotations == null ? List.<AnnotationNode>of() : cn.invisibleAnnotations) {
			if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || a.values == null) continue;
			for (int i = 0; i < a.values.size(); i += 2)
				for (Object v : (List<?>) a.values.get(i + 1))
					out.add(Class.forName(v instanceof Type t ? t.getClassName() : ((String) v).replace('/', '.'), false, cl));
		}
		if (out.isEmpty()) throw new IllegalStateException(mixin.getName() + " has no @Mixin target");
		return out;
	}

	/** Mixin classes are abstract: a concrete subclass is defined in the mixin's package and made once. */
	private static Object instance(Class<?> mixin) throws Exception {
		String sup = Type.getInternalName(mixin);
		boolean noArg = Arrays.stream(mixin.getDeclaredConstructors()).anyMatch(c -> c.getParameterCount() == 0 && !Modifier.isPrivate(c.getModifiers()));
		ClassWriter cw = new ClassWriter(0);
		cw.visit(Opcodes.V21, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER | Opcodes.ACC_SYNTHETIC, sup + "$$Applied", null, sup, null);
		if (noArg) {
			MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
			mv.visitCode();
			mv.visitVarInsn(Opcodes.ALOAD, 0);
			mv.visitMethodInsn(Opcodes.INVOKESPECIAL, sup, "<init>", "()V", false);
			mv.visitInsn(Opcodes.RETURN);
			mv.visitMaxs(1, 1);
			mv.visitEnd();
		}
		cw.visitEnd();
		Class<?> c = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(cw.toByteArray());
		if (noArg) return c.getDeclaredConstructor().newInstance();
		// No usable constructor (the mixin extends a class that needs arguments): allocate without one.
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object u = f.get(null);
		return u.getClass().getMethod("allocateInstance", Class.class).invoke(u, c);
	}

	private static Object call(Handler h, Object lead, boolean hasLead, Object[] args, Object ci) {
		int n = h.m.getParameterCount(), i = 0, end = ci != null ? n - 1 : n;
		Object[] p = new Object[n];
		if (hasLead) p[i++] = lead;
		for (int j = 0; i < end && j < args.length; ) p[i++] = args[j++];
		if (ci != null) p[n - 1] = ci;
		try {
			return h.m.invoke(h.self, p);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException r) throw r;
			if (e.getCause() instanceof Error r) throw r;
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static boolean matches(Handler h, Class<?> target, String method, String at, boolean modify, int argc) {
		return h.target == target && h.method.equals(method) && h.modify == modify && h.at.equals(at) && (h.argc < 0 || h.argc == argc);
	}

	/** @Inject at HEAD: each handler gets its own callback; the first that cancels ends the target. */
	public static <R> CallbackInfoReturnable<R> head(Class<?> target, String method, Object self, Object... args) {
		for (Handler h : HANDLERS) {
			if (!matches(h, target, method, "HEAD", false, args.length)) continue;
			CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, h.cancellable);
			call(h, null, false, args, cir);
			if (cir.isCancelled()) return cir;
		}
		return new CallbackInfoReturnable<>(method, false);
	}

	/** @Inject at RETURN (or TAIL): handlers see the result; one that cancels replaces it. */
	public static <R> R atReturn(Class<?> target, String method, Object self, R result, Object... args) {
		for (Handler h : HANDLERS) {
			if (!matches(h, target, method, "RETURN", false, args.length) && !matches(h, target, method, "TAIL", false, args.length)) continue;
			CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, h.cancellable, result);
			call(h, null, false, args, cir);
			if (cir.isCancelled()) return cir.getReturnValue();
		}
		return result;
	}

	/** @ModifyVariable at HEAD on an argument of the given type: each handler's result replaces the value. */
	@SuppressWarnings("unchecked")
	public static <T> T modifyArgAtHead(Class<?> target, String method, Class<T> type, T value, Object... args) {
		for (Handler h : HANDLERS)
			if (matches(h, target, method, "HEAD", true, args.length) && h.m.getParameterTypes()[0] == type) value = (T) call(h, value, true, args, null);
		return value;
	}
}
