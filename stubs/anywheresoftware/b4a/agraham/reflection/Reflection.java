// Stand-in for agraham's Reflection library: objects, methods and static fields by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** Type names as the library takes them; "java.lang.int" and the like name the primitives. */
	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "java.lang.int": return int.class;
			case "java.lang.long": return long.class;
			case "java.lang.float": return float.class;
			case "java.lang.double": return double.class;
			case "java.lang.boolean": return boolean.class;
			default: return Class.forName(name);
		}
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			t[i] = type(names[i]);
		return t;
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		return type(className).getConstructor(types(types)).newInstance(args);
	}

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, new Object[0], new String[0]);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Method m = Target.getClass().getMethod(method, types(types));
		m.setAccessible(true);
		return m.invoke(Target, args);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return type(className).getField(field).get(null);
	}
}
